/*
 * Runs the mode-selection flow in one of three ways, chosen by the "changeModeType" extra. For the
 * settings and sign-up cases it asks ModesPresenter to load modes and picks a screen in
 * onModesLoaded. For the profile case it opens the filter page straight from the intent extras.
 * Fragments are opened through openFragment, which maps a class-path string to a fragment and
 * hands it to replaceFragment. That same string serves as the transaction tag and back-stack name,
 * and popOtherFragments compares against it. onModesLoaded can skip to HomeActivity, and back
 * handling depends on the mode type and the back-stack count.
 */
package igniter.views.modes.mode_choose_activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.trioangle.igniter.R
import igniter.configs.AppConfig
import igniter.configs.AppController
import igniter.configs.SessionManager
import igniter.data.model.ProfileField
import igniter.interfaces.ApiService
import igniter.utils.CommonMethods
import igniter.views.customize.ConfirmDialog
import igniter.views.live_call.base.BaseCallActivity
import igniter.views.live_call.call.CallStarter
import igniter.views.main.HomeActivity
import igniter.views.modes.callbacks.ModeHost
import igniter.views.modes.callbacks.ModesLoadedListener
import igniter.views.modes.choose.ModeChooseFragment
import igniter.views.modes.data.Mode
import igniter.views.modes.data.ModesPresenter
import igniter.views.signup.SignUpFilterFragment
import javax.inject.Inject

class ModeSettingActivity : BaseCallActivity(), ModesLoadedListener, ModeHost {

    private var alertDialog: AlertDialog? = null
    /**
     * Set once in onCreate, then read by onModesLoaded and onBackPressed. A null or unrecognised
     * value makes both of them do nothing.
     */
    private var changeModeType: String? = null

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var confirmDialog: ConfirmDialog

    @Inject
    lateinit var commonMethods: CommonMethods

    @Inject
    lateinit var modePresenter: ModesPresenter

    @Inject
    lateinit var callStarter: CallStarter

    var appModes = ArrayList<Mode>()
    var signupModeQuestions = ArrayList<ProfileField>()


    /**
     * Defaults to the mode-choose class path, so the settings case opens ModeChooseFragment. The
     * sign-up case also opens it when no mode is selected. replaceFragment overwrites this value
     * with each fragment it opens.
     */
    private var currentFragment = "igniter.views.modes.mode_fragment.ModeFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mode_setting)
        AppController.getAppComponent().inject(this)
        alertDialog = commonMethods.getAlertDialog(this)

