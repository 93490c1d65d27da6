/*
 * Wraps the image cropper library's getFilePathFromUri and turns any exception into a null path,
 * so callers check for null instead of catching.
 */
package com.galnetra.frasesdemaloka.uteis;

import android.content.Context;
import android.net.Uri;

import com.canhub.cropper.utils.GetFilePathFromUriKt;

/**
 * File helpers for images the user picked or cropped.
 */
public class FileUtils {

    /**
     * The path of a file behind the Uri; content is first copied to a file of the app's cache.
     * Null when the Uri cannot be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        try {
            return GetFilePathFromUriKt.getFilePathFromUri(context, uri, true);
        } catch (Exception e) {
            // Catches Exception, so every failure, not only an I/O one, ends here.
            return null;
        }
    }
}
