/*
 * requestBody has the type that ApiService.uploadProfileImg takes, so it can be posted unchanged.
 */
package igniter.interfaces;

import okhttp3.RequestBody;

/**
 * Receives the compressed image and its upload body from ImageUploadTask.
 */
public interface ImageCallback {
    void onImageSelected(String imagePath, RequestBody requestBody);
}
