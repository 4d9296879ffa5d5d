/*
 * onCreate injects the dependencies, binds the views and requests the profile for the ids in the
 * intent. The single reply fills in the name, the optional texts, a list of key-value rows and the
 * photo pager. The request is made with RequestCallback and no request code, so onResponse treats
 * every reply as the profile. Failures are handled here directly: an unsuccessful reply shows the
 * server's status message, and onError always shows the network message.
 */
package igniter.views.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.adapters2.EnlargeSliderAdapter;
import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.KeyValue;
import igniter.data.model.PageState;
import igniter.data.model.ProfileDetail;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;

/**
 * Enlarged profile of another user ("userId", "modeId"), opened from a swipe card (navType 1) or
 * the chat header (navType 3): the user's photos in EnlargeSliderAdapter and profile texts, as the
 * server's ProfileDetail holds them.
 */
public class EnlargeProfileActivity extends BaseCallActivity implements ResponseListener {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public ImageUtils imageUtils;

    private ViewPager imagePager;
    private CustomTextView nameView;
    private CustomTextView workView;
    private CustomTextView collegeView;
    private CustomTextView aboutView;
    private LinearLayout fieldsLayout;
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commonMethods is first used at getAlertDialog, which comes after this injection.
        AppController.getAppComponent().inject(this);
        setContentView(R.layout.activity_enlarge_profile);
        imagePager = findViewById(R.id.vp_enlarge_images);
        nameView = findViewById(R.id.tv_enlarge_name);
        workView = findViewById(R.id.tv_enlarge_work);
        collegeView = findViewById(R.id.tv_enlarge_college);
        aboutView = findViewById(R.id.tv_enlarge_about);
        fieldsLayout = findViewById(R.id.llt_enlarge_fields);
        findViewById(R.id.btn_enlarge_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        dialog = commonMethods.getAlertDialog(this);

        // A missing extra defaults to 0, and that value is sent to the server as it is.
        int userId = getIntent().getIntExtra("userId", 0);
        int modeId = getIntent().getIntExtra("modeId", 0);
        commonMethods.showProgressDialog(this);
        apiService.getOtherProfile(sessionManager.getAccessToken(), userId, modeId).enqueue(new RequestCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade is applied after super so that it replaces the default closing animation.
        overridePendingTransition(R.anim.ub__fade_in, R.anim.ub__fade_out);
    }

    @Override
    public void onResponse(PageState pageState, String data) {
        // The progress dialog is hidden before the success check, so it closes on both outcomes.
        commonMethods.hideProgressDialog();
        if (!pageState.success) {
            commonMethods.showMessage(this, dialog, pageState.statusMessage);
            return;
        }
        ProfileDetail profile = gson.fromJson(pageState.responseJson, ProfileDetail.class);
        // Same rule as the swipe card: the age follows the name only when there is one.
        if (!TextUtils.isEmpty(profile.name) && profile.age != null && profile.age > 0) {
            // For example, name "N" with age 24 shows "N, 24", while an age of 0 or null shows
            // only the name.
            nameView.setText(profile.name + ", " + profile.age);
        } else {
            nameView.setText(profile.name);
        }
        showText(workView, profile.work);
        showText(collegeView, profile.college);
        showText(aboutView, profile.about);
        // Old rows are removed first so that a second reply does not pile new rows on top of them.
        fieldsLayout.removeAllViews();
        // A null list leaves the section empty.
        if (profile.fieldDetails != null) {
            for (KeyValue field : profile.fieldDetails) {
                CustomTextView fieldView = new CustomTextView(this);
                fieldView.setTextColor(getResources().getColor(R.color.text_dark));
                fieldView.setText(field.key + ": " + field.value);
                fieldsLayout.addView(fieldView);
            }
        }
        imagePager.setAdapter(new EnlargeSliderAdapter(this, profile.images));
    }

    private void showText(CustomTextView view, String text) {
        // Empty or null text hides the view, and the text is set anyway, so the view always holds
        // the latest value.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public void onError(PageState pageState, String message) {
        commonMethods.hideProgressDialog();
        // Unlike the other screens, this shows the network message whether or not the device is
        // online.
        commonMethods.showMessage(this, dialog, getResources().getString(R.string.network_failure));
    }
}