        // Get extra
        changeModeType = intent.getStringExtra("changeModeType")
        when {
            // Passing ignoreCase false to equals means only an exact, case-sensitive match selects
            // a branch.
            changeModeType.equals("changeModeSettings", false) || changeModeType.equals("changeModeSignUp", false) -> {
                // The loaded lists come back through this activity as ModesLoadedListener, in
                // onModesLoaded.
                modePresenter.loadModes(true, this, this)
            }
            changeModeType.equals("changeModeProfile", false) -> {
                //Get Mode id & It's question
                val bundle = Bundle()
                // A missing "mode_id" extra falls back to 0 and is passed on as the string "0".
                bundle.putString("mode_id", intent.getIntExtra("mode_id", 0).toString())
                // Forwards the question list the caller already filtered for this mode, under the
                // key the filter fragment reads.
                bundle.putSerializable("mode_sorted_list_question", intent.getSerializableExtra("mode_sorted_list_question") as ArrayList<ProfileField>)
                bundle.putString("mode_from", "mode_from_setting")
                openFragment("igniter.views.signup.FilterFragment", bundle)
            }

        }

    }


    // ---------- This fun is used for add another fragment ----------//
    private fun replaceFragment(transaction: FragmentTransaction, newFragmentSimpleName: String, fragment: Fragment) {
        currentFragment = newFragmentSimpleName
        // This runs before the new transaction commits, so it only sees fragments that were
        // already added.
        popOtherFragments(newFragmentSimpleName)
        transaction.setReorderingAllowed(true)
        val containerId = R.id.main_content
        // The tag is the same class-path string that openFragment switches on and that popOtherFragments
        // compares against, so the three must stay identical.
        val newFragmentTag = newFragmentSimpleName
        transaction.replace(containerId, fragment, newFragmentTag)
        // Each opened fragment adds one back-stack entry, so a count of 1 in onBackPressed means
        // only the first screen is open.
        transaction.addToBackStack(newFragmentTag)
        transaction.commit()
    }


    private fun navigateToHome() {
        // The mode-selected flag is set before HomeActivity starts.
        sessionManager.setModeSelected(true)
        callStarter.fetchCommonData(this, false, false, true)
        val intent = Intent(this@ModeSettingActivity, HomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so back from
        // home cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("", true)
        startActivity(intent)

    }


    // ---------- This fun is used remove other fragment ----------//
    private fun popOtherFragments(newFragmentName: String) {
        val fragments = supportFragmentManager.fragments
        // Walks from the last fragment down to index 1, so the fragment at index 0 is never
        // checked. Each fragment whose tag differs from the new name pops one back-stack entry.
        // The animation flag is held true only around each pop.
        for (i in fragments.size - 1 downTo 1) {
            AppConfig.disableFragmentAnimations = true
            val fragment = fragments[i]
            if (fragment != null && fragment.fragmentManager != null) {
                if (newFragmentName != fragment.tag) {
                    fragment.fragmentManager!!.popBackStack()
                }

            }
            AppConfig.disableFragmentAnimations = false
        }
    }


    override fun getHostResources(): Resources {
        return resources
    }


    fun openFragment(fragmentName: String, bundle: Bundle) {
        val transaction = supportFragmentManager.beginTransaction()
        // Any other name matches no branch, and the started transaction is never committed.
        when (fragmentName) {
            "igniter.views.modes.mode_fragment.ModeFragment" -> {
                val modeChooseFragment = ModeChooseFragment()
                modeChooseFragment.arguments = bundle
                replaceFragment(transaction, "igniter.views.modes.mode_fragment.ModeFragment", modeChooseFragment)
            }

            "igniter.views.signup.FilterFragment" -> {
                val filterFragment = SignUpFilterFragment()
                filterFragment.arguments = bundle
                replaceFragment(transaction, "igniter.views.signup.FilterFragment", filterFragment)
            }

        }
    }


    /**
     * The previous lists are emptied and then replaced by the references that were passed in.
     */
    override fun onModesLoaded(modesList: ArrayList<Mode>, questionList: ArrayList<ProfileField>) {
        appModes.clear()
        signupModeQuestions.clear()
        this.appModes = modesList
        this.signupModeQuestions = questionList
        // For default mode choose fragment loading based on application mode's

        val bundle = Bundle()
        // Picks the fragment to open. Example: sign-up with modes A (id 2, selected) and B (id 5),
        // and questions for ids 2 and 5. The else branch keeps only the id-2 questions and opens
        // FilterFragment.
        val nextFragment = when {

            changeModeType.equals("changeModeSettings", false) -> {
                bundle.putString("mode_from", "mode_from_setting")
                currentFragment
            }

            changeModeType.equals("changeModeSignUp", false) -> {
                bundle.putString("mode_from", "mode_from_update_signup")
                when {
                    // If both lists are empty, go straight to the home page.
                    appModes.isEmpty() && signupModeQuestions.isEmpty() -> {
                        navigateToHome()
                        return
                    }
                    // One mode with no questions leaves nothing to ask, so the user goes straight
                    // home.
                    appModes.size == 1 && signupModeQuestions.size == 0 -> {
                        navigateToHome()
                        return
                    }
                    // If there is only one mode, open the filter page with its questions, skipping the mode choose page
                    appModes.size == 1 && signupModeQuestions.isNotEmpty() -> {
                        val modeUniqueId = appModes[0].id
                        bundle.putString("mode_id", modeUniqueId.toString())
                        // Example: mode id 3 keeps only questions whose modeId is 3.
                        val questionListArray = signupModeQuestions.filter { it.modeId == modeUniqueId }
                        bundle.putSerializable("mode_sorted_list_question", ArrayList(questionListArray))
                        "igniter.views.signup.FilterFragment"
                    }
                    // Otherwise open the filter page for the selected mode, or the mode choose page if none is selected
                    else -> {
                        // If several modes are marked selected, only the first one is used.
                        val selectedMode = appModes.filter { it.isSelected }
                        if (selectedMode.isNotEmpty()) {
                            val modeUniqueId = selectedMode[0].id
                            val selectedModeQuestionList = signupModeQuestions.filter { it.modeId == modeUniqueId }
                            when {
                                // The selected mode has no questions of its own, so the filter
                                // page is skipped.
                                selectedModeQuestionList.isEmpty() -> {
                                    navigateToHome()
                                    return
                                }
                                else -> {
                                    bundle.putString("mode_id", modeUniqueId.toString())
                                    val questionListArray = signupModeQuestions.filter { it.modeId == modeUniqueId }
                                    bundle.putSerializable("mode_sorted_list_question", ArrayList(questionListArray))
                                }
                            }

                            "igniter.views.signup.FilterFragment"
                        } else {
                            currentFragment
                        }
                    }
                }
            }
            else -> {
                // The profile case and unknown types open nothing here, because onCreate already
                // handled the profile case.
                return
            }
        }
        openFragment(nextFragment, bundle)

    }

    /**
     * Gives fragments typed access to this activity, for example its appModes, signupModeQuestions
     * and openFragment.
     */
    override fun getModeSettingActivity(): ModeSettingActivity {
        return this@ModeSettingActivity
    }

    override fun onBackPressed() {
        when {
            changeModeType.equals("changeModeSettings", false) || changeModeType.equals("changeModeSignUp", false) -> {
                // With one entry left, settings closes only this activity, while sign-up calls
                // finishAffinity to close the task's activities. With more entries, back pops one
                // screen.
                when (supportFragmentManager.backStackEntryCount) {
                    1 ->
                        if (changeModeType.equals("changeModeSettings", false)) {
                            finish()
                        } else {
                            finishAffinity()
                        }
                    else ->
                        supportFragmentManager.popBackStack()
                }
            }

            // The profile case opened a single filter page, so back always closes the activity.
            changeModeType.equals("changeModeProfile", false) -> {
                finish()
            }
        }

    }
}
