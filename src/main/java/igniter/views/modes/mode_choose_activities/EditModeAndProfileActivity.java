package igniter.views.modes.mode_choose_activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.model.ProfileField;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.CirclePageIndicator;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.modes.adapters.ModePagerAdapter;
import igniter.views.modes.callbacks.ModesLoadedListener;
import igniter.views.modes.choose.SwitchModeProfileFragment;
import igniter.views.modes.data.Mode;
import igniter.views.modes.data.ModesPresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one pager page per mode, and leaving the screen saves the profile unless the user swiped
 * to another page.
 */
public final class EditModeAndProfileActivity extends BaseCallActivity implements ModesLoadedListener {

    /**
     * Class constants declaration
     */
    public static final class Companion {
        /**
         * The byte only tells this constructor apart from the private one, and the static
         * Companion field passes 0.
         */
        public Companion(byte marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Variable declaration
     */
    private CustomTextView tvLeftArrow;
    private CustomTextView tvHeaderTitle;
    private ArrayList<Mode> modes;
    private ArrayList<ProfileField> signupModeQuestions;
    private ModePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private int selectedModeId;
    private CirclePageIndicator pageIndicator;
    private boolean isReloadPending;
    private androidx.appcompat.app.AlertDialog alertDialog;


    /**
     * Object Injection declaration
     */
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public ApiService apiService;
    public PermissionHelper permissionHelper;
    public ImageUtils imageUtils;

    /**
     * Default Overridden Callback method triggered when the parent activity performs onCreate()
     *
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /**Set Contents View*/
        setContentView(R.layout.activity_edit_mode_and_profile);

        /** Assign context for Root level injection */
        AppController.getAppComponent().inject(this);

        /** Clear the cached images stored in the shared preference */
        commonMethods.clearSharedPref(this);

        /** get and set instance for EditModeAndProfileActivity */
        instance = this;

        CommonMethods methods = this.commonMethods;
        if (methods == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonMethods");
        }

        alertDialog = methods.getAlertDialog(this);

        /** initialize the variables with its respective view ids */
        viewPager = findViewById(R.id.vp_modes_profile);
        View leftArrowView = this.findViewById(R.id.tv_left_arrow);
        Intrinsics.checkExpressionValueIsNotNull(leftArrowView, "findViewById(R.id.tv_left_arrow)");
        this.tvLeftArrow = (CustomTextView) leftArrowView;
        View headerTitleView = this.findViewById(R.id.tv_header_profile_title);
        Intrinsics.checkExpressionValueIsNotNull(headerTitleView, "findViewById(R.id.tv_header_profile_title)");
        this.tvHeaderTitle = (CustomTextView) headerTitleView;

        View indicatorView = this.findViewById(R.id.cp_indicator);
        Intrinsics.checkExpressionValueIsNotNull(indicatorView, "findViewById(R.id.cp_indicator)");
        this.pageIndicator = (CirclePageIndicator) indicatorView;

        tvHeaderTitle.setVisibility(View.VISIBLE);

        /** Initialize array list variables */
        modes = new ArrayList<>();
        signupModeQuestions = new ArrayList<>();

        /**Set OnClickListener for tvLeftArrow */
        tvLeftArrow.setOnClickListener(new View.OnClickListener() {

            /**
             * Method to handle the onClick event for tvLeftArrow
             * @param v
             */
            @Override
            public final void onClick(final View v) {
                onBackPressed();
            }
        });



        Resources resources = this.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // Radius is 4 dp, so at density 2.0 the dots are 8 px.
        float density = resources.getDisplayMetrics().density;

        this.pageIndicator.setRadius(4.0F * density);
        pageIndicator.setPageColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_indicator));
        pageIndicator.setFillColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_accent));
        pageIndicator.setStrokeColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_indicator));

        this.pageIndicator.setOnClickListener(null);
        // Always zero, whatever the density.
        this.pageIndicator.setExtraSpacing(density * 0.0F);

        // The first load passes reloadPending as false, so onModesLoaded skips the extra adapter
        // call, and it clears a pending reload, which would only load the same modes again.
        sessionManager.setReloadPending(false);
        loadModes(true, false);
    }

    /**
     * Method to load the modes through the ModesPresenter
     * @param refresh - refresh
     * @param reloadPending - reload pending
     */
    public final void loadModes(boolean refresh, boolean reloadPending) {

        // Stored here because onModesLoaded reads it when the result arrives.
        isReloadPending = reloadPending;

        ModesPresenter presenter = this.modePresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modePresenter");
        }

        presenter.loadModes(refresh, this, this);
    }

    /**
     * Callback invoked when the modes have been fetched.
     *
     * @param appModes
     * @param signupModeQuestions
     * @see ModesLoadedListener
     */
    @Override
    public final void onModesLoaded(ArrayList<Mode> appModes, ArrayList<ProfileField> signupModeQuestions) {

        Intrinsics.checkParameterIsNotNull(appModes, "appModes");
        Intrinsics.checkParameterIsNotNull(signupModeQuestions, "signupModeQuestions");
        ArrayList<Mode> oldModes = this.modes;
        if (oldModes == null) {
            Intrinsics.throwNpe();
        }

        // Clearing empties the lists the previous adapter still holds, before the references are
        // replaced.
        oldModes.clear();
        ArrayList<ProfileField> oldQuestions = this.signupModeQuestions;
        if (oldQuestions == null) {
            Intrinsics.throwNpe();
        }

        oldQuestions.clear();
        // The id resets to 0 when no mode is marked selected, while currentPosition keeps its
        // previous value, -1 on the first load.
        selectedModeId = 0;
        modes = appModes;
        this.signupModeQuestions = signupModeQuestions;
        int size = appModes.size();

        // The first mode marked selected wins.
        for(int index = 0; index < size; ++index) {
            if (appModes.get(index).isSelected) {
                selectedModeId = appModes.get(index).id;
                currentPosition = index;
                break;
            }
        }

        ModePagerAdapter newAdapter;
        if (appModes.size() > 0) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            ArrayList<Mode> modeList = this.modes;
            if (modeList == null) {
                Intrinsics.throwNpe();
            }

            int modeCount = modeList.size();
            int modeId = this.selectedModeId;
            newAdapter = new ModePagerAdapter(fragmentManager, "Mode_and_Profile", modeCount, this.modes, this.signupModeQuestions, modeId);
        } else {
            // With no modes the pager still gets defaultPageCount (1) page, built from the empty
            // lists.
            newAdapter = new ModePagerAdapter(this.getSupportFragmentManager(), "Mode_and_Profile", this.defaultPageCount, modes, this.signupModeQuestions, selectedModeId);
        }

        pagerAdapter = newAdapter;
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }

        // Bound after the adapter is set, so the indicator sees the new page count. The listeners
        // of the previous load go first, so each load leaves the indicator's and the one below.
        viewPager.clearOnPageChangeListeners();
        pageIndicator.setViewPager(viewPager);

        size = appModes.size();

        // Moves to the page whose id matches; if none matches, the header title is not set here.
        for(int index = 0; index < size; ++index) {
            if (appModes.get(index).id == selectedModeId) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                currentPosition = index;
                updateHeaderTitle(index);
                break;
            }
        }

        // The indicator is shown only for two or more modes.
        if (appModes.size() != 0 && appModes.size() != 1) {
            RelativeLayout indicatorLayout = (RelativeLayout) findCachedView(R.id.vp_indicator);
            Intrinsics.checkExpressionValueIsNotNull(indicatorLayout, "vp_indicator");
            indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout indicatorLayout = (RelativeLayout) findCachedView(R.id.vp_indicator);
            Intrinsics.checkExpressionValueIsNotNull(indicatorLayout, "vp_indicator");
            indicatorLayout.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any swipe away from the loaded position marks the page as changed, so back then
                // leaves without saving.
                pageChanged = position != currentPosition;
                updateHeaderTitle(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ViewPager pager = this.viewPager;
        // Only the reload started from onResume passes true, so only that path reaches the adapter
        // call below.
        if (isReloadPending) {

            if (pager == null) {
                Intrinsics.throwNpe();
            }

            androidx.viewpager.widget.PagerAdapter adapter = pager.getAdapter();
            if (adapter == null) {
                Intrinsics.throwNpe();
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Method for updating the header title with respect to the selected mode
     * @param position - current view pager position
     */
    private final void updateHeaderTitle(int position) {

        ArrayList<Mode> modeList = this.modes;
        if (modeList == null) {
            Intrinsics.throwNpe();
        }


        // With zero or one mode the title is the generic edit header; otherwise position must
        // index into modes.
        if (modeList.size() > 0) {

            modeList = this.modes;
            if (modeList == null) {
                Intrinsics.throwNpe();
            }

            if (modeList.size() == 1) {
                this.tvHeaderTitle.setText(this.getResources().getString(R.string.header_edit_info));
            } else {
                CustomTextView modeListTitle = this.tvHeaderTitle;
                modeList = this.modes;
                if (modeList == null) {
                    Intrinsics.throwNpe();
                }

                modeListTitle.setText(modeList.get(position).shortName);
            }
        } else {
            this.tvHeaderTitle.setText(this.getResources().getString(R.string.header_edit_info));
        }
    }

    /**
     * Leaves when the page changed; otherwise saves a valid profile or shows an error
     */
    @Override
    public final void onBackPressed() {

        // The back flag is set to false before saveProfile, so further presses do nothing while it
        // stays false.
        if (pageChanged) {
            super.onBackPressed();
        } else if (SwitchModeProfileFragment.isAllQuestionsValid()) {
            Boolean backEnabled = sessionManager.isBackEnable();
            Intrinsics.checkExpressionValueIsNotNull(backEnabled, "sessionManager.isBackEnable");
            if (backEnabled) {
                sessionManager.setBackEnable(false);
                SwitchModeProfileFragment.getInstance().saveProfile();
            }
        } else {
            CommonMethods methods = commonMethods;
            if (commonMethods == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commonMethods");
            }
            methods.showMessage(this, alertDialog, getResources().getString(R.string.error_req_filter));
        }
    }

    /**
     * Callback method to trigger after activity result
     * @param requestCode - request code callback
     * @param resultCode - result code callback
     * @param data - data
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");

        // A request a fragment started itself carries its request index in the upper bits, and
        // super has already handed that result to the fragment; forwarding it again would handle
        // it twice.
        if ((requestCode >> 16) != 0) {
            return;
        }

        // Only the first SwitchModeProfileFragment found receives the result.
        for (androidx.fragment.app.Fragment fragment : fragmentManager.getFragments()) {

            if (fragment instanceof SwitchModeProfileFragment) {

                fragment.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    /**
     * Method to implement onResume event of edit mode screen
     */
    @Override
    public final void onResume() {
        super.onResume();

        // The fragment instance is null until a page has been created.
        if (SwitchModeProfileFragment.getInstance() != null)
            SwitchModeProfileFragment.getInstance().refreshSwitchClickable();

        if (sessionManager.isReloadPending()) {
            // The flag is cleared first, so each pending reload runs once.
            sessionManager.setReloadPending(false);
            loadModes(true, true);
        }
    }

    /**
     * Companion Class Object Assign
     */
    public static final EditModeAndProfileActivity.Companion Companion = new EditModeAndProfileActivity.Companion((byte) 0);

    /**
     * Variable Declaration
     */
    public boolean pageChanged;
    /**
     * Stays -1 until a selected mode is found.
     */
    private int currentPosition = -1;
    /**
     * Used as the page count when no modes were loaded.
     */
    private final int defaultPageCount = 1;

    /**
     * Instance Creation for EditModeAndProfileActivity Class
     */
    private static EditModeAndProfileActivity instance;

    /**
     * Instance for EditModeAndProfileActivity Class
     */
    public static final EditModeAndProfileActivity getInstance() {
        // Set in onCreate, so this is called only after an instance has been created.
        EditModeAndProfileActivity activity = instance;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }

        return activity;
    }

    /**
     * Variable Declaration
     */
    private HashMap viewCache;

    public final ArrayList<ProfileField> getSignupModeQuestions() {

        ArrayList<ProfileField> questions = signupModeQuestions;
        if (questions == null) {
            Intrinsics.throwNpe();
        }

        return questions;
    }

    /**
     * Results are cached by id, and a null result is looked up again on the next call.
     */
    private View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Modes Presenter Instance
     */
    public ModesPresenter modePresenter;


}
