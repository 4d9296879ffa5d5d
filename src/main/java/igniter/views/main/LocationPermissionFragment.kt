/*
 * Shows a prompt screen that walks the user first to the location permission and then to turning
 * on GPS, and hands off to the host activity once both are in place. onCreate injects the helpers
 * and takes the HomeActivity from the host, which must implement ActivityListener. onCreateView
 * binds the title, body and button views. onResume picks the prompt's texts and the button's
 * action through updateDialogContent. The button then loops through checkAndRequestPermissions and
 * checkLocationService until GPS is on, when HomeActivity.onLocationEnabled is called.
 */
package igniter.views.main

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.obs.CustomButton
import com.obs.CustomTextView
import com.trioangle.igniter.R
import igniter.configs.AppController
import igniter.configs.Constants
import igniter.configs.PermissionHelper
import igniter.interfaces.ActivityListener
import igniter.utils.CommonMethods

class LocationPermissionFragment : Fragment() {


    /**
     * Set by the injection in onCreate; it must be in place before onResume or the button reads
     * denied permissions.
     */
    lateinit var runTimePermission: PermissionHelper

    lateinit var commonMethods: CommonMethods
    private lateinit var alertDialogLocationService: AlertDialog
    private lateinit var alertDialogForPermission: AlertDialog

    
    private lateinit var btnContinue: CustomButton

    private lateinit var tvEnableLocation: CustomTextView
    private lateinit var tvLocationContent: CustomTextView

    /**
     * Assigned only in onCreate when the host implements ActivityListener; every later use
     * dereferences it with !!, so it has to be set by then.
     */
    private var mActivity: HomeActivity? = null


    private var mListener: ActivityListener? = null
    private lateinit var mResources:Resources

