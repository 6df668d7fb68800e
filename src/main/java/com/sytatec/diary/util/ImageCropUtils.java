/*
 * Two static helpers with no shared state. cropImage sends an image Uri to a crop activity and
 * expects the cropped JPEG to be written to a second Uri, with the result arriving through the
 * activity's onActivityResult under requestCode. getPath resolves a file or content Uri to a
 * file-system path, or null.
 */
package com.sytatec.diary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Hands a picture to the system crop screen and turns file and content Uris into file paths.
 */
public class ImageCropUtils {

    /**
     * Starts the crop screen for a result: it reads source and writes the crop, aspectX:aspectY and
     * outputX x outputY in size, as a JPEG to output.
     */
    public static void cropImage(Activity activity, Uri source, Uri output, int aspectX, int aspectY,
                                 int outputX, int outputY, int requestCode) {
        // startActivityForResult throws ActivityNotFoundException when no installed app handles
        // this action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // The crop app needs read access to source and write access to output; without these
        // grants it cannot open Uris that it does not own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false, the crop is not sent back as a bitmap extra, so the caller must
        // read it from output.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Passes the enum's name, JPEG, as a string.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /** The file path of a file Uri, or the media store's DATA column of a content Uri; null otherwise. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Asks only for the DATA column; the query may return null, which is handled below.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the provider
                        // has no DATA column. An empty cursor skips this step and returns null.
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    // Closed in finally, so the cursor is released even when getString or the
                    // column lookup throws.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
