/*
 * View state for one template bottom-sheet page. It resolves the question's content-type code once
 * and exposes View visibility values, so at most one input group is VISIBLE for any type. It also
 * chooses the label for the page's action button.
 */
package app.template

import android.content.Context
import android.view.View
import com.jalrivio.chatbot.R
import app.question.QuestionModel

data class TemplateBottomSheetDialogPageViewState(
    val question: QuestionModel,
    val hasNext: Boolean
) {
    /**
     * Null for an unknown code, which makes every visibility getter return View.GONE.
     */
    private val type: ContentType? = ContentType.fromContentType(question.contentType)

    /**
     * The last page, where hasNext is false, shows the generate label instead of next.
     */
    fun getButtonText(context: Context): String =
        if (hasNext) context.getString(R.string.next) else context.getString(R.string.generate)

    fun getTextInputVisibility(): Int =
        if (type == ContentType.TEXT_INPUT) View.VISIBLE else View.GONE

    /**
     * All four selection variants, with or without icons, share one selection widget.
     */
    fun getSelectionVisibility(): Int =
        if (type == ContentType.SINGLE_SELECTION ||
            type == ContentType.MULTI_SELECTION ||
            type == ContentType.SINGLE_SELECTION_WITH_ICON ||
            type == ContentType.MULTI_SELECTION_WITH_ICON)
            View.VISIBLE else View.GONE

    fun getDatePickerVisibility(): Int =
        if (type == ContentType.DATE_PICKER) View.VISIBLE else View.GONE

    fun getPickerVisibility(): Int =
        if (type == ContentType.PICKER) View.VISIBLE else View.GONE

    fun getSliderVisibility(): Int =
        if (type == ContentType.SLIDER) View.VISIBLE else View.GONE
}