    /**
     * Called only after no permission is denied. It shows the GPS prompt if the GPS provider is
     * off, and otherwise tells the activity that location is ready.
     */
    private fun checkLocationService() {
        val manager = mActivity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER )) {
            val tvEnableLocationText: String = resources.getString(R.string.where_are_you)
            val tvLocationContentText: String = resources.getString(R.string.enable__gps_location_1)
            val btnContinueText: String = resources.getString(R.string.enable_service)
            updateDialogContent(true, tvEnableLocationText, tvLocationContentText, btnContinueText, true)
        } else {
            mActivity!!.onLocationEnabled();
        }
    }

    /**
     * The two flags pick what the button does: openSettings false re-runs the permission check,
     * openSettings true with isLocationService opens system location settings, and openSettings
     * true without it opens this app's details page.
     */
    private fun updateDialogContent(isLocationService:Boolean, tvEnableLocationText:String, tvLocationContentText:String, btnContinueText:String, openSettings:Boolean) {
        tvEnableLocation.setText(tvEnableLocationText)
        tvLocationContent.setText(tvLocationContentText)
        btnContinue.setText(btnContinueText)
        // Each call replaces the previous click listener, so only the latest prompt's action runs.
        btnContinue.setOnClickListener(View.OnClickListener {
            if (openSettings) {
                if (isLocationService) {
                    // Started from the activity, so the result code REQUEST_LOCATION_SETTINGS
                    // comes back to HomeActivity.
                    mActivity!!.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            HomeActivity.REQUEST_LOCATION_SETTINGS)
                } else {
                    openAppSettings(mActivity!!)
                }
            } else {
                checkAndRequestPermissions(Constants.PERMISSIONS_LOCATION)
            }
        })
    }

    /**
     * Tests only the permissions passed in. If any are still denied, a rationale case shows the
     * "try again" prompt that leads to app settings, and any other case asks the system again.
     * With nothing denied, it moves on to the GPS check.
     */
    private fun checkAndRequestPermissions(permission: Array<String>) {
        val denied = runTimePermission.getDeniedPermissions(mActivity, permission)
        if (denied.isNotEmpty()) {
            val array = denied.toTypedArray()
            val rationale: Boolean = runTimePermission.shouldShowRationale(mActivity, array)
            if (rationale) {
                val tvEnableLocationText: String = resources.getString(R.string.oops)
                val tvLocationContentText: String = resources.getString(R.string.enable_location_content_1)
                val btnContinueText: String = resources.getString(R.string.try_again)
                updateDialogContent(false, tvEnableLocationText, tvLocationContentText, btnContinueText, true)
            } else {
                // Request code 150 identifies this request in the permission result callback.
                ActivityCompat.requestPermissions(mActivity!!, permission, 150)
            }
        } else {
            checkLocationService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because commonMethods is used a few lines below.
        AppController.getAppComponent().inject(this);

        try {
            // A host that does not implement ActivityListener fails this cast. A null activity
            // leaves mListener null and skips the setup.
            mListener = activity as ActivityListener?
            if (mListener != null) {
                // Falls back to the activity's own resources when the listener gives none.
                mResources = mListener!!.resources ?: activity!!.resources
                mActivity = mListener!!.homeActivity
                alertDialogLocationService = commonMethods.getAlertDialogLocationService(mActivity)
                alertDialogForPermission = commonMethods.getAlertDialogForPermission(mActivity);
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("Profile must implement ActivityListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_location_permission, container, false)

        tvEnableLocation = view.findViewById(R.id.tv_enable_location)
        tvLocationContent = view.findViewById(R.id.tv_enable_location_content)
        btnContinue = view.findViewById(R.id.btn_enable_permission)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Re-runs checkAndRequestPermissions with only the permissions the user just denied. If
     * nothing was denied, it goes straight on to the GPS check.
     */
    override fun onRequestPermissionsResult(requestCode:Int, permissions: Array<String>, grantResults: IntArray) {
        println("Never Ask again : ")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val denied = runTimePermission.getDeniedPermissionsFromResults(permissions, grantResults)
        if (denied.isNotEmpty()) {
            // Recorded before the re-check, so later rationale decisions can tell the first ask
            // apart from a repeat one.
            runTimePermission.markFirstTimePermissionAsked();
            val array = denied.toTypedArray()
            checkAndRequestPermissions(array)
        } else {
            checkLocationService()
        }
    }

    // Re-checks the location permission and GPS state whenever the fragment resumes
    override fun onResume() {
        super.onResume()
        println("On Resume LocationPermissionFragment")
        // Rationale is computed even when nothing is denied, so the second branch below can still
        // show the "try again" prompt.
        val blockedPermission = runTimePermission.getDeniedPermissions(mActivity, Constants.PERMISSIONS_LOCATION)
        val array = blockedPermission.toTypedArray()
        val rationale: Boolean = runTimePermission.shouldShowRationale(mActivity, array)
        val manager = mActivity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With a permission denied, rationale true gives the app-settings prompt, and rationale
        // false gives the "allow" prompt, whose button asks the system directly.
        if (blockedPermission.isNotEmpty()) {
            if (rationale) {
                val tvEnableLocationText: String = resources.getString(R.string.oops)
                val tvLocationContentText: String = resources.getString(R.string.enable_location_content_1)
                val btnContinueText: String = resources.getString(R.string.try_again)
                updateDialogContent(false, tvEnableLocationText, tvLocationContentText, btnContinueText, true)
            } else {
                val tvEnableLocationText: String = resources.getString(R.string.enable_location)
                val tvLocationContentText: String = resources.getString(R.string.enable_location_content_1)
                val btnContinueText: String = resources.getString(R.string.allow_location)
                updateDialogContent(false, tvEnableLocationText, tvLocationContentText, btnContinueText, false)
            }
        } else {
            if (rationale) {
                val tvEnableLocationText: String = resources.getString(R.string.oops)
                val tvLocationContentText: String = resources.getString(R.string.enable_location_content_1)
                val btnContinueText: String = resources.getString(R.string.try_again)
                updateDialogContent(false, tvEnableLocationText, tvLocationContentText, btnContinueText, true)
            } else if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val tvEnableLocationText: String = resources.getString(R.string.where_are_you)
                val tvLocationContentText: String = resources.getString(R.string.enable__gps_location_1)
                val btnContinueText: String = resources.getString(R.string.enable_service)
                updateDialogContent(true, tvEnableLocationText, tvLocationContentText, btnContinueText, true)
            }
        }
    }

    companion object {

        /**
         * Builds a package: URI from the application's package name, so the settings screen opens
         * on this app's own details page, and starts it with REQUEST_APP_SETTINGS so the activity
         * gets the result.
         */
        fun openAppSettings(context:AppCompatActivity) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val packageName = context.applicationContext.packageName
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            context.startActivityForResult(intent, HomeActivity.REQUEST_APP_SETTINGS)
        }
    }
}
