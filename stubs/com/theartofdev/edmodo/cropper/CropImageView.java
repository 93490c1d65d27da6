// Stand-in for the edmodo Android Image Cropper (not served): holds the crop result CropImage reads back.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Not a view here, unlike edmodo's crop widget.
 */
public final class CropImageView {

    private CropImageView() {
    }

    /** The outcome of one crop: the cropped image's Uri, null when the crop failed. */
    public static final class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
