/*
 * Runs the profile-photo step of sign-up: the user grants storage and camera permission, takes or
 * picks a photo and crops it to an oval, then continues or, for Facebook or Google sign-ups, skips
 * the photo. The permission check leads to a bottom-sheet picker. Camera results (request 1) and
 * gallery results (request 5) both end up in imageFile and go to cropImage, and the crop result
 * sets imagePath and enables Continue. Continue runs ImageUploadTask with this fragment as its
 * callback, and onImageSelected then posts a multipart sign-up request merged with the host
 * activity's pendingFields; skip posts the same request with an empty image_url instead. Both
 * requests use code 103, and a successful reply stores the session and moves on through
 * fetchCommonData.
 */
package igniter.views.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obs.CustomButton;
import com.obs.CustomTextView;
import com.obs.image_cropping.BitmapUtils;
import com.obs.image_cropping.CropImage;
import com.obs.image_cropping.CropImageView;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.data.model.UserSession;
import igniter.interfaces.ApiService;
import igniter.interfaces.ImageCallback;
import igniter.interfaces.ResponseListener;
import igniter.interfaces.SignUpActivityListener;
import igniter.upload.ImageUploadTask;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements ImageCallback and ResponseListener so it can be passed directly to ImageUploadTask
 * and RequestCallback as the receiver of their results.
 */
