// Stand-in for the edmodo Android Image Cropper (not served): hands the crop on to the served CanHub cropper.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

/**
 * Builds the intent of CanHub's crop screen and reads the crop back from its answer.
 */
public final class CropImage {

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop in the crop screen's answer, or null when there is none. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        com.canhub.cropper.CropImage.ActivityResult result = data == null ? null
                : data.getParcelableExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT);
        // Only the output Uri is carried over; edmodo's result also holds the crop rectangle,
        // rotation and error.
        return result == null ? null : new CropImageView.CropResult(result.getUriContent());
    }

    /** The options of one crop, kept in CanHub's own options. */
    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            options.initialCropWindowPaddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            options.outputRequestWidth = width;
            options.outputRequestHeight = height;
            options.outputRequestSizeOptions = com.canhub.cropper.CropImageView.RequestSizeOptions.RESIZE_INSIDE;
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            options.aspectRatioX = x;
            options.aspectRatioY = y;
            options.fixAspectRatio = true;
            return this;
        }

        public Intent getIntent(Context context) {
            // Opens CanHub's crop screen rather than edmodo's, so its answer must be read with
            // getActivityResult here.
            return new CropImageContract().createIntent(context, new CropImageContractOptions(source, options));
        }
    }
}
