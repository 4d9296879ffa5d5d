package igniter.upload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.d_2;

import b.a.a.a_2;
import b.a.a.c_2;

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
     * Weak reference, so the activity can be collected while compression runs in the background.
     */
    private WeakReference<d_2> contextRef;
    private String filePath = "";
    private String targetPath = "";
    private String compressedPath = "";
    private RequestBody requestBody;
    private ImageCallback callback;
    @Inject
    SessionManager prefs;

    public ImageUploadTask(d_2 context, String filePath,
                           ImageCallback callback, String targetPath) {
        // Injection must run before buildRequestBody, which reads the token from prefs.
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
            // A null path or a missing file leaves requestBody null, so onPostExecute passes a
            // null body.
            if (filePath != null) {
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    publishProgress(new Void[0]);
                    a_2.a_3 compressorBuilder = new a_2.a_3(contextRef.get());
                    // Maximum resolution, quality and output format of the compressed image
                    compressorBuilder.a.b = 1080.0F;
                    compressorBuilder.a.c = 1920.0F;
                    compressorBuilder.a.e = 75;
                    compressorBuilder.a.d = Bitmap.CompressFormat.JPEG;
                    a_2 compressor = compressorBuilder.a;
                    compressedPath = c_2.a(compressor.a, Uri.fromFile(imageFile), compressor.b, compressor.c,
                            compressor.d, compressor.e, compressor.f).getPath();
                    requestBody = buildRequestBody(compressedPath);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            // OutOfMemoryError is caught along with exceptions, so an oversized image does not
            // kill the worker. compressedPath keeps "" if compression never finished.
            e.printStackTrace();
        }
        return (null);
    }

    @Override
    protected final void onPreExecute() {
        if (contextRef == null) {
            cancel(true);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The callback always gets the compressed path. The body is passed only when the context
        // is still reachable and a body was built.
        if (contextRef == null || contextRef.get() == null || requestBody == null)
            callback.onImageReady(compressedPath, null);
        else
            callback.onImageReady(compressedPath, requestBody);
    }

    /**
     * Multipart form with an "image" file part and a "token" text part.
     */
    private RequestBody buildRequestBody(String compressedPath) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        try {
            File file = new File(compressedPath);
            // Names the file by the time to the second, as IMG_yyyyMMdd_HHmmss.jpg, so two uploads
            // in the same second share a name.
            String formattedDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());
            String fileName = "IMG_" + formattedDate + ".jpg";
            RequestBody fileBody = RequestBody.create(MediaType.b("image/png"), file);

            builder.addFormDataPart("image", fileName, fileBody);
            builder.addFormDataPart("token", prefs.getToken());
        } catch (Exception e) {
            // A failure here still returns a body built from the parts added before it.
            e.printStackTrace();
        }
        return builder.build();
    }
}
