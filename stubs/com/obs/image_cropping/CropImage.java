// Stand-in for com.obs.image_cropping.CropImage (the maker's image-cropping library), because no package registry serves it.
package com.obs.image_cropping;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts CropImageActivity for a picture and reads its result. This stand-in does not crop: the
 * result is the picture's own uri, and the builder's options are accepted and not applied.
 */
public final class CropImage {

    /** The request code the crop activity is started with; callers match it as 203. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        return new CropImageView.CropResult(data.getData());
    }

    public static final class ActivityBuilder {
        private final Uri source;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder guidelinesOn() {
            return this;
        }

        public ActivityBuilder ovalCropShape() {
            return this;
        }

        public ActivityBuilder fixAspectRatio() {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(source);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
