/*
 * Shows a prompt after a social sign-in, with title and provider name picked from SessionManager
 * flags. The user can close it or continue to SignUpActivity. The sign-up map from the launching
 * intent is passed on unchanged.
 */
package igniter.views.signup

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obs.CustomButton
import com.obs.CustomTextView
import com.trioangle.igniter.R
import igniter.configs.AppController
import igniter.configs.SessionManager
import javax.inject.Inject

class CreateAppleAccountActivity : AppCompatActivity() {

    @Inject
    lateinit var sessionManager: SessionManager
    private lateinit var btnCreateAccount: CustomButton
    private lateinit var tvClose: CustomTextView
    private lateinit var tvTitle: CustomTextView
    private lateinit var tvDesc: CustomTextView
    var signupData = HashMap<String,String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_apple_account)
        AppController.getAppComponent().inject(this)

        // The "map" extra is cast to HashMap<String,String> and later forwarded under the same
        // key.
        signupData = intent.getSerializableExtra("map") as HashMap<String, String>
        btnCreateAccount = findViewById(R.id.btn_createaccount)
        tvTitle = findViewById(R.id.tvTitle)
        tvDesc = findViewById(R.id.tvDesc)
        tvClose = findViewById(R.id.tv_close)

        var platform = ""
        // The Apple flag is checked first. Otherwise isGoogleSignUp chooses between the Google and
        // Facebook names.
        if(sessionManager.isAppleLogin()){
            platform = resources.getString(R.string.apple_id)
            tvTitle.text = resources.getString(R.string.apple_id_not_found)
        } else {
            platform = resources.getString(if (sessionManager.isGoogleSignUp()) R.string.google_account else R.string.facebook_account)
            tvTitle.text = resources.getString(R.string.oops)
        }

        // The provider name fills the placeholder in the description string.
        tvDesc.text = resources.getString(R.string.apple_id_not_found_message,platform)
        // Close goes through the same back handling as the system back button.
        tvClose.setOnClickListener { onBackPressed() }

        btnCreateAccount.setOnClickListener {
            val intent = Intent(this@CreateAppleAccountActivity, SignUpActivity::class.java)
            intent.putExtra("map", signupData)
            startActivity(intent)
            // Finishing here means back from SignUpActivity does not return to this prompt.
            finish()
        }

    }

}
