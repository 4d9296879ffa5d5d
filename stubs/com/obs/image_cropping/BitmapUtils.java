// Stand-in for com.obs.image_cropping.BitmapUtils (the maker's image-cropping library), because no package registry serves it.
package com.obs.image_cropping;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the cropping library that the app calls.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Width and height of the picture at uri, read without decoding its pixels.
     */
    public static int[] getImageSize(Uri uri, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
