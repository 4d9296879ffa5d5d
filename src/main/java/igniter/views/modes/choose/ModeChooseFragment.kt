/*
 * Lets the user pick a mode from a list, with behaviour switched by the "mode_from" argument: the
 * sign-up flow ("mode_from_signup") or the settings flow ("mode_from_setting" or
 * "mode_from_update_signup"). onAttach reads the arguments and casts the host to the matching
 * listener; onCreateView then takes the host activity from that listener and fills the list. The
 * adapter reports taps through onModeSelected, which records modeId and the questions tied to that
 * mode. The continue click goes one of three ways: to FilterFragment when such questions exist, to
 * a sign-up request answered in onResponse, or to a presenter update answered in onModeChanged.
 */
package igniter.views.modes.choose

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.obs.CustomButton
import com.obs.CustomTextView
import com.trioangle.igniter.R

import igniter.configs.AppController
import igniter.configs.SessionManager
import igniter.data.model.PageState
import igniter.data.model.UserSession
import igniter.data.model.ProfileField
import igniter.interfaces.ApiService
import igniter.interfaces.ResponseListener
import igniter.interfaces.SignUpActivityListener
import igniter.utils.CommonMethods
import igniter.utils.RequestCallback
import igniter.views.customize.ConfirmDialog
import igniter.views.live_call.call.CallStarter
import igniter.views.modes.callbacks.ModeChangeListener
import igniter.views.modes.callbacks.ModeHost
import igniter.views.modes.callbacks.ModeSelectListener
import igniter.views.modes.chooser.ModeChooserAdapter
import igniter.views.modes.adapters.ModeItemDecoration
import igniter.views.modes.data.Mode
import igniter.views.modes.data.ModesPresenter
import igniter.views.modes.mode_choose_activities.ModeSettingActivity
import igniter.views.signup.SignUpActivity

import java.util.ArrayList
import java.util.LinkedHashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Acts as three callbacks at once: the adapter's selection listener, the RequestCallback target
 * for the sign-up request, and the presenter's mode-change listener.
 */
