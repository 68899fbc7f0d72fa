package model

import android.content.Context
import android.view.View
import com.jalrivio.chatbot.R

/** State of the onboarding pager: the page [index], its button text and the legal footer on the last page. */
data class MenuItemModel(val index: Int = 0) {

    fun pageAt(index: Int) = copy(index = index)

    fun getButtonText(context: Context): String =
        context.getString(if (index == LAST_PAGE) R.string.button_continue else R.string.next)

    fun getTitle(context: Context): String =
        context.getString(
            R.string.sign_in_footer_text,
            "https://legal.example/terms_of_use.html",
            "https://legal.example/privacy_policy.html"
        )

    fun getVisibility() = if (index == LAST_PAGE) View.VISIBLE else View.INVISIBLE

    private companion object {
        const val LAST_PAGE = 2
    }
}
