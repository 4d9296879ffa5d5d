/*
 * Runs one page of the mode pager in one of two ways, chosen in onCreate from its arguments: a
 * profile editor, or a panel offering to switch to another mode. In the editor case onCreateView
 * binds the views into static fields, then applies a cached profile response or fetches one.
 * Replies come back through onResponse and are sorted by request code: 104 fetch, 105 upload, 106
 * save, 123 remove. A photo edit runs from an add or close icon through imageIndex, the permission
 * check, the source dialog, camera (1) or gallery (5) into tempFile, the crop, the upload, and
 * then a fresh fetch. Question edits update the static modeQuestions list and the
 * allQuestionsValid flag, and saveProfile sends the text fields together with field_details built
 * from modeQuestions and otherDetails. Most state is static, so every instance shares it and the
 * last one to bind views owns them.
 */
package igniter.views.modes.choose;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hbb20.CountryCodePicker;
import com.obs.CustomButton;
import com.obs.CustomEditText;
import com.obs.CustomTextView;
import com.obs.image_cropping.CropImageView;
import com.trioangle.igniter.R;

import igniter.adapters2.MainMenuAdapter;
import igniter.adapters2.SubMenuOptionAdapter;
import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.form.FormField;
import igniter.data.form.field.FieldEntry;
import igniter.data.form.field.FieldResponse;
import igniter.data.model.ImageInfo;
import igniter.data.model.ImageList;
import igniter.data.model.PageState;
import igniter.data.model.ProfileField;
import igniter.data.model.UserProfile;
import igniter.interfaces.ApiService;
import igniter.interfaces.ImageCallback;
import igniter.interfaces.ResponseListener;
import igniter.upload.ImageUploadTask;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.utils.OnSingleClickListener;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.customize.CustomLayoutManager;
import igniter.views.customize.CustomRecyclerView;
import igniter.views.main.AccountKit.TwilioAccountKitActivity;
import igniter.views.main.IgniterPlusDialogActivity;
import igniter.views.modes.callbacks.ModeChangeListener;
import igniter.views.modes.data.Mode;
import igniter.views.modes.data.ModesPresenter;
import igniter.views.modes.mode_choose_activities.EditModeAndProfileActivity;
import igniter.views.modes.mode_choose_activities.ModeSettingActivity;
import igniter.views.profile.OtherDetailsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance takes clicks, switch and radio changes, adapter callbacks, the image upload
 * callback, network replies and mode changes. Each handler branches on a view id, a field type or
 * a request code, so a new view or request needs a matching case here.
 */
