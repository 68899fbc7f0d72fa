package com.jalrivio.chatbot.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.jalrivio.chatbot.ui.base.BaseActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.jalrivio.chatbot.R
import com.evtetra.sdk.VerifyCompleteListener
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.base.EvteTraError
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityLoginBinding
import javax.inject.Inject
import app.util3.homeIntent
import app.util3.observeNonNull

/**
 * The activity that hosts the login navigation and handles Google and phone sign in.
 */
@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {
    /**
     * Client used to start the Google sign in flow.
     */
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * A reference to the activity view model that holds [this] activity data.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Layout used in the activity.
     */
    override fun getLayoutId() = R.layout.activity_login

    /**
     * A reference to the navigation controller that navigates between screens.
     */
    private val navController by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on first access, which is setupNavigationListener in onCreate. The cast throws
        // if the container holds another fragment type.
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentLogin) as NavHostFragment
        hostFragment.navController
    }

    /**
     * Launches the Google sign in intent and handles its result.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered as a property initializer so it exists before the activity is started, as the
        // result API requires.
        handleSignInResult(it)
    }

    /**
     * Listener that receives verification results from EvteTra.
     */
    private val verifyListener = object : VerifyCompleteListener {
        /**
         * Called when verification succeeds.
         *
         * @param sessionId The session identifier of the completed verification.
         */
        override fun onSuccess(sessionId: String) {
            viewModel.signInWithSessionId(sessionId)
        }

        /**
         * Called when verification fails.
         *
         * @param error The verification error.
         */
        override fun onFail(error: EvteTraError) {
            Toast.makeText(this@LoginActivity, error.message, Toast.LENGTH_SHORT).show()
            // Only failure clears the phone loading state here, while success hands the session to
            // the view model.
            viewModel.dismissPhoneLoader()
        }
    }

    /**
     * Called when the activity is created.
     */
    override fun onCreate(state: Bundle?) {
        // Call the super's method to be lifecycle aware.
        super.onCreate(state)
        // Configure the navigation.
        setupNavigationListener()
        // Check for interrupted session.
        EvteTra.checkInterruptedSession(verifyListener)
        // Observe navigation.
        viewModel.navigationEvent.observeNonNull(this) {
            navigate(navController, it)
        }
        // Observe navigation to home.
        viewModel.goToHomeActivity.observe(this) {
            // Start home then finish current activity.
            startActivity(
                homeIntent(),
            )
            // finish() ends this activity after home is started, so it does not remain beneath
            // home.
            finish()
        }
        // Observe phone verification requests.
        viewModel.submitPhoneNumber.observe(this) {
            // Start verification.
            startVerification(it.countryCode, it.phoneNumber)
        }
        // Observe Google sign in requests.
        viewModel.triggerGoogleSignInLauncher.observe(this) {
            startGoogleSignIn()
        }
        // Observe errors.
        viewModel.showErrorMessage.observe(this) { message ->
            // Show the error message via toast.
            Toast.makeText(this, message ?: getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes activity results to EvteTra.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Call the super's method to be lifecycle aware.
        super.onActivityResult(requestCode, resultCode, data)
        // Pass results to verify.
        EvteTra.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sets up a destination change listener that tracks the current fragment.
     */
    private fun setupNavigationListener() {
        // Fires on every destination change, and at once for the current destination if there is
        // one, so the view model's current id stays in step.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Set the id of the current fragment.
            viewModel.setCurrentFragmentId(destination.id)
        }
    }

    /**
     * Signs in with the last signed-in Google account, or launches the sign in intent.
     */
    private fun startGoogleSignIn() {
        // A cached account skips the sign in screen and goes straight to the view model.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            viewModel.signInWithGoogleTokens(account)
        } else {
            // The result is delivered to handleSignInResult through the launcher.
            signInLauncher.launch(googleSignInClient.signInIntent)
        }
    }

    /**
     * Handles the result of the Google sign in intent.
     */
    private fun handleSignInResult(activityResult: ActivityResult) {
        try {
            // Only RESULT_OK carries an account. Other codes that are not cancel do nothing and
            // leave the loading state as it is.
            if (activityResult.resultCode == RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                // getResult throws ApiException when Google sign in failed, which is caught below.
                val account = task.getResult(ApiException::class.java)
                // A null account throws here, and only ApiException is caught below.
                viewModel.signInWithGoogleTokens(account!!)
            } else if (activityResult.resultCode == RESULT_CANCELED) {
                viewModel.dismissGoogleLoader()
            }
        } catch (exception: ApiException) {
            // Failures with a cancelled result show no snackbar, and all others show the exception
            // message.
            if (activityResult.resultCode != RESULT_CANCELED) {
                Snackbar.make(binding.root, exception.message.toString(), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Start verification.
     *
     * @param countryCode The country code.
     * @param phoneNumber Local phone number.
     */
    private fun startVerification(
        countryCode: String,
        phoneNumber: String,
    ) {
        // Results arrive on verifyListener, and onActivityResult forwards the activity results
        // EvteTra needs.
        EvteTra.startVerification(this, verifyListener, countryCode, phoneNumber)
    }
}
