/*
 * Host activity that sets a subclass's layout, overlays a centred progress bar that starts hidden,
 * and returns errors to its caller as an activity result.
 */
package base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.evtetra.sdk.R
import com.evtetra.sdk.base.EvteTraError

abstract class BaseVerificationActivity : AppCompatActivity() {
    private val progressBar by lazy { ProgressBar(this).apply { visibility = View.GONE } }

    abstract fun getGetLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getGetLayoutId())
        // Added after setContentView so the bar sits above the layout, centred by the FrameLayout
        // gravity.
        addContentView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun toggleLoading(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun returnToAppViaException(error: EvteTraError) {
        // The result code is RESULT_OK even here; the false status extra and the exception extra
        // tell the caller it failed.
        setResult(Activity.RESULT_OK, Intent().putExtra("VALIDATION_STATUS", false).putExtra("VALIDATION_EXCEPTION", error))
        finish()
    }

    override fun onBackPressed() {
        val screen = supportFragmentManager.findFragmentById(R.id.verification_container) as? BaseFragment<*, *>
        // Finishes outright only when the fragment in verification_container opts in; otherwise
        // normal back handling runs.
        if (screen?.canWhenBackCloseEvteTra == true) finish() else super.onBackPressed()
    }
}
