package app.popup

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.jalrivio.chatbot.R

class KeyboardPopup(activity: Activity) : PopupWindow(activity) {
    private val activity: Activity
    private val anchorView: View?
    private val popupView: View

    /** Returns the height of the soft-keyboard when in portrait orientation */
    var portraitKeyboardHeight: Int = 0

    /**
     * Returns the height of the soft-keyboard when not in portrait orientation
     */
    var landscapeKeyboardHeight: Int = 0

    init {
        this.activity = activity

        // Set PopupWindow Width & Height
        width = 0
        // Zero width keeps the popup invisible, while full height lets its visible frame follow
        // the bottom of the resized window.
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Inflate & Set PopupWindow View
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflater.inflate(R.layout.popup_window, null, false)
        setContentView(popupView)

        // Set Soft Input Mode & Input Method Mode
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        // With ADJUST_RESIZE set above, the keyboard shrinks this window, so rect.bottom moves up
        // by the keyboard height.
        inputMethodMode = INPUT_METHOD_NEEDED
        this.anchorView = activity.findViewById<View>(android.R.id.content) // get absolute/anchor view
        // Runs on every layout pass of the popup, so each keyboard show, hide or resize triggers a
        // new measurement.
        popupView.viewTreeObserver.addOnGlobalLayoutListener({ onLayoutChanged(this) })
    }

    /**
     * Returns the current screen orientation from the activity's resource configuration.
     *
     * @return an integer value indicating the current screen orientation
     */
    fun getOrientation(): Int {
        return activity.getResources().getConfiguration().orientation
    }

    /** Calculate the keyboard height based on orientation and WindowSize */
    fun updateKeyboardHeight() {
        // Get Screen Size & Visible Frame Size
        val screenPoint = Point()
        activity.getWindowManager().getDefaultDisplay().getSize(screenPoint)
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)

        // Get Screen Orientation
        val orientation: Int = getOrientation()


        // Calculate Keyboard Size using: Screen_Height - (Visible Display Area)
        val keyboardHeight: Int = screenPoint.y - rect.bottom
        // Example: screen height 2000 and visible bottom 1200 give 800. A zero result reports 0
        // but leaves both stored heights untouched, so the last known height per orientation
        // survives a hide.
        if (keyboardHeight == 0) {
            onKeyboardHeightChanged(0, orientation)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portraitKeyboardHeight = keyboardHeight
            onKeyboardHeightChanged(portraitKeyboardHeight, orientation)
        } else {
            this.landscapeKeyboardHeight = keyboardHeight
            onKeyboardHeightChanged(landscapeKeyboardHeight, orientation)
        }
    }

    /*
     * Called after keyboard height is calculated; does nothing
     *
     * @param height keyboard height
     * @param orientation current screen orientation
     */
    fun onKeyboardHeightChanged(height: Int, orientation: Int) {}

    companion object {
        private fun onLayoutChanged(`this$0`: KeyboardPopup) {
            if (`this$0`.popupView != null) {
                `this$0`.updateKeyboardHeight()
            }
        }
    }
}