public final class SwitchModeProfileFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,
        MainMenuAdapter.OnValueChangedListener,
        SubMenuOptionAdapter.SubMenuOptionChangeListener, ImageCallback,
        ResponseListener, ModeChangeListener {
    /**
     * Set in onCreate to the most recently created instance, so with several pages alive
     * getInstance returns the last one created, not necessarily the visible one.
     */
    private static SwitchModeProfileFragment instance;
    /**
     * Static and assigned only on the profile branch of onCreateView, which is why
     * refreshSwitchClickable checks them for null first.
     */
    private static SwitchCompat switchHideAge, switchHideDistance;
    private static CustomRecyclerView recyclerView;
    /**
     * Read from the "position" argument in onCreate and left at 0 when the arguments lack it.
     */
    public int position = 0;
    private LinearLayout progressLayout;
    ConfirmDialog confirmDialog;
    ApiService apiService;
    PermissionHelper permissionHelper;
    ModesPresenter modePresenter;
    private androidx.appcompat.app.AlertDialog alertDialog;
    private androidx.appcompat.app.AlertDialog permissionDialog;
    private View profileView;
    private View switchModeView;
    private View rootView;
    /**
     * Filled by applyProfileData and read by populateFields; a phone number change in
     * onActivityResult edits it in place and caches it again.
     */
    private static UserProfile profileDetails;
    private static ImageList imagesResponse;
    private String modeJson = "";
    /**
     * Set true only when the close icon of slot 1 is tapped while exactly one image id exists, and
     * set false by any add icon. While true, a successful upload (105) makes onResponse remove the
     * image id at imageIndex - 1 instead of refreshing the images.
     */
    private static boolean useCamera;
    /**
     * true shows the profile editor and false shows the switch-mode panel. It is forced true when
     * the app mode was not detected.
     */
    private boolean isModeSelected = false;
    private boolean isAppModeDetected = false;
    /**
     * Parsed from mode_json only when the app mode is detected and the string is non-empty; the
     * switch-mode branch of onCreateView and onSwitchModeClicked read it.
     */
    private Mode modeInfo;
    private static ImageView profileImageOne, profileImageTwo, profileImageThree, profileImageFour, profileImageFive, profileImageSix;
    private static ImageView addIconOne, addIconTwo, addIconThree, addIconFour, addIconFive, addIconSix;
    private static ImageView closeIconOne, closeIconTwo, closeIconThree, closeIconFour, closeIconFive, closeIconSix;
    /**
     * Form values that saveProfile sends. populateFields loads them from the profile, the switch
     * and radio listeners update gender, showAge and showDistance, and saveProfile reads the text
     * fields again just before sending.
     */
    private static String about = "", jobTitle = "", work = "", college = "", gender = "", showAge = "", showDistance = "",
            displayName = "";
    /**
     * Target of the camera capture or the gallery copy, and source of startCrop; it is null until
     * one of the two pickers has run.
     */
    private static File tempFile;
    private static Uri photoUri;
    /**
     * File path of the last crop result; the slot preview is loaded from it and ImageUploadTask
     * uploads it.
     */
    private static String croppedPath = "";
    /**
     * Holds only the profile JSON, so it is the response cached after a phone number update.
     */
    private PageState savedProfile = new PageState();
    /**
     * Replaced by the profile's otherFields when these are non-empty, or by the result of the
     * other details screen (request 6); saveProfile appends every entry to field_details.
     */
    private static ArrayList<FieldResponse> otherDetails = new ArrayList<>();
    private static RelativeLayout otherDetailsLayout;
    private static MainMenuAdapter profileAdapter;
    /**
     * Slot number from 1 to 6, taken from the tapped icon's tag. It picks the preview slot after a
     * crop, and imageIndex - 1 indexes imageIds.
     */
    private static int imageIndex = 1;
    private static RelativeLayout hideAgeLayout, hideDistanceLayout;
    /**
     * Mode questions from the profile's fieldDetails. The adapter, the value and option callbacks
     * and buildFieldDetails all read and change this same list.
     */
    private static ArrayList<FieldEntry> modeQuestions = new ArrayList<>();
    private static String imageUrl, imageId;
    /**
     * In the order of the server's image_url array, so slot n maps to imageIds.get(n - 1).
     */
    private static ArrayList<String> imageIds;
    private static LinearLayout filtersLayout;
    /**
     * true when every mode question counts as answered, or when the profile has no mode questions
     * at all.
     */
    private static boolean allQuestionsValid;
    private PageState profileResponse;
    private static CustomTextView headerTitle, leftArrow, appPlusTitle;
    static CustomTextView aboutCount;
    private static CustomEditText aboutEdit;
    private static CustomEditText jobTitleEdit, companyEdit, schoolEdit, displayNameEdit;
    private static RelativeLayout imageLayoutOne, imageLayoutTwo, imageLayoutThree, imageLayoutFour,
            imageLayoutFive, imageLayoutSix;
    private static RadioGroup genderGroup;
    private static RadioButton rbMan, rbWoman;
    private static RelativeLayout mobileLayout;
    private static View transparentView;
    private static CustomEditText mobileEdit;
    private static CountryCodePicker countryPicker;
    private static CustomTextView changeMobileText;
    private static CustomTextView switchModeDescription;
    private static CustomButton switchModeButton;
    SessionManager session;
    com.google.gson.Gson gson;
    CommonMethods commonMethods;
    ImageUtils imageUtils;

    public static SwitchModeProfileFragment getInstance() {
        return instance;
    }

    /**
     * selectedModeId is a boolean despite its name; it is stored as "selected_mode_id" and read
     * back as isModeSelected, which decides whether the page shows the editor or the switch-mode
     * panel.
     */
    public static SwitchModeProfileFragment newInstance(int pos, boolean isAppModeDetected, String modes, String questions, boolean selectedModeId) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putString("mode_json", modes);
        args.putString("question_json", questions);
        args.putBoolean("selected_mode_id", selectedModeId);
        args.putBoolean("isAppModeDetected", isAppModeDetected);
        SwitchModeProfileFragment fragment = new SwitchModeProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Joins the ids of the selected options, comma separated; uses the first list when it is given
    private static String joinSelectedValues(ArrayList<FieldEntry.OptionChoice> options, ArrayList<FieldResponse.FieldOption> otherOptions) {
        // Both branches share i and the joined string; every selected id is prefixed with a comma,
        // which is stripped at the end. When options is null, otherOptions must not be null.
        String joined = "";
        int i = 0;
        if (options != null) {
            for (; i < options.size(); i++) {
                if (options.get(i).optionSelected) {
                    joined = joined + "," + options.get(i).optionId;
                }
            }
        } else {
            for (; i < otherOptions.size(); i++) {
                if (otherOptions.get(i).optionSelected) {
                    joined = joined + "," + otherOptions.get(i).optionId;
                }
            }
        }
        // Example: options with ids 3, 4 and 7 where 3 and 7 are selected build ",3,7", which
        // returns "3,7"; no selected option returns "".
        return joined.startsWith(",") ? joined.substring(1) : joined;
    }

    /**
     * sw 0 means the distance switch and any other value the age switch. A subscriber (session
     * isOrder) gets the switch flipped; otherwise it is forced off and the plan screen opens.
     */
    private void toggleSwitch(int sw) {
        if (session.getIsOrder()) {
            if (sw == 0) {
                switchHideDistance.setChecked(!switchHideDistance.isChecked());
            } else {
                switchHideAge.setChecked(!switchHideAge.isChecked());
            }
        } else {
            (sw == 0 ? switchHideDistance : switchHideAge).setChecked(false);

            // The plan screen is started with the host activity as context and "plus" as the plan
            // argument.
            startActivity(IgniterPlusDialogActivity.planIntent(EditModeAndProfileActivity.getInstance(), "plus"));
        }
    }

    /**
     * tempFile is prepared before the picker opens because result 5 copies the chosen content into
     * it before cropping.
     */
    private void pickFromGallery(final Dialog dialog, final View rootView) {
        dialog.dismiss();
        tempFile = commonMethods.getDefaultFileName(getContext());
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 5);
    }

    /**
     * The about field starts with its cursor hidden; the first tap on it shows the cursor.
     */
    private static void showAboutCursor(View view) {
        aboutEdit.setCursorVisible(true);
    }

    /**
     * Loads the cropped file rather than a server URL, so the slot shows the new photo before the
     * upload completes.
     */
    private void loadProfileImage(ImageView image) {
        com.bumptech.glide.Glide.with(this).load(croppedPath).transform(new CenterCrop(), new RoundedCorners(25)).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    /**
     * Image ids are parsed before anything else so the close icons can map a slot to an id.
     * Nothing is applied when the responseJson does not parse to a profile.
     */
    private void applyProfileData(PageState responseBody) {
        parseImageIds(responseBody);
        profileDetails = gson.fromJson(responseBody.responseJson, UserProfile.class);
        if (profileDetails != null) {
            profileResponse = responseBody;
            commonMethods.onSaveSharedPreference(EditModeAndProfileActivity.getInstance(), responseBody);
            // With no mode questions no adapter is set, and the valid flag is set true directly,
            // since updateAllQuestionsValid would give false for an empty list.
            if (profileDetails.fieldDetails.size() > 0) {
                modeQuestions = profileDetails.fieldDetails;
                setupAdapter();
                updateQuestionVisibility();
                updateAllQuestionsValid();
            } else {
                allQuestionsValid = true;
            }

            // An empty otherFields keeps the earlier list, such as one returned from the other
            // details screen.
            if (profileDetails.otherFields.size() > 0) {
                otherDetails = profileDetails.otherFields;
            }

            populateFields();

            // Only the editor page reveals its view here; the switch-mode page keeps its own
            // panel.
            if (isModeSelected) {
                progressLayout.setVisibility(View.GONE);
                profileView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is closed here; the caller's
     * try-with-resources closes both.
     */
    private static void copyStream(InputStream input, FileOutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Slot n is filled when the list holds more than n - 1 entries. Every failing check clears
     * that slot and all later ones, so one slot can be cleared several times. Example: three
     * images load slots 1 to 3 with close icons, and slots 4 to 6 are reset to add icons. An empty
     * list changes nothing, and only the first entry is checked for null.
     */
    private void showProfileImages(ArrayList<ImageInfo> imageUrl) {

        if (imageUrl.size() > 0) {

            // A null first entry resets all six slots, but the later size checks still run and may
            // load slots 2 onwards.
            if (imageUrl.get(0) != null) {
                imageUtils.loadImageCurve(getContext(), profileImageOne, imageUrl.get(0).imageSmall, imageUrl.get(0).imageId);
                addIconOne.setVisibility(View.GONE);
                closeIconOne.setVisibility(View.VISIBLE);
            } else {
                addIconOne.setVisibility(View.VISIBLE);
                closeIconOne.setVisibility(View.GONE);
                profileImageOne.setImageDrawable(null);

                addIconTwo.setVisibility(View.VISIBLE);
                closeIconTwo.setVisibility(View.GONE);
                profileImageTwo.setImageDrawable(null);

                addIconThree.setVisibility(View.VISIBLE);
                closeIconThree.setVisibility(View.GONE);
                profileImageThree.setImageDrawable(null);

                addIconFour.setVisibility(View.VISIBLE);
                closeIconFour.setVisibility(View.GONE);
                profileImageFour.setImageDrawable(null);

                addIconFive.setVisibility(View.VISIBLE);
                closeIconFive.setVisibility(View.GONE);
                profileImageFive.setImageDrawable(null);

                addIconSix.setVisibility(View.VISIBLE);
                closeIconSix.setVisibility(View.GONE);
                profileImageSix.setImageDrawable(null);
            }
            if (imageUrl.size() > 1) {
                imageUtils.loadImageCurve(getContext(), profileImageTwo, imageUrl.get(1).imageSmall, imageUrl.get(1).imageId);
                addIconTwo.setVisibility(View.GONE);
                closeIconTwo.setVisibility(View.VISIBLE);
            } else {
                addIconTwo.setVisibility(View.VISIBLE);
                closeIconTwo.setVisibility(View.GONE);
                profileImageTwo.setImageDrawable(null);

                addIconThree.setVisibility(View.VISIBLE);
                closeIconThree.setVisibility(View.GONE);
                profileImageThree.setImageDrawable(null);

                addIconFour.setVisibility(View.VISIBLE);
                closeIconFour.setVisibility(View.GONE);
                profileImageFour.setImageDrawable(null);

                addIconFive.setVisibility(View.VISIBLE);
                closeIconFive.setVisibility(View.GONE);
                profileImageFive.setImageDrawable(null);

                addIconSix.setVisibility(View.VISIBLE);
                closeIconSix.setVisibility(View.GONE);
                profileImageSix.setImageDrawable(null);
            }
            if (imageUrl.size() > 2) {
                imageUtils.loadImageCurve(getContext(), profileImageThree, imageUrl.get(2).imageSmall, imageUrl.get(2).imageId);
                addIconThree.setVisibility(View.GONE);
                closeIconThree.setVisibility(View.VISIBLE);
            } else {
                addIconThree.setVisibility(View.VISIBLE);
                closeIconThree.setVisibility(View.GONE);
                profileImageThree.setImageDrawable(null);

                addIconFour.setVisibility(View.VISIBLE);
                closeIconFour.setVisibility(View.GONE);
                profileImageFour.setImageDrawable(null);

                addIconFive.setVisibility(View.VISIBLE);
                closeIconFive.setVisibility(View.GONE);
                profileImageFive.setImageDrawable(null);

                addIconSix.setVisibility(View.VISIBLE);
                closeIconSix.setVisibility(View.GONE);
                profileImageSix.setImageDrawable(null);
            }
            if (imageUrl.size() > 3) {
                imageUtils.loadImageCurve(getContext(), profileImageFour, imageUrl.get(3).imageSmall, imageUrl.get(3).imageId);
                addIconFour.setVisibility(View.GONE);
                closeIconFour.setVisibility(View.VISIBLE);
            } else {
                addIconFour.setVisibility(View.VISIBLE);
                closeIconFour.setVisibility(View.GONE);
                profileImageFour.setImageDrawable(null);

                addIconFive.setVisibility(View.VISIBLE);
                closeIconFive.setVisibility(View.GONE);
                profileImageFive.setImageDrawable(null);

                addIconSix.setVisibility(View.VISIBLE);
                closeIconSix.setVisibility(View.GONE);
                profileImageSix.setImageDrawable(null);
            }
            if (imageUrl.size() > 4) {
                imageUtils.loadImageCurve(getContext(), profileImageFive, imageUrl.get(4).imageSmall, imageUrl.get(4).imageId);
                addIconFive.setVisibility(View.GONE);
                closeIconFive.setVisibility(View.VISIBLE);
            } else {
                addIconFive.setVisibility(View.VISIBLE);
                closeIconFive.setVisibility(View.GONE);
                profileImageFive.setImageDrawable(null);

                addIconSix.setVisibility(View.VISIBLE);
                closeIconSix.setVisibility(View.GONE);
                profileImageSix.setImageDrawable(null);
            }
            if (imageUrl.size() > 5) {
                imageUtils.loadImageCurve(getContext(), profileImageSix, imageUrl.get(5).imageSmall, imageUrl.get(5).imageId);
                addIconSix.setVisibility(View.GONE);
                closeIconSix.setVisibility(View.VISIBLE);
            } else {
                addIconSix.setVisibility(View.VISIBLE);
                closeIconSix.setVisibility(View.GONE);
                profileImageSix.setImageDrawable(null);
            }
        }

    }

    /**
     * true shows the modal progress dialog; false shows the inline progress layout instead. The
     * result returns to onResponse as code 104.
     */
    private void fetchProfile(boolean showProgress) {
        if (showProgress) {
            commonMethods.showProgressDialog(getContext());
        } else {
            progressLayout.setVisibility(View.VISIBLE);
        }
        // The access token is the only argument; the reply reaches onResponse or onError with code
        // 104.
        apiService.getEditProfileDetail(session.getAccessToken()).enqueue(new RequestCallback(104, this));
    }

    /**
     * Only the denied permissions are checked for rationale. With a rationale a message naming
     * keySet is shown; otherwise the permissions are requested with code 300, whose result comes
     * back to onRequestPermissionsResult. With nothing denied the source dialog opens at once.
     */
    private void checkPermissions(final String[] permissions, boolean useCamera, final String keySet) {
        ArrayList<String> deniedPermissions = permissionHelper.getDeniedPermissions(EditModeAndProfileActivity.getInstance(), permissions);
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            boolean shouldShowRationale = permissionHelper.shouldShowRationale(EditModeAndProfileActivity.getInstance(), deniedPermissions.toArray(new String[deniedPermissions.size()]));
            if (shouldShowRationale) {
                // Posted to the main looper so the message dialog is always shown on the UI
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        commonMethods.showMessage(EditModeAndProfileActivity.getInstance(), permissionDialog, getString(R.string.please_enable_permissions, keySet));
                    }
                });
            } else {
                ActivityCompat.requestPermissions(EditModeAndProfileActivity.getInstance(), permissions, 300);
            }
        } else {
            showImageSourceDialog(useCamera);
        }
    }

    /**
     * A required question becomes selected as soon as one selected option is found, and the loop
     * stops there; with none selected it ends false. An optional question is always set true.
     * Example: required with options [off, on] sets false at j=0, then true at j=1 and stops. With
     * no options the loop does not run, so isSelected keeps the value the caller set.
     */
    private static void refreshQuestionState(int position) {
        for (int j = 0; j < modeQuestions.get(position).options.size(); j++) {

            if (modeQuestions.get(position).isRequired && modeQuestions.get(position).options.get(j).optionSelected) {
                modeQuestions.get(position).isSelected = true;
                break;
            } else if (!modeQuestions.get(position).isRequired) {
                modeQuestions.get(position).isSelected = true;
            } else {
                modeQuestions.get(position).isSelected = false;
            }
        }
    }

    /**
     * The capture goes to a FileProvider URI for tempFile, and request code 1 leads to startCrop.
     */
    private void openCamera(final Dialog dialog, final View rootView) {
        dialog.dismiss();

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tempFile = commonMethods.cameraFilePath(getContext());
        photoUri = FileProvider.getUriForFile(getContext(), "com.trioangle.igniter.provider", tempFile);
        try {

            // Every activity that can handle the capture intent is granted read and write access
            // to the URI, so whichever camera app runs can write into tempFile.
            List<ResolveInfo> resInfoList = EditModeAndProfileActivity.getInstance().getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                EditModeAndProfileActivity.getInstance().grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            cameraIntent.putExtra("return-data", true);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent, 1);
        // Called right after the camera is launched, not when its result arrives.
        commonMethods.refreshGallery(getContext(), tempFile);
    }

    /**
     * Collects the signup mode questions whose modeId equals the target mode, and clears the
     * cached response in both paths.
     */
    private void onSwitchModeClicked(View rootView) {
        ArrayList<ProfileField> switchModeQuestions = new ArrayList<>();
        for (int i = 0; i < EditModeAndProfileActivity.getInstance().getSignupModeQuestions().size(); i++) {
            if (EditModeAndProfileActivity.getInstance().getSignupModeQuestions().get(i).modeId.equals(modeInfo.id)) {
                switchModeQuestions.add(EditModeAndProfileActivity.getInstance().getSignupModeQuestions().get(i));
            }
        }

        commonMethods.clearSharedPref(EditModeAndProfileActivity.getInstance());

        // With questions for the mode, ModeSettingActivity receives the filtered list. Without
        // them the mode is updated directly, and the presenter's reply comes back through
        // onModeChanged.
        if (switchModeQuestions.size() > 0) {
            Intent intent = new Intent(EditModeAndProfileActivity.getInstance(), ModeSettingActivity.class);
            intent.putExtra("changeModeType", "changeModeProfile");
            intent.putExtra("mode_id", modeInfo.id);
            intent.putExtra("mode_sorted_list_question", switchModeQuestions);
            startActivity(intent);
        } else {
            // Cleared on the host activity before the request; the panel is hidden and the inline
            // progress layout shown while it runs.
            EditModeAndProfileActivity.getInstance().pageChanged = false;
            final int modeId = modeInfo.id;
            switchModeView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("mode_id", String.valueOf(modeId));
            params.put("token", session.getAccessToken());
            modePresenter.updateMode(false, false, EditModeAndProfileActivity.getInstance(), params, this);
        }
    }

    /**
     * Clears the list and rebuilds it from image_url. A reply without that array, or one that
     * fails to parse, leaves the ids read before the failure, which may be none. imageId ends up
     * holding the last id read.
     */
    private static void parseImageIds(PageState responseBody) {
        imageIds.clear();
        try {
            JSONObject object = new JSONObject(responseBody.responseJson);
            JSONArray imageArray = object.getJSONArray("image_url");

            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject image = imageArray.getJSONObject(i);
                imageId = image.getString("image_id");
                imageIds.add(imageId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the flag; the dialog always offers both camera and library. When the dialog has
     * no window it returns before showing anything.
     */
    private void showImageSourceDialog(boolean useCamera) {
        SwitchModeProfileFragment.useCamera = useCamera;

        View rootView = getLayoutInflater().inflate(R.layout.camera_dialog_layout, null);
        LinearLayout cameraOption = rootView.findViewById(R.id.llt_camera);
        LinearLayout libraryOption = rootView.findViewById(R.id.llt_library);

        final Dialog dialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        if (dialog.getWindow() == null) {
            return;
        }
        // Laid out full width and pinned to the bottom, as a bottom sheet.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        cameraOption.setOnClickListener(view -> openCamera(dialog, view));
        libraryOption.setOnClickListener(view -> pickFromGallery(dialog, view));
    }

    public static boolean isAllQuestionsValid() {
        return allQuestionsValid;
    }

    private void populateFields() {
        // An isOrder of "Yes" in any case marks a subscriber, and only subscribers can tap the
        // hide switches. The plan type is stored in both cases.
        if (!TextUtils.isEmpty(profileDetails.isOrder) && profileDetails.isOrder.equalsIgnoreCase("Yes")) {
            session.setIsOrder(true);
            session.setPlanType(profileDetails.planType);
            switchHideAge.setClickable(true);
            switchHideDistance.setClickable(true);
        } else {
            session.setIsOrder(false);
            session.setPlanType(profileDetails.planType);
            switchHideAge.setClickable(false);
            switchHideDistance.setClickable(false);
        }

        // Each text field is set only from a non-empty value, so an empty value leaves the field
        // and its static copy unchanged.
        if (profileDetails.displayName != null && !TextUtils.isEmpty(profileDetails.displayName)) {
            displayNameEdit.setText(profileDetails.displayName);
            displayName = profileDetails.displayName;
        }

        if (!TextUtils.isEmpty(profileDetails.about)) {
            aboutEdit.setText(profileDetails.about);
            about = profileDetails.about;
        }

        if (!TextUtils.isEmpty(profileDetails.work)) {
            companyEdit.setText(profileDetails.work);
            work = profileDetails.work;
        }

        if (!TextUtils.isEmpty(profileDetails.jobTitle)) {
            jobTitleEdit.setText(profileDetails.jobTitle);
            jobTitle = profileDetails.jobTitle;
        }

        if (!TextUtils.isEmpty(profileDetails.college)) {
            schoolEdit.setText(profileDetails.college);
            college = profileDetails.college;
        }

        // With a number, the field, the country and the "change" label are filled.
        if (profileDetails.mobileNumber != null && !TextUtils.isEmpty(profileDetails.mobileNumber)) {
            mobileEdit.setText(profileDetails.mobileNumber);
            countryPicker.setCountryForNameCode(profileDetails.countryCode);
            changeMobileText.setText(getActivity().getResources().getString(R.string.change));
        } else {
            changeMobileText.setText(getActivity().getResources().getString(R.string.add));//If phone number not exists, Add number will be visible
        }


        // An empty gender defaults to "Men"; any value other than "Men" in any case checks the
        // woman button. The group listener is already attached, so checking a button also sets
        // gender.
        if (!TextUtils.isEmpty(profileDetails.gender)) {
            gender = profileDetails.gender;
            if (gender.equalsIgnoreCase("Men")) {
                rbMan.setChecked(true);
            } else {
                rbWoman.setChecked(true);
            }
        } else {
            gender = "Men";
            rbMan.setChecked(true);
        }

        // A stored "no" means the age is hidden, shown as a checked switch; onCheckedChanged maps
        // checked back to "No".
        if (!TextUtils.isEmpty(profileDetails.showMyAge)) {
            showAge = profileDetails.showMyAge;
            if (showAge.equalsIgnoreCase("no"))
                switchHideAge.setChecked(true);
            else
                switchHideAge.setChecked(false);
        } else
            switchHideAge.setChecked(false);

        // Same mapping for distance: a stored "no" checks the hide switch.
        if (!TextUtils.isEmpty(profileDetails.distanceInvisible)) {
            showDistance = profileDetails.distanceInvisible;
            if (showDistance.equalsIgnoreCase("no"))
                switchHideDistance.setChecked(true);
            else
                switchHideDistance.setChecked(false);
        } else
            switchHideDistance.setChecked(false);

        showProfileImages(profileDetails.imageUrls);
        // The filters section shows only when there are mode questions, and the other details row
        // only when otherDetails is non-empty.
        if (modeQuestions.size() > 0) filtersLayout.setVisibility(View.VISIBLE);
        else filtersLayout.setVisibility(View.GONE);

        if (otherDetails.size() > 0) otherDetailsLayout.setVisibility(View.VISIBLE);
        else otherDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * Returns at once without a picked file. The crop uses an oval guide, a fixed aspect ratio and
     * the source's own pixel size, and it is launched with the host activity rather than this
     * fragment.
     */
    private void startCrop() {
        if (tempFile == null) return;
        int[] imageSize = com.obs.image_cropping.BitmapUtils.getImageSize(Uri.fromFile(tempFile), getContext());
        com.obs.image_cropping.CropImage.activity(Uri.fromFile(tempFile)).guidelinesOn().ovalCropShape().fixAspectRatio()
                .setRequestedSize(imageSize[0], imageSize[1]).start(EditModeAndProfileActivity.getInstance());
    }

    /**
     * Builds one FormField per mode question, then one per other detail, and returns them as one
     * JSON array.
     */
    private String buildFieldDetails() {
        ArrayList<FormField> fieldData = new ArrayList<>();
        for (int i = 0; i < modeQuestions.size(); i++) {
            String type = modeQuestions.get(i).type;
            // Types "0" and "1" send the joined selected option ids, for example "2,5" when
            // options 2 and 5 are selected; other types send the stored optionId.
            String optionId = (type.equals("0") || type.equals("1")) ?
                    joinSelectedValues(modeQuestions.get(i).options, null) : modeQuestions.get(i).optionId;
            FormField field = new FormField();
            field.fieldId = modeQuestions.get(i).fieldId;
            field.max = modeQuestions.get(i).userMax;
            field.min = modeQuestions.get(i).userMin;
            field.value = modeQuestions.get(i).value;
            field.category = modeQuestions.get(i).category;
            field.type = type;
            field.optionId = optionId;
            fieldData.add(field);
        }
        for (int i = 0; i < otherDetails.size(); i++) {
            fieldData.add(otherDetailField(otherDetails.get(i)));
        }

        return gson.toJson(fieldData);
    }

    /**
     * One of the other details (or settings filters) as the server reads field details: for types
     * "0" and "1" the joined selected option ids, for other types the stored optionId.
     */
    public static FormField otherDetailField(FieldResponse detail) {
        String type = detail.type;
        String optionId = (type.equals("0") || type.equals("1")) ?
                joinSelectedValues(null, detail.options) : detail.optionId;
        FormField field = new FormField();
        field.fieldId = detail.fieldId;
        field.max = detail.userMax;
        field.min = detail.userMin;
        field.value = detail.value;
        field.category = detail.category;
        field.type = type;
        field.optionId = optionId;
        return field;
    }

    private void setupAdapter() {
        // The fragment is passed to the adapter twice, so it gets both value change and sub option
        // change callbacks.
        profileAdapter = new MainMenuAdapter(getContext(), modeQuestions, this, recyclerView, this);
        recyclerView.setAdapter(profileAdapter);
    }

    /**
     * Sets the first state from the server's answers: a required question with no answers is
     * unanswered, and any other question is answered.
     */
    private static void updateQuestionVisibility() {
        for (int i = 0; i < modeQuestions.size(); i++) {
            if (modeQuestions.get(i).isRequired && modeQuestions.get(i).answers.size() <= 0)
                modeQuestions.get(i).isSelected = false;
            else
                modeQuestions.get(i).isSelected = true;
        }
    }

    /**
     * Stops at the first unanswered question. Example: [true, false, true] stops at index 1 with
     * false, and [true, true] gives true. An empty list gives false.
     */
    private static void updateAllQuestionsValid() {
        boolean result = false;
        for (int i = 0; i < modeQuestions.size(); i++) {
            if (modeQuestions.get(i).isSelected)
                result = true;
            else {
                result = false;
                break;
            }
        }
        allQuestionsValid = result;
    }

    /**
     * Runs on every global layout of the list. A gap of more than 500 px between the root height
     * and the visible frame is taken as the keyboard being open; otherwise focus is blocked on the
     * list.
     */
    private void handleKeyboardVisibility() {
        Rect r = new Rect();
        recyclerView.getWindowVisibleDisplayFrame(r);
        int heightDiff = recyclerView.getRootView().getHeight() - (r.bottom - r.top);
        if (heightDiff > 500) {
            System.out.println("Key board Show");
        } else {
            commonMethods.blockRecyclerViewFocus(recyclerView);
        }
    }

    @Override
    public void onResponse(PageState responseBody, String message) {
        // A page the pager has removed leaves the reply to its replacement, which fetches its own.
        if (!isAdded())
            return;
        // The modal dialog and the inline layout are both hidden whatever the request was, since
        // either one may have been shown.
        commonMethods.hideProgressDialog();
        progressLayout.setVisibility(View.GONE);
        // An offline reply shows the message and goes no further, so no case below runs.
        if (!responseBody.online) {
            commonMethods.showMessage(getContext(), alertDialog, message);
            return;
        }

        switch (responseBody.requestCode) {
            // Profile fetch reply: on success the profile is applied and cached, and the session
            // is marked as loaded.
            case 104: {
                if (responseBody.success) {
                    applyProfileData(responseBody);
                    session.setProfileLoaded(true);
                } else {
                    if (!TextUtils.isEmpty(responseBody.statusMessage)) {
                        commonMethods.showMessage(getContext(), alertDialog, responseBody.statusMessage);
                    }
                }
                break;
            }

            // Save reply: on success the whole host activity closes.
            case 106: {
                if (responseBody.success) {
                    EditModeAndProfileActivity.getInstance().finish();
                } else {
                    if (!TextUtils.isEmpty(responseBody.statusMessage)) {
                        commonMethods.showMessage(getContext(), alertDialog, responseBody.statusMessage);
                    }
                }
                break;
            }

            // Remove reply: the new image list fills the slots, the ids are parsed again, and the
            // profile is fetched again with the modal dialog.
            case 123: {
                if (responseBody.success) {
                    imagesResponse = gson.fromJson(responseBody.responseJson, ImageList.class);
                    showProfileImages(imagesResponse.images);
                    parseImageIds(responseBody);
                    fetchProfile(true);
                } else {
                    if (!TextUtils.isEmpty(responseBody.statusMessage)) {
                        commonMethods.showMessage(getContext(), alertDialog, responseBody.statusMessage);
                    }
                }
                break;
            }
            // Upload reply. In the replace flow the ids are not parsed again, so imageIds still
            // holds the old ids. Example: one photo with id A in slot 1 is replaced, and the
            // removal of A that follows returns as 123, which refreshes everything.
            case 105: {
                if (responseBody.success) {
                    if (useCamera) {
                        commonMethods.showProgressDialog(EditModeAndProfileActivity.getInstance());
                        apiService.removeProfileImage(Integer.valueOf(imageIds.get(imageIndex - 1)), session.getAccessToken()).enqueue(new RequestCallback(123, SwitchModeProfileFragment.this));
                        return;
                    }
                    imagesResponse = gson.fromJson(responseBody.responseJson, ImageList.class);
                    showProfileImages(imagesResponse.images);
                    parseImageIds(responseBody);
                    fetchProfile(true);
                } else {
                    if (!TextUtils.isEmpty(responseBody.statusMessage)) {
                        commonMethods.showMessage(getContext(), alertDialog, responseBody.statusMessage);
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onModeChanged(PageState body, boolean isSignup) {
        commonMethods.onSaveSharedPreference(EditModeAndProfileActivity.getInstance(), body);
        applyProfileData(body);
        EditModeAndProfileActivity.getInstance().loadModes(false, true);
        session.setProfileLoaded(true);
    }

    @Override
    public void onValueChanged(String type, String selectedValue, String maxValue, int selectedPosition, boolean isSelected) {
        switch (type) {
            case "2":
                modeQuestions.get(selectedPosition).value = selectedValue;
                break;
            case "3":
                modeQuestions.get(selectedPosition).userMin = selectedValue;
                break;
            case "4":
                modeQuestions.get(selectedPosition).userMin = selectedValue;
                modeQuestions.get(selectedPosition).userMax = maxValue;
                break;
        }
        if (!type.equalsIgnoreCase("2")) {
            commonMethods.blockRecyclerViewFocus(recyclerView);
        }
        // The adapter's isSelected is applied first, and refreshQuestionState may then overwrite
        // it based on the required flag and the options.
        modeQuestions.get(selectedPosition).isSelected = isSelected;
        refreshQuestionState(selectedPosition);
        updateAllQuestionsValid();
    }

    @Override
    public void onImageSelected(String path, RequestBody requestBody) {
        commonMethods.hideProgressDialog();
        if (!TextUtils.isEmpty(path) && requestBody != null) {
            commonMethods.showProgressDialog(getContext());
            apiService.uploadProfileImg(requestBody).enqueue(new RequestCallback(105, SwitchModeProfileFragment.this));
        }
    }

    @Override
    public void onSubOptionChanged(String type, boolean isSelected, int position, int subPosition) {
        // Single choice ("0"): remembers the first selected option, or 0 when none is, clears all,
        // then sets the tapped one. Tapping the option that was selected keeps it on. Example:
        // option 2 selected and tapped off clears all, sets 2 off, then back on.
        if (type.equals("0")) {
            int selectedPosition = 0;
            for (int i = 0; i < modeQuestions.get(position).options.size(); i++) {
                if (modeQuestions.get(position).options.get(i).optionSelected) {
                    selectedPosition = i;
                    break;
                }
            }

            for (int i = 0; i < modeQuestions.get(position).options.size(); i++) {
                modeQuestions.get(position).options.get(i).optionSelected = false;
            }

            modeQuestions.get(position).options.get(subPosition).optionSelected = isSelected;
            if (selectedPosition == subPosition)
                modeQuestions.get(position).options.get(subPosition).optionSelected = true;
        } else if (type.equals("1")) {
            // Multiple choice ("1") just sets the tapped option; other types change no option.
            modeQuestions.get(position).options.get(subPosition).optionSelected = isSelected;
        }
        // The row is redrawn before the answered state and the valid flag are worked out again.
        profileAdapter.notifyItemChanged(position);
        commonMethods.blockRecyclerViewFocus(recyclerView);
        refreshQuestionState(position);
        updateAllQuestionsValid();
    }

    public void saveProfile() {
        // Text fields are read again and trimmed here, while gender and the two visibility values
        // come from the listeners. The reply returns as 106.
        about = aboutEdit.getText().toString().trim();
        jobTitle = jobTitleEdit.getText().toString().trim();
        work = companyEdit.getText().toString().trim();
        college = schoolEdit.getText().toString().trim();
        displayName = displayNameEdit.getText().toString().trim();

        commonMethods.showProgressDialog(EditModeAndProfileActivity.getInstance());
        HashMap<String, String> params = new HashMap<>();
        params.put("token", session.getAccessToken());
        params.put("gender", gender);
        params.put("job_title", jobTitle);
        params.put("distance_invisible", showDistance);
        params.put("show_my_age", showAge);
        params.put("about", about);
        params.put("college", college);
        params.put("work", work);
        params.put("display_name", displayName);
        params.put("field_details", buildFieldDetails());
        apiService.updateProfile(params).enqueue(new RequestCallback(106, this));
    }

    @Override
    public void onError(PageState responseBody, String message) {
        commonMethods.hideProgressDialog();
        if (!responseBody.online) {
            commonMethods.showMessage(getContext(), alertDialog, getResources().getString(R.string.network_failure));
        }
    }

    /**
     * Matches the subscriber rule in populateFields; the null check covers a call when no editor
     * page has bound the switches.
     */
    public void refreshSwitchClickable() {
        if (switchHideAge == null || switchHideDistance == null) return;
        if (session.getIsOrder()) {
            switchHideAge.setClickable(true);
            switchHideDistance.setClickable(true);
        } else {
            switchHideAge.setClickable(false);
            switchHideDistance.setClickable(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 camera and 5 gallery both lead to the crop; the crop result starts the
        // upload; 6 brings back other details. Result code 158 carries a phone number change for
        // any request.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    startCrop();
                    break;
                case 5:
                    try {
                        // The gallery content is copied into tempFile so the crop always reads a
                        // local file. Any failure is printed and no crop starts.
                        try (InputStream inputStream = EditModeAndProfileActivity.getInstance().getContentResolver().openInputStream(data.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                            copyStream(inputStream, fileOutputStream);
                        }
                        startCrop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case com.obs.image_cropping.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // This request code carries the crop result. Decoding and drawing the cropped
                    // file can run out of memory on large images; the catch below covers that case
                    // and skips the upload.
                    CropImageView.CropResult result = com.obs.image_cropping.CropImage.getActivityResult(data);
                    try {
                        croppedPath = result.uri.getPath();
                        if (!TextUtils.isEmpty(croppedPath)) {
                            Bitmap selectedBitmap = BitmapFactory.decodeFile(croppedPath);
                            Bitmap dstBitmap = Bitmap.createBitmap(selectedBitmap.getWidth(), selectedBitmap.getHeight(), selectedBitmap.getConfig());

                            Canvas canvas = new Canvas(dstBitmap);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setShader(new BitmapShader(selectedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                            canvas.drawRoundRect(new RectF(0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight()), 25, 25, paint);

                            // Shows the crop in the slot that was tapped right away and swaps its
                            // add icon for a close icon; an imageIndex outside 1 to 6 shows
                            // nothing.
                            switch (imageIndex) {
                                case 1:
                                    loadProfileImage(profileImageOne);
                                    addIconOne.setVisibility(View.GONE);
                                    closeIconOne.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    loadProfileImage(profileImageTwo);
                                    addIconTwo.setVisibility(View.GONE);
                                    closeIconTwo.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    loadProfileImage(profileImageThree);
                                    addIconThree.setVisibility(View.GONE);
                                    closeIconThree.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    loadProfileImage(profileImageFour);
                                    addIconFour.setVisibility(View.GONE);
                                    closeIconFour.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    loadProfileImage(profileImageFive);
                                    addIconFive.setVisibility(View.GONE);
                                    closeIconFive.setVisibility(View.VISIBLE);
                                    break;
                                case 6:
                                    loadProfileImage(profileImageSix);
                                    addIconSix.setVisibility(View.GONE);
                                    closeIconSix.setVisibility(View.VISIBLE);
                                    break;

                            }
                            // The dialog stays up until onImageSelected hides it.
                            commonMethods.showProgressDialog(EditModeAndProfileActivity.getInstance());
                            new ImageUploadTask(EditModeAndProfileActivity.getInstance(), croppedPath, this, "").execute();
                        }
                    } catch (OutOfMemoryError | Exception error) {
                        error.printStackTrace();
                    }
                    break;
                case 6:
                    // The other details screen returns its edited list, which replaces the shared
                    // one and goes out with the next save.
                    otherDetails = (ArrayList<FieldResponse>) data.getSerializableExtra("other_updated_details");
                    break;
            }
        } else if (resultCode == 158) {
            String phoneNumber = data.getStringExtra("phoneNumber");
            String countryCode = data.getStringExtra("countryCode");
            String updateMessage = data.getStringExtra("update_number");

            if (phoneNumber != null) {
                profileDetails.mobileNumber = phoneNumber;
                profileDetails.countryCode = countryCode;
                mobileEdit.setText(phoneNumber);
                countryPicker.setCountryForNameCode(countryCode);
                changeMobileText.setText(getActivity().getResources().getString(R.string.change));
                // The updated profile is cached through savedProfile, whose responseJson is the
                // profile alone.
                savedProfile.responseJson = gson.toJson(profileDetails);
                commonMethods.onSaveSharedPreference(EditModeAndProfileActivity.getInstance(), savedProfile);
                Toast.makeText(getActivity(), updateMessage, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A checked switch means hide, so it stores "No". Example: checking hide age sets showAge
        // to "No", and saveProfile sends it as show_my_age.
        switch (compoundButton.getId()) {
            case R.id.switch_hide_age:

                showAge = isChecked ? "No" : "Yes";
                System.out.println("Hide My Age " + showAge);
                break;
            case R.id.switch_hide_distance:
                showDistance = isChecked ? "No" : "Yes";
                System.out.println("Hide My distance " + showDistance);
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup genderGroup, int checkedId) {
        // Any other checked id leaves gender unchanged.
        switch (checkedId) {
            case R.id.rb_man:
                gender = "Men";
                break;
            case R.id.rb_woman:
                gender = "Women";
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_arrow:
                EditModeAndProfileActivity.getInstance().onBackPressed();
                break;
            // Flips the switch, then falls through so toggleSwitch(1) applies the subscriber rule;
            // the distance pair below works the same way.
            case R.id.switch_hide_age:
                switchHideAge.setChecked(!switchHideAge.isChecked());
                // fall through
            case R.id.hide_age:
                toggleSwitch(1);
                break;
            case R.id.switch_hide_distance:
                switchHideDistance.setChecked(!switchHideDistance.isChecked());
                // fall through
            case R.id.hide_distance:
                toggleSwitch(0);
                break;
            // Request 6 brings the edited list back through onActivityResult.
            case R.id.rltOtherDetails:
                Intent intent = new Intent(EditModeAndProfileActivity.getInstance(), OtherDetailsActivity.class);
                intent.putExtra("pageFrom", "profile");
                intent.putExtra("other_details", otherDetails);
                startActivityForResult(intent, 6);
                break;
            case R.id.tv_add_icon:
                // The tag set in onCreateView gives the slot, from 1 to 6; clearing useCamera
                // makes the next upload refresh the images rather than remove one.
                imageIndex = (int) view.getTag();
                useCamera = false;
                checkPermissions(AppConfig.storageCameraPermissions, useCamera, "Storage & Camera");
                break;
            case R.id.tv_close_icon:
                imageIndex = (int) view.getTag();
                // Closing the only photo (slot 1 with one id) starts a replace flow instead of a
                // removal, so the profile never sends a remove request for its last photo. Any
                // other slot sends the remove request at once with code 123.
                if (imageIndex == 1 && imageIds.size() == 1) {
                    useCamera = true;
                    checkPermissions(AppConfig.storageCameraPermissions, useCamera, "Storage & Camera");
                } else {
                    commonMethods.showProgressDialog(EditModeAndProfileActivity.getInstance());
                    apiService.removeProfileImage(Integer.valueOf(imageIds.get(imageIndex - 1)), session.getAccessToken()).enqueue(new RequestCallback(123, SwitchModeProfileFragment.this));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first because the gson instance is used below. The instance is
        // recorded before the arguments are read.
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
        instance = this;
        // The arguments are read only when they hold a position and the fragment is attached.
        // Without a detected app mode, the page is always the profile editor.
        if (getArguments() != null && getArguments().containsKey("position") && getActivity() != null) {
            AppController.getAppComponent().inject(this);
            position = getArguments().getInt("position", 0);
            isAppModeDetected = getArguments().getBoolean("isAppModeDetected");
            if (isAppModeDetected) {
                modeJson = getArguments().getString("mode_json");
                isModeSelected = getArguments().getBoolean("selected_mode_id");

                if (!TextUtils.isEmpty(modeJson)) {
                    modeInfo = gson.fromJson(modeJson, Mode.class);
                }
            } else {
                isModeSelected = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created once, before any response is parsed: every page shares this static list, so a
        // later page must not replace the ids the profile page has parsed.
        if (imageIds == null) imageIds = new ArrayList<>();
        rootView = inflater.inflate(R.layout.fragment_switch_mode_and_profile, container, false);
        profileView = rootView.findViewById(R.id.v_profile);
        switchModeView = rootView.findViewById(R.id.v_switchmode);
        progressLayout = rootView.findViewById(R.id.llt_progress_dialog);
        // Both dialogs are made once per view and reused for every message this page shows.
        alertDialog = commonMethods.getAlertDialog(getContext());
        permissionDialog = commonMethods.getAlertDialogForPermission(EditModeAndProfileActivity.getInstance());

        // Editor branch: binds every view into the static fields, wires the listeners, then loads
        // data.
        if (isModeSelected) {
            headerTitle = profileView.findViewById(R.id.tv_header_title);
            leftArrow = profileView.findViewById(R.id.tv_left_arrow);
            commonMethods.arrowrotation(EditModeAndProfileActivity.getInstance(), leftArrow);
            displayNameEdit = profileView.findViewById(R.id.edt_displayname);
            aboutCount = profileView.findViewById(R.id.tv_about_count);
            appPlusTitle = profileView.findViewById(R.id.tvAppPlus);
            // The title is the first character of the app name followed by the plus string.
            appPlusTitle.setText(getResources().getString(R.string.app_name).charAt(0) + getResources().getString(R.string.plus));
            aboutCount.setVisibility(View.GONE);
            aboutEdit = profileView.findViewById(R.id.edt_about);
            jobTitleEdit = profileView.findViewById(R.id.edt_job_title);
            companyEdit = profileView.findViewById(R.id.edt_company);
            schoolEdit = profileView.findViewById(R.id.edt_school);
            genderGroup = profileView.findViewById(R.id.rdg_gender);
            rbMan = profileView.findViewById(R.id.rb_man);
            rbWoman = profileView.findViewById(R.id.rb_woman);
            otherDetailsLayout = profileView.findViewById(R.id.rltOtherDetails);
            switchHideAge = profileView.findViewById(R.id.switch_hide_age);
            switchHideDistance = profileView.findViewById(R.id.switch_hide_distance);
            switchHideAge.setChecked(false); //Initialize switches to false
            switchHideDistance.setChecked(false);
            imageLayoutOne = profileView.findViewById(R.id.rlt_profile_image_one);
            imageLayoutTwo = profileView.findViewById(R.id.rlt_profile_image_two);
            imageLayoutThree = profileView.findViewById(R.id.rlt_profile_image_three);
            imageLayoutFour = profileView.findViewById(R.id.rlt_profile_image_four);
            imageLayoutFive = profileView.findViewById(R.id.rlt_profile_image_five);
            imageLayoutSix = profileView.findViewById(R.id.rlt_profile_image_six);
            hideAgeLayout = profileView.findViewById(R.id.hide_age);
            hideDistanceLayout = profileView.findViewById(R.id.hide_distance);
            filtersLayout = profileView.findViewById(R.id.lltFilters);
            recyclerView = profileView.findViewById(R.id.mainEditRecyclerview);
            mobileLayout = profileView.findViewById(R.id.rlt_mobilenumber);
            transparentView = profileView.findViewById(R.id.v_trasnparent);
            changeMobileText = profileView.findViewById(R.id.tvchange);
            countryPicker = profileView.findViewById(R.id.ccp);
            mobileEdit = profileView.findViewById(R.id.edt_mobile_number);

            profileImageOne = imageLayoutOne.findViewById(R.id.iv_user_image);
            profileImageTwo = imageLayoutTwo.findViewById(R.id.iv_user_image);
            profileImageThree = imageLayoutThree.findViewById(R.id.iv_user_image);
            profileImageFour = imageLayoutFour.findViewById(R.id.iv_user_image);
            profileImageFive = imageLayoutFive.findViewById(R.id.iv_user_image);
            profileImageSix = imageLayoutSix.findViewById(R.id.iv_user_image);

            addIconOne = imageLayoutOne.findViewById(R.id.tv_add_icon);
            addIconTwo = imageLayoutTwo.findViewById(R.id.tv_add_icon);
            addIconThree = imageLayoutThree.findViewById(R.id.tv_add_icon);
            addIconFour = imageLayoutFour.findViewById(R.id.tv_add_icon);
            addIconFive = imageLayoutFive.findViewById(R.id.tv_add_icon);
            addIconSix = imageLayoutSix.findViewById(R.id.tv_add_icon);

            closeIconOne = imageLayoutOne.findViewById(R.id.tv_close_icon);
            closeIconTwo = imageLayoutTwo.findViewById(R.id.tv_close_icon);
            closeIconThree = imageLayoutThree.findViewById(R.id.tv_close_icon);
            closeIconFour = imageLayoutFour.findViewById(R.id.tv_close_icon);
            closeIconFive = imageLayoutFive.findViewById(R.id.tv_close_icon);
            closeIconSix = imageLayoutSix.findViewById(R.id.tv_close_icon);

            aboutEdit.clearFocus();

            // These tags are what onClick reads into imageIndex, so they must stay 1 to 6 in slot
            // order.
            addIconOne.setTag(1);
            addIconTwo.setTag(2);
            addIconThree.setTag(3);
            addIconFour.setTag(4);
            addIconFive.setTag(5);
            addIconSix.setTag(6);

            closeIconOne.setTag(1);
            closeIconTwo.setTag(2);
            closeIconThree.setTag(3);
            closeIconFour.setTag(4);
            closeIconFive.setTag(5);
            closeIconSix.setTag(6);

            // The photo_count array must have at least six entries, one label for each slot.
            String[] photoCount = getResources().getStringArray(R.array.photo_count);
            CustomTextView tvOne = imageLayoutOne.findViewById(R.id.tv_count);
            CustomTextView tvTwo = imageLayoutTwo.findViewById(R.id.tv_count);
            CustomTextView tvThree = imageLayoutThree.findViewById(R.id.tv_count);
            CustomTextView tvFour = imageLayoutFour.findViewById(R.id.tv_count);
            CustomTextView tvFive = imageLayoutFive.findViewById(R.id.tv_count);
            CustomTextView tvSix = imageLayoutSix.findViewById(R.id.tv_count);

            tvOne.setText(photoCount[0]);
            tvTwo.setText(photoCount[1]);
            tvThree.setText(photoCount[2]);
            tvFour.setText(photoCount[3]);
            tvFive.setText(photoCount[4]);
            tvSix.setText(photoCount[5]);

            aboutEdit.setCursorVisible(false);
            aboutEdit.setOnClickListener(view -> showAboutCursor(view));

            aboutEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows how many of 500 characters remain. Example: 120 characters show 380,
                    // and text longer than 500 shows a negative number.
                    int restText = 500 - s.length();
                    aboutCount.setText(String.valueOf(restText));
                    aboutCount.setVisibility(View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Listeners are attached before the data is applied below, so populateFields setting
            // the switches and radio buttons also runs their listeners.
            headerTitle.setTextColor(getResources().getColor(R.color.black));
            headerTitle.setText(getString(R.string.header_edit_info));
            leftArrow.setOnClickListener(this);
            switchHideDistance.setOnCheckedChangeListener(this);
            switchHideAge.setOnCheckedChangeListener(this);
            genderGroup.setOnCheckedChangeListener(this);
            addIconOne.setOnClickListener(this);
            addIconTwo.setOnClickListener(this);
            addIconThree.setOnClickListener(this);
            addIconFour.setOnClickListener(this);
            addIconFive.setOnClickListener(this);
            addIconSix.setOnClickListener(this);
            closeIconOne.setOnClickListener(this);
            closeIconTwo.setOnClickListener(this);
            closeIconThree.setOnClickListener(this);
            closeIconFour.setOnClickListener(this);
            closeIconFive.setOnClickListener(this);
            closeIconSix.setOnClickListener(this);
            hideAgeLayout.setOnClickListener(this);
            hideDistanceLayout.setOnClickListener(this);
            switchHideAge.setOnClickListener(this);
            switchHideDistance.setOnClickListener(this);
            otherDetailsLayout.setOnClickListener(this);

            transparentView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The transparent view over the mobile row opens the phone verification
                    // screen.
                    TwilioAccountKitActivity.start(getActivity(), true);
                }
            });

            CustomLayoutManager layoutManager = new CustomLayoutManager();
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> handleKeyboardVisibility());

            //------------Intiate UI------------
            switchModeView.setVisibility(View.GONE);

            // A cached response with responseJson is applied without a request; otherwise the
            // profile is fetched with the inline progress layout.
            if (commonMethods.getResponse(EditModeAndProfileActivity.getInstance()) != null && commonMethods.getResponse(EditModeAndProfileActivity.getInstance()).responseJson != null) {
                applyProfileData(commonMethods.getResponse(EditModeAndProfileActivity.getInstance()));
            } else {
                fetchProfile(false);
            }
        } else {
            profileView.setVisibility(View.GONE);
            switchModeView.setVisibility(View.VISIBLE);
            switchModeDescription = switchModeView.findViewById(R.id.tvswitchmode_description);
            switchModeButton = switchModeView.findViewById(R.id.btn_switch_mode);
            switchModeDescription.setText(modeInfo.description);
            switchModeButton.setText(getResources().getString(R.string.switch_to, modeInfo.shortName));
            switchModeButton.setOnClickListener(view -> onSwitchModeClicked(view));
        }

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> result = permissionHelper.getDeniedPermissionsFromResults(permissions, grantResults);
        if (result != null && !result.isEmpty()) {
            permissionHelper.markFirstTimePermissionAsked();
            String[] permissionsArray = new String[result.size()];
            result.toArray(permissionsArray);
            checkPermissions(permissionsArray, useCamera, "Storage & Camera");
        } else {
            showImageSourceDialog(useCamera);
        }
    }
}
