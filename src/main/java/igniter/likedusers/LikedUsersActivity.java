/*
 * Screen that lists who liked the signed-in user. onCreate injects the services, sets up the
 * header and back arrow, adds a LikedUsersFragment and requests page 1. The fragment's scroll
 * listener calls loadMore() for later pages. The reply methods clear isLoading; on success the
 * JSON is parsed with Gson, totalPages is updated and the users are appended to the fragment.
 */
package igniter.likedusers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.likedusers.model.LikedUsersResponse;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;

/**
 * The users who liked the signed-in user, a page at a time (request code 150), shown by
 * LikedUsersFragment. The header shows the total count.
 */
public class LikedUsersActivity extends AppCompatActivity implements ResponseListener {
    /**
     * These public fields are filled by the app component in onCreate and stay null until
     * inject(this) has run.
     */
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager userSession;
    public Gson gson;

    private CustomTextView headerTitle;
    private AlertDialog dialog;
    LikedUsersFragment likedUsersFragment;
    /** Pages count from 1; totalPages comes from each reply. */
    int currentPage = 1, totalPages = 1;
    /**
     * Set while a page request is in flight and cleared by either reply method, so further
     * scrolling cannot ask for a page twice.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_users);
        // Injection has to come before the next line, which uses commonMethods.
        AppController.getAppComponent().inject(this);
        dialog = commonMethods.getAlertDialog(this);
        headerTitle = findViewById(R.id.tv_header_title);
        headerTitle.setText(getString(R.string.liked_you));
        CustomTextView leftArrow = findViewById(R.id.tv_left_arrow);
        commonMethods.arrowrotation(this, leftArrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        likedUsersFragment = new LikedUsersFragment();
        // The fragment exists before the first request, and its addUsers keeps the rows even when
        // its view has not been built yet.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_liked_users, likedUsersFragment).commit();
        loadLikedUsers();
    }

    /** Asks for the next page unless one is on its way or the last page is shown. */
    public void loadMore() {
        // Example: with page 1 of 3 shown, currentPage becomes 2; once currentPage equals
        // totalPages, further calls do nothing.
        if (!isLoading && currentPage < totalPages) {
            currentPage++;
            loadLikedUsers();
        }
    }

    private void loadLikedUsers() {
        isLoading = true;
        apiService.getLikedUsers(userSession.getAccessToken(), currentPage).enqueue(new RequestCallback(150, this));
    }

    @Override
    public void onResponse(PageState pageState, String data) {
        isLoading = false;
        // isLoading has already been reset, even for a reply with another request code, which is
        // then ignored.
        if (pageState.requestCode != 150) {
            return;
        }
        if (pageState.success) {
            LikedUsersResponse response = gson.fromJson(pageState.responseJson, LikedUsersResponse.class);
            // The reply's page count replaces the starting value of 1, which lets loadMore go
            // further.
            totalPages = response.totalPages;
            headerTitle.setText(getString(R.string.liked_you) + " (" + response.totalLikes + ")");
            likedUsersFragment.addUsers(response.users);
        } else if (!TextUtils.isEmpty(pageState.statusMessage)) {
            commonMethods.showMessage(this, dialog, pageState.statusMessage);
        }
    }

    @Override
    public void onError(PageState pageState, String message) {
        isLoading = false;
        // Only network failures are shown to the user; other errors just clear isLoading.
        if (!pageState.online) {
            commonMethods.showMessage(this, dialog, message);
        }
    }
}