class ModeChooseFragment : androidx.fragment.app.Fragment(), ResponseListener, ModeChangeListener,
    ModeSelectListener {
    /**
     * Only one of these two listeners is set, chosen by modeFrom in onAttach; onDetach clears
     * both.
     */
    private var signUpListener: SignUpActivityListener? = null
    private var settingListener: ModeHost? = null
    private var hostResources: Resources? = null
    private var alertDialog: androidx.appcompat.app.AlertDialog? = null
    private lateinit var lltsignupheader: LinearLayout
    private lateinit var vheader: View
    private lateinit var btnContinue: CustomButton
    private lateinit var tvLeftArrow: CustomTextView
    private lateinit var tvHeaderLeftArrow: CustomTextView
    private lateinit var tvHeaderTitle: CustomTextView
    /**
     * Request fields passed in under "map"; may be null if the argument is absent. Continue adds
     * "mode_id" to it before it is sent as the sign-up body.
     */
    private var params: HashMap<String, String>? = null
    /**
     * Compared case-insensitively against three values; null or any other value matches no branch,
     * so no listener is cast and no list is filled.
     */
    private var modeFrom: String? = null
    /**
     * Null until a mode is tapped; the continue button stays disabled until then, so its
     * toString() is read only after a selection.
     */
    private var modeId: Int? = null
    private lateinit var rvmodes: RecyclerView
    private var modeList: List<Mode> = ArrayList()
    lateinit var apiService: ApiService
    private var modeName: String? = null
    private var modeShortName: String? = null
    /**
     * Questions whose modeId equals the chosen mode; non-empty means continue opens FilterFragment
     * instead of finishing.
     */
    private var sortedQuestions: List<ProfileField> = ArrayList()
    /**
     * Read with getInt, so a missing argument gives 0, which onCreateView treats as sign-up
     * progress 100.
     */
    private var signUpModeSize: Int = 0
    lateinit var sessionManager: SessionManager
    private var signUpActivity: SignUpActivity? = null
    private var modeSettingActivity: ModeSettingActivity? = null
    lateinit var commonMethods: CommonMethods
    lateinit var gson: Gson
    lateinit var confirmDialog: ConfirmDialog
    lateinit var callStarter: CallStarter
    lateinit var modePresenter: ModesPresenter
    /**
     * The selected mode's id becomes modeId. It is later sent as "mode_id" and matched against each
     * question's modeId.
     */
    override fun onModeSelected(selectedModeId: Int, modeShortName: String, modeName: String) {
        modeId = selectedModeId
        this.modeShortName = modeShortName
        this.modeName = modeName
        // Re-enables the button that populateModes disabled, making a selection a precondition for
        // continuing.
        btnContinue.isEnabled = true
        btnContinue.text = activity!!.resources.getString(R.string.mode_continue, modeShortName)
        btnContinue.setBackgroundResource(R.drawable.oval_gradient_btn)
        if(modeFrom.equals("mode_from_signup", ignoreCase = true)){
            // Check whether any question associated with mode - [START]
            val mSortedList = commonMethods.signupQuestionModel.filter {
                it.modeId == modeId
            }

            sortedQuestions = mSortedList
            // Check whether any question associated with mode  - [END]
        }
        else if (modeFrom.equals("mode_from_setting", ignoreCase = true) || modeFrom.equals("mode_from_update_signup", ignoreCase = true)){
            // Check whether any question associated with mode - [START]
            val mSortedList = this.modeSettingActivity!!.signupModeQuestions.filter {
                it.modeId == modeId
            }
            // Check whether any question associated with mode  - [END]
            sortedQuestions = mSortedList
        }
    }

    override fun onResponse(response: PageState?, data: String?) {
        commonMethods.hideProgressDialog()
        // When isOnline is false, the data text is shown instead of the response label.
        if(response!!.isOnline) {
            // Only request code 143, the sign-up request sent by the continue click, is handled;
            // any other code is ignored.
            if (response.requestCode == 143) {
                if (response.isSuccess) {
                    // If the JSON yields null, nothing is stored and no further call is made.
                    val signUpModel: UserSession? = gson.fromJson(response.responseJson,
                        UserSession::class.java)

                    if (signUpModel != null) {
                        // Token and image URL are stored only when non-empty, keeping any earlier
                        // values; the user id is stored unconditionally.
                        if (!TextUtils.isEmpty(signUpModel.accessToken)) {
                            val accessToken = signUpModel.accessToken
                            sessionManager.setAccessToken(accessToken)
                        }
                        if (!TextUtils.isEmpty(signUpModel.userImageUrl)) {
                            sessionManager.setUserImageUrl(signUpModel.userImageUrl)
                        }
                        sessionManager.setUserId(signUpModel.userId)
                        // After the session is updated, shared data is fetched with the sign-up
                        // activity as host.
                        callStarter.fetchCommonData(
                            signUpActivity,
                            false,
                            true,
                            true
                        )
                    }
                } else if (!TextUtils.isEmpty(response.statusMessage)) {
                    commonMethods.showMessage(
                        activity,
                        alertDialog,
                        response.statusMessage
                    )
                }
            }
        }
        else{
            commonMethods.showMessage(
                activity,
                alertDialog,
                data
            )
        }
    }

    /**
     * Receives the result of modePresenter.updateMode. With isSignup the user is marked logged in
     * and shared data is fetched; otherwise onboarding is marked done and the settings activity
     * closes.
     */
    override fun onModeChanged(jsonResponse: PageState, isSignup: Boolean) {
        if(isSignup){
            sessionManager.setLoggedIn(true)
            callStarter.fetchCommonData(
                modeSettingActivity,
                false,
                true,
                true
            )
        }
        else{
            sessionManager.setOnboardingDone(true)
            modeSettingActivity!!.finish()

        }
    }

    /**
     * Hides the progress dialog opened before a request and shows the error text.
     */
    override fun onError(response: PageState?, message: String?) {
        commonMethods.hideProgressDialog()
        commonMethods.showMessage(
            activity,
            alertDialog,
            message
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // view!! requires onCreateView to have returned a view, which holds by the time
        // onActivityCreated runs.
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    /**
     * Arguments are read here, before onCreateView, because every branch there depends on
     * modeFrom.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val bundle = arguments
        if (bundle != null) {
            // Unchecked cast: a "map" argument of another type fails here with a
            // ClassCastException.
            params = bundle.getSerializable("map") as HashMap<String, String>?
            signUpModeSize = bundle.getInt("mode_from_signup_size")
            modeFrom = bundle.getString("mode_from")

            if (params != null) {
                // Logs only that the key is present, not its value.
                if (params!!["auth_id"] != null) {
                    Log.v("HashMapTest", "auth_id received")
                }

            }
        }

        if (modeFrom.equals("mode_from_signup", ignoreCase = true)) {
            try {
                // A host not implementing the interface is rethrown as a ClassCastException whose
                // message names the host.
                signUpListener = context as SignUpActivityListener
            } catch (e: ClassCastException) {
                throw ClassCastException(context.toString() + "must implement SignUpActivityListener")
            }
        } else if (modeFrom.equals("mode_from_setting", ignoreCase = true) || modeFrom.equals("mode_from_update_signup", ignoreCase = true)) {
            try {
                settingListener = context as ModeHost
            } catch (e: ClassCastException) {
                throw ClassCastException(context.toString() + "must implement SettingActivityListener")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must come first: commonMethods and sessionManager are used immediately below.
        AppController.getAppComponent().inject(this)
        if (modeFrom.equals("mode_from_signup", ignoreCase = true)) {
            if (signUpListener != null){
                hostResources = signUpListener!!.appResources
                if (hostResources == null) {
                    hostResources = activity!!.resources
                }
                if (arguments != null) {
                    // signUpActivity stays null if there are no arguments; later !! uses of it
                    // would then throw.
                    signUpActivity = signUpListener!!.getSignUpActivity()
                }

                // A sign-up with zero further mode steps shows the progress bar as complete.
                if (signUpModeSize == 0)
                    signUpActivity?.setSignUpProgress(100)
            }


        } else if (modeFrom.equals("mode_from_setting", ignoreCase = true) || modeFrom.equals("mode_from_update_signup", ignoreCase = true)) {
            if (settingListener != null){
                hostResources = settingListener!!.hostResources
                if (hostResources == null) {
                    hostResources = activity!!.resources
                }
                if (arguments != null) {
                    modeSettingActivity = settingListener!!.modeSettingActivity
                }
            }


        }
        val hostActivity = activity!!


        // Keeps the keyboard hidden while choosing.
        hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val rootView = inflater.inflate(R.layout.fragment_mode, container, false)
        alertDialog = commonMethods.getAlertDialog(hostActivity)
        lltsignupheader = rootView.findViewById<LinearLayout>(R.id.lltsignupheader)
        vheader = rootView.findViewById<View>(R.id.vheader)

        tvLeftArrow = rootView.findViewById<CustomTextView>(R.id.tv_signup_left_arrow)


        btnContinue = rootView.findViewById<CustomButton>(R.id.btn_continue)

        rvmodes = rootView.findViewById<RecyclerView>(R.id.rvmodes)

        tvHeaderLeftArrow = rootView.findViewById<CustomTextView>(R.id.tv_left_arrow)
        tvHeaderTitle  = rootView.findViewById<CustomTextView>(R.id.tv_header_title)
        if(modeFrom.equals("mode_from_signup", ignoreCase = true)){
            lltsignupheader.visibility = View.VISIBLE
            vheader.visibility = View.GONE
            // Sign-up reads modes from commonMethods; settings reads them from
            // ModeSettingActivity.
            populateModes(commonMethods.appModeList)
        }
        else if(modeFrom.equals("mode_from_setting", ignoreCase = true) || modeFrom.equals("mode_from_update_signup", ignoreCase = true)){
            tvHeaderTitle.text = resources.getString(R.string.choose_mode)
            lltsignupheader.visibility = View.GONE
            vheader.visibility = View.VISIBLE
            btnContinue.isAllCaps = false
            populateModes(modeSettingActivity!!.appModes)
        }
        // Both back listeners are set, but only the arrow in the visible header can be clicked, so
        // each reaches only its own activity.
        tvLeftArrow.setOnClickListener(BackToSignUpListener(this))
        tvHeaderLeftArrow.setOnClickListener(BackToSettingListener(this))

        btnContinue.setOnClickListener(ContinueClickListener(this))
        return rootView
    }

    /**
     * Drops the host references so the fragment does not keep the activity after detaching.
     */
    override fun onDetach() {
        if (signUpListener != null) {
            signUpListener = null
        }
        if (settingListener != null) {
            settingListener = null
        }
        super.onDetach()
    }

    /**
     * Resets the button to its disabled look, then binds the list with this fragment as the
     * adapter's selection listener.
     */
    private fun populateModes(modeList: ArrayList<Mode>) {
        btnContinue.isEnabled = false
        btnContinue.setTextColor(
            ContextCompat.getColor(
                activity!!.applicationContext,
                R.color.white
            )
        )
        btnContinue.setBackgroundResource(R.drawable.disable_oval_btn)
        this.modeList = modeList
        val layoutManager = LinearLayoutManager(activity)
        rvmodes.layoutManager = layoutManager
        // Adds another decoration on each call; it runs once per onCreateView, where rvmodes is
        // freshly inflated.
        rvmodes.addItemDecoration(ModeItemDecoration())
        val modeChooserAdapter = ModeChooserAdapter(this.modeList, this)
        rvmodes.adapter = modeChooserAdapter

    }

    /**
     * A nested class, so it reads the fragment's private state directly; all decisions use the
     * values recorded by onModeSelected.
     */
    private class ContinueClickListener(private val fragment: ModeChooseFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if(fragment.modeFrom.equals("mode_from_signup", ignoreCase = true)){
                // The chosen id is saved on the sign-up activity in every sign-up case.
                fragment.signUpActivity!!.saveField("mode_id", fragment.modeId.toString())
                // The id goes into params only for a logged-in user, since only that path sends
                // params as the request body.
                if(fragment.sessionManager.isLoggedIn && fragment.params != null){
                    fragment.params!!["mode_id"] = fragment.modeId.toString()
                }
                if(fragment.sortedQuestions.isNotEmpty()){
                    val bundle = Bundle()
                    bundle.putSerializable("map", fragment.params)
                    bundle.putString("mode_from", fragment.modeFrom)
                    bundle.putString("mode_id", fragment.modeId.toString())
                    // Copied into an ArrayList so the list can be stored as Serializable in the
                    // bundle.
                    bundle.putSerializable("mode_sorted_list_question", ArrayList(fragment.sortedQuestions))
                    fragment.signUpActivity!!.showFragment("igniter.views.signup.FilterFragment", bundle)
                }
                else{
                    // With no questions, a logged-in user finishes sign-up by request 143 handled
                    // in onResponse; params!! requires the "map" argument. Otherwise
                    // ProfilePickFragment opens.
                    if(fragment.sessionManager.isLoggedIn){
                        // Call user profile update to finish signup
                        fragment.commonMethods.showProgressDialog(fragment.signUpActivity)
                        fragment.apiService.signUp(fragment.params!!.toRequestBody())
                            .enqueue(RequestCallback(143, fragment))
                    }
                    else{
                        fragment.signUpActivity!!.showFragment("igniter.views.signup.ProfilePickFragment", null)
                    }
                }
            }
            else if(fragment.modeFrom.equals("mode_from_setting", ignoreCase = true) || fragment.modeFrom.equals("mode_from_update_signup", ignoreCase = true)){
                // The settings flows pass no params map to FilterFragment, only the mode and its
                // questions.
                if(fragment.sortedQuestions.isNotEmpty()){
                    val bundle = Bundle()
                    bundle.putString("mode_from", fragment.modeFrom)
                    bundle.putString("mode_id", fragment.modeId.toString())
                    bundle.putSerializable("mode_sorted_list_question", ArrayList(fragment.sortedQuestions))
                    fragment.modeSettingActivity!!.openFragment("igniter.views.signup.FilterFragment", bundle)
                }
                else{
                    // The first argument is true only for "mode_from_update_signup"; the body
                    // comes from buildModeParams and this fragment receives the result.
                    fragment.modePresenter.updateMode(fragment.modeFrom.equals("mode_from_update_signup", ignoreCase = true), true, fragment.modeSettingActivity!!, fragment.buildModeParams(), fragment)
                }

            }
        }
    }

    /**
     * Insertion-ordered map holding just "mode_id" then "token", e.g. {mode_id=3, token=<stored
     * access token>}.
     */
    private fun buildModeParams() : LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["mode_id"] = modeId.toString()
        params["token"] = sessionManager.accessToken
        return params
    }
    private class BackToSettingListener(private val fragment: ModeChooseFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Back in the settings header is handed to ModeSettingActivity.
            fragment.modeSettingActivity!!.onBackPressed()
        }
    }

    private class BackToSignUpListener(private val fragment: ModeChooseFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Back in the sign-up header is handed to the sign-up activity.
            fragment.signUpActivity!!.onBackPressed()
        }
    }

    companion object {
        // Multipart form body with an empty "image" part and every entry whose key and value are non-empty
        private fun HashMap<String, String>.toRequestBody() : RequestBody {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            try {
                // The "image" part is always added first, before any map entry.
                builder.addFormDataPart("image", "")
                for (param in this.entries) {
                    val key = param.key
                    val value = param.value
                    // Empty keys or values are dropped: {name=A, bio=""} gives parts image and
                    // name only.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        builder.addFormDataPart(key, value)
                    }
                }

            } catch (e: Exception) {
                // On an exception the parts added so far are still built and returned.
                e.printStackTrace()
            }

            return builder.build()
        }
    }

}