public final class ProfilePickFragment extends Fragment implements OnClickListener, OnCheckedChangeListener, ImageCallback,
        ResponseListener {


    @Inject
    SessionManager settings;

    @Inject
    CommonMethods commonMethods;

    @Inject
    ApiService apiService;

    @Inject
    ConfirmDialog confirmDialog;

    @Inject
    Gson gson;

    @Inject
    PermissionHelper permissionHelper;

    /**
     * Used here only to call fetchCommonData after a successful sign-up.
     */
    @Inject
    CallStarter homeNavigator;

    private View rootView;
    /**
     * Set in onAttach from the host context and cleared in onDetach; onCreateView injects fields
     * only while it is set.
     */
    private SignUpActivityListener listener;
    private Resources resources;
    /**
     * Host activity taken from the listener; its pendingFields supply the extra form fields for
     * both sign-up requests.
     */
    private SignUpActivity activity;
    private CustomTextView leftArrow;
    private CustomButton continueButton;
    private RelativeLayout profilePickLayout;
    private ImageView profileImage;
    private CardView profileImageCard;
    /**
     * FileProvider content URI for imageFile, handed to the camera app as EXTRA_OUTPUT.
     */
    private Uri imageUri;
    private AlertDialog alertDialog;
    private AlertDialog permissionDialog;
    private CustomTextView skipView;

    /**
     * Working image file, set when the user chooses camera or library and written by the camera or
     * by copyStream; it stays null until a choice is made, so cropImage does nothing before then.
     */
    private File imageFile = null;
    /**
     * Path of the cropped image; it stays empty until a crop succeeds, and signUp(false) won't
     * upload while it is empty.
     */
    private String imagePath = "";
    private boolean isReady = false;

    // Copies the picked gallery image into the local image file
    private static void copyStream(InputStream input, FileOutputStream output) throws IOException {
        // Reads in 1024-byte chunks until read returns -1 at end of stream; only bytesRead bytes
        // of each chunk are written, so a short last chunk adds no stale bytes.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onClick(View clickedView) {
        // The empty pick area and the shown image card both start the same permission check, so
        // the user can replace a chosen photo.
        switch (clickedView.getId()) {
            case R.id.tv_left_arrow:
                activity.onBackPressed();
                break;
            case R.id.btn_continue:
                signUp(false);
                break;
            case R.id.rlt_profile_pick:
                ensurePermissions(AppConfig.storageCameraPermissions, "Storage & Camera");
                break;
            case R.id.cv_profile_image:
                ensurePermissions(AppConfig.storageCameraPermissions, "Storage & Camera");
                break;
        }
    }

    @Override
    public void onResponse(PageState pageState, String error) {
        commonMethods.hideProgressDialog();
        if (pageState.online) {
            // 103 is the code both sign-up requests pass to RequestCallback. Any other online
            // state only shows its statusMessage, and only when that message is non-empty.
            if (pageState.requestCode == 103 && pageState.success) {
                // A null parse result leaves the stored session untouched and nothing further
                // happens.
                UserSession userSession2 = gson.fromJson(pageState.responseJson, UserSession.class);
                if (userSession2 != null) {
                    // Token and image URL are saved only when non-empty, so empty values don't
                    // overwrite saved ones; the user id is always saved.
                    if (!TextUtils.isEmpty(userSession2.accessToken)) {
                        settings.setAccessToken(userSession2.accessToken);
                    }
                    if (!TextUtils.isEmpty(userSession2.userImageUrl)) {
                        settings.setUserImageUrl(userSession2.userImageUrl);
                    }
                    settings.setUserId(userSession2.userId);
                    // Clears the name, email and date of birth kept during sign-up once the
                    // account exists.
                    settings.setSignUpName("");
                    settings.setSignUpEmail("");
                    settings.setSignUpDob("");
                    homeNavigator.fetchCommonData(activity, false, true, true);

                }

            } else {
                if (!TextUtils.isEmpty(pageState.statusMessage))
                    commonMethods.showMessage(activity, alertDialog, pageState.statusMessage);
            }
        } else {
            commonMethods.showMessage(activity, alertDialog, error);
        }

    }

    @Override
    public void onError(PageState pageState, String error) {
        commonMethods.hideProgressDialog();
        // When the state is still online, the progress dialog just closes with no message.
        if (!pageState.online) {
            commonMethods.showMessage(activity, alertDialog, getResources().getString(R.string.network_failure));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the keyboard again once the activity exists, as onCreateView also does.
        InputMethodManager inputManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: camera capture, 5: gallery pick, 203: crop result, 300: permission retry
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                cropImage();
            } else if (requestCode == 5) {

                try {
                    // Copies the picked image into imageFile, set by the library choice, so that
                    // cropImage can work from a file URI; any failure is printed and no crop
                    // starts.
                    try (InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    cropImage();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                try {
                    Uri resultUri = result.uri;
                    // The crop result's URI path becomes imagePath, which signUp later uploads.
                    imagePath = resultUri.getPath();
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Decodes the whole file into a bitmap; an OutOfMemoryError is caught
                        // below, leaving the placeholder and a disabled Continue button.
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        profileImage.setImageBitmap(bitmap);
                        profileImage.setVisibility(View.VISIBLE);
                        profileImageCard.setVisibility(View.VISIBLE);
                        // Swaps the pick placeholder for the image card, whose click still reopens
                        // the picker.
                        profilePickLayout.setVisibility(View.GONE);


                        // Only place Continue is enabled, replacing the gray disabled style set in
                        // onCreateView.
                        continueButton.setEnabled(true);
                        continueButton.setBackgroundResource(R.drawable.oval_gradient_btn);
                    }

                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 300) {
                ensurePermissions(AppConfig.storageCameraPermissions, "Storage & Camera");
            } else {
                Log.e("Default", "Default Pic Completed");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement SignUpActivityListener; otherwise attaching fails with a
            // ClassCastException naming the context.
            this.listener = (SignUpActivityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement SignUpActivityListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (this.listener != null) {
            // Falls back to the activity's own resources when the listener returns none.
            this.resources = listener.getAppResources() != null ? listener.getAppResources() : getActivity().getResources();
            this.activity = listener.getSignUpActivity();
            // Injection runs only with a listener, and the view setup below relies on the injected
            // fields and activity.
            AppController.getAppComponent().inject(this);
        }
        // The view is inflated once and reused when the view is recreated; it is first taken off
        // its old parent, since Android won't add a view that already has one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.profile_pick_fragment, container, false);
            leftArrow = rootView.findViewById(R.id.tv_left_arrow);

            continueButton = rootView.findViewById(R.id.btn_continue);
            // Starts disabled in gray until a crop succeeds.
            continueButton.setEnabled(false);
            continueButton.setBackgroundResource(R.drawable.oval_btn_gray);
            continueButton.setTextColor(ContextCompat.getColor(activity, R.color.gray_btn_text));

            profileImageCard = rootView.findViewById(R.id.cv_profile_image);
            profileImage = rootView.findViewById(R.id.iv_profile_image);
            profilePickLayout = rootView.findViewById(R.id.rlt_profile_pick);
            skipView = rootView.findViewById(R.id.tv_skip);

            alertDialog = commonMethods.getAlertDialog(activity);
            permissionDialog = commonMethods.getAlertDialogForPermission(activity);

            leftArrow.setOnClickListener(this);
            profileImageCard.setOnClickListener(this);
            continueButton.setOnClickListener(this);
            profilePickLayout.setOnClickListener(this);

            // Skip is offered only to Facebook or Google sign-ups.
            if (settings.isFacebookSignUp() || settings.isGoogleSignUp()) {
                skipView.setVisibility(View.VISIBLE);
            } else {
                skipView.setVisibility(View.GONE);
            }

            skipView.setOnClickListener(new SkipClickListener(this));
        }
        InputMethodManager inputManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        return rootView;
    }

    @Override
    public void onDetach() {
        if (listener != null) {
            this.listener = null;
        }
        super.onDetach();
    }

    /**
     * Opens the picker at once when the denied list is null or empty. Otherwise, if a rationale
     * should be shown, it posts a message to the main thread asking the user to enable the named
     * permissions and requests nothing. Failing that, it requests with code 300, and the answer
     * arrives in onRequestPermissionsResult.
     */
    private void ensurePermissions(String[] permissions, String permissionType) {
        ArrayList<String> permissionList = permissionHelper.getDeniedPermissions(activity, permissions);

        if (permissionList == null || permissionList.isEmpty()) {
            showImagePickerDialog();
        } else {
            boolean shouldShowDialog = permissionHelper.shouldShowRationale(activity,
                    permissionList.toArray(new String[permissionList.size()]));
            if (shouldShowDialog) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        commonMethods.showMessage(activity, permissionDialog, getString(R.string.please_enable_permissions, permissionType));
                    }
                });
            } else {
                // Requests the whole array passed in, not only the denied entries.
                ActivityCompat.requestPermissions(activity, permissions, 300);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // If all results are granted, the picker opens; otherwise only the denied ones go back
        // through ensurePermissions, which either shows the rationale message or asks again.
        ArrayList<String> permissionList = permissionHelper.getDeniedPermissionsFromResults(permissions, grantResults);
        if (permissionList == null || permissionList.isEmpty()) {
            showImagePickerDialog();
        } else {
            permissionHelper.markFirstTimePermissionAsked();
            String[] permToRequest = new String[permissionList.size()];
            permissionList.toArray(permToRequest);
            ensurePermissions(permToRequest, "Storage & Camera");
        }

    }

    /**
     * Shows a full-width dialog at the bottom of the screen with camera and library choices; each
     * choice closes it, sets imageFile and starts an activity whose result comes back to
     * onActivityResult.
     */
    private void showImagePickerDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.camera_dialog_layout, null);
        LinearLayout cameraView = view.findViewById(R.id.llt_camera);
        LinearLayout libraryView = view.findViewById(R.id.llt_library);

        final Dialog dialog = new Dialog(activity, R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The layout and gravity are set through the window, so without one the dialog isn't
        // shown.
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        cameraView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Camera output goes to a new file from cameraFilePath, exposed as a content URI
                // through the app's FileProvider authority.
                imageFile = commonMethods.cameraFilePath(getContext());
                imageUri = FileProvider.getUriForFile(activity, "com.trioangle.igniter.provider", imageFile);
                try {
                    // Grants read and write access on that URI to each activity able to handle the
                    // capture intent, since the file belongs to this app.
                    List<ResolveInfo> resInfoList = getActivity().getPackageManager()
                            .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getActivity().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    cameraIntent.putExtra("return-data", true);
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // EXTRA_OUTPUT is set outside the try, so the camera still gets the URI if
                // granting fails.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, 1);
                commonMethods.refreshGallery(activity, imageFile);
            }
        });

        libraryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The gallery image is copied into this file in onActivityResult before cropping.
                imageFile = commonMethods.getDefaultFileName(activity);
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 5);
            }
        });

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With the flag set, transitions use an empty animation of zero duration, so they happen
        // at once.
        if (AppConfig.disableFragmentAnimations) {
            Animation animation = new Animation() {
            };
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Starts the cropper on imageFile with guidelines, an oval shape and a fixed aspect ratio,
     * asking for output at the width and height BitmapUtils reports for the source.
     */
    private void cropImage() {
        if (imageFile == null)
            return;

        Uri source = Uri.fromFile(imageFile);
        int[] screenDimensions = BitmapUtils.getImageSize(source, activity);
        CropImage.activity(Uri.fromFile(imageFile)).guidelinesOn().ovalCropShape().fixAspectRatio()
                .setRequestedSize(screenDimensions[0], screenDimensions[1]).start(activity);
    }

    /**
     * Builds the multipart form for sign-up. Skip sends an empty image_url field; otherwise the
     * file at imagePath goes in as an image/jpeg part named image, with a file name of IMG_ plus
     * the current time as yyyyMMdd_HHmmss plus .jpg. Each pendingFields entry with a non-empty key
     * and value is then added, and the rest are dropped. Exceptions are printed and the body is
     * built from the parts added so far.
     */
    private RequestBody buildRequestBody(String imagePath, boolean isSkipClicked) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        try {
            if (isSkipClicked) {
                builder.addFormDataPart("image_url", "");
            } else {
                final File file = new File(imagePath);
                builder.addFormDataPart("image", "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                                Locale.getDefault())
                                .format(new Date()) + ".jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
            }

            for (Map.Entry<String, String> entry : activity.pendingFields.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    /**
     * Skip shows progress and posts the photo-free request directly. Otherwise a cropped image is
     * required: ImageUploadTask runs with this fragment as callback and onImageSelected sends the
     * request; with no image, an alert asks for one.
     */
    void signUp(boolean isSkipClicked) {
        if (isSkipClicked) {
            try {
                commonMethods.showProgressDialog(activity);
                // Code 103 sends the reply to the sign-up branch of onResponse.
                apiService.signUp(buildRequestBody(null, true)).enqueue(new RequestCallback(103, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(imagePath)) {
            commonMethods.showProgressDialog(activity);
            new ImageUploadTask(activity, imagePath, ProfilePickFragment.this, "").execute();
        } else {
            commonMethods.showMessage(activity, alertDialog, resources.getString(R.string.profile_pick_alert));
        }
    }

    @Override
    public void onImageSelected(String imagePath, RequestBody requestBody) {
        // Hides the dialog shown by signUp before showing a new one for the network call; an empty
        // path or a null body ends here with no request and no message.
        commonMethods.hideProgressDialog();
        try {
            if (!TextUtils.isEmpty(imagePath) && requestBody != null) {
                commonMethods.showProgressDialog(activity);
                // The passed requestBody is only checked for null; the request itself is rebuilt
                // from imagePath.
                apiService.signUp(buildRequestBody(imagePath, false)).enqueue(new RequestCallback(103, this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
