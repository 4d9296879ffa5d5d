/*
 * Compresses an image file on a background thread and wraps the result in a multipart form for
 * upload. The constructor injects the session store and holds the activity weakly. doInBackground
 * compresses and builds the body, then onPostExecute on the main thread hands the compressed path
 * and body to the callback. Any failure leaves the body null, and the callback gets null in its
 * place.
 */
package igniter.upload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import id.zelory.compressor.Compressor;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.ImageCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <h2>ImageUploadTask</h2>
 * <P>Compress the image and build a multipart request body from it</P>
 */
public final class ImageUploadTask extends AsyncTask {
    /**
     * Weak so a pending task does not keep a closed activity in memory.
     */
    private WeakReference<AppCompatActivity> contextRef;
    private String filePath = "";
    private String targetPath = "";
    /**
     * Stays empty when the file is missing or compression throws, and the callback then receives
     * that empty path.
     */
    private String compressedPath = "";
    private RequestBody requestBody;
    private ImageCallback callback;
    @Inject
    SessionManager prefs;

    public ImageUploadTask(AppCompatActivity context, String filePath,
                           ImageCallback callback, String targetPath) {
        AppController.getAppComponent().inject(this);
        contextRef = new WeakReference<>(context);
        this.targetPath = targetPath;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return compressImage();
    }

    private Void compressImage() {
        try {
            // A null path or missing file skips all work; the method always returns null because
            // its output goes through the fields.
            if (filePath != null) {
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    publishProgress(new Void[0]);
                    Compressor compressor = new Compressor(contextRef.get());
                    // Maximum resolution, quality and output format of the compressed image
                    compressor.setMaxWidth(1080);
                    compressor.setMaxHeight(1920);
                    compressor.setQuality(75);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressedPath = compressor.compressToFile(imageFile).getPath();
                    requestBody = buildRequestBody(compressedPath);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        if (contextRef == null) {
            cancel(true);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A null body or a gone activity both pass null to the callback, which is called in either
        // case.
        if (contextRef == null || contextRef.get() == null || requestBody == null)
            callback.onImageSelected(compressedPath, null);
        else
            callback.onImageSelected(compressedPath, requestBody);
    }

    private RequestBody buildRequestBody(String compressedPath) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        try {
            File file = new File(compressedPath);
            // The pattern "yyyyMMdd_HHmmss" gives a name of IMG_, eight date digits, an
            // underscore, six time digits, then .jpg.
            String formattedDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());
            String fileName = "IMG_" + formattedDate + ".jpg";
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

            builder.addFormDataPart("image", fileName, fileBody);
            // The access token is sent as a second form field named token, next to the image part;
            // errors here are only logged.
            builder.addFormDataPart("token", prefs.getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }
}
