// Stand-in for com.obs.image_cropping.CropImageView (the maker's image-cropping library), because no package registry serves it.
package com.obs.image_cropping;

import android.net.Uri;

/**
 * Only the crop result is used by the app; the cropping view itself is not.
 */
public class CropImageView {

    /** The outcome of a crop: the uri of the cropped picture. */
    public static class CropResult {
        public final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }
    }
}
