/*
 * Immutable state for the templates chat page: auth status, category selection, the typed message,
 * its character limit, recording flags and the input method. The getters are recomputed from these
 * fields on every read and turn them into Android visibility constants, colors and placeholder
 * text.
 */
package app.chat.templates

import android.content.Context
import android.view.View
import app.chat.ChatIndicatorType
import com.jalrivio.chatbot.R
import androidx.core.content.ContextCompat as ContextColors
import app.model.CategoryTitleItem
import app.model.TemplateCategory
import db.AuthStatus

/**
 * maxMessageCharacterLimit has no default, so every construction must pass it; the other fields
 * start as a loading, empty, typing state.
 */
data class TemplatesPageViewState(
    val status: AuthStatus = AuthStatus.LOADING,
    val selectedCategoryIndex: Int = 0,
    val categoryTitles: List<CategoryTitleItem> = emptyList(),
    val categories: List<TemplateCategory> = emptyList(),
    val message: String = "",
    val maxMessageCharacterLimit: Int,
    val userInputs: List<String> = emptyList(),
    val isRecording: Boolean = false,
    val isRecordProcess: Boolean = false,
    val chatMethodType: ChatIndicatorType = ChatIndicatorType.TYPING,
) {

    /**
     * Hidden when the message has non-whitespace text or a record process runs; for message "  "
     * isBlank is true, so it stays VISIBLE unless isRecordProcess.
     */
    val placeholderVisibility: Int get() = if (message.isBlank().not().and(message.isEmpty().not()).or(isRecordProcess)) View.INVISIBLE else View.VISIBLE

    val loadingVisibility: Int get() = if (isRecording) View.VISIBLE else View.INVISIBLE

    /**
     * GONE also removes the view from layout, unlike INVISIBLE used by the neighbouring getters.
     */
    val recordProcessVisibility: Int get() = if (isRecordProcess) View.VISIBLE else View.GONE

    fun getPlaceholder(context: Context) =
        context.getString(
            if (isRecordProcess) R.string.loading
            else R.string.predefined_question_first
        )

    /**
     * Any non-empty message, even whitespace, selects the green color.
     */
    fun getContentColor(context: Context) = ContextColors.getColor(
        context,
        if (message != "") R.color.chat_sender_content_green_color
        else R.color.chat_sender_unselected_card_stroke_color
    )

    fun getTextColor(context: Context): Int = ContextColors.getColor(
        context,
        if (message != "") R.color.chat_sender_content_green_color
        else R.color.chat_sender_unselected_card_stroke_color
    )

    /**
     * A whitespace-only message still enables sending.
     */
    val isSendEnabled: Boolean get() = message.isNotEmpty().and(isRecordProcess.not())

    /**
     * Evaluates to VISIBLE exactly when message is non-empty, whatever isRecordProcess is, because
     * the second clause also needs a non-empty message.
     */
    val messageVisibility: Int get() = if (message.isNotEmpty().or(message.isNotEmpty().and(isRecordProcess.not()))) View.VISIBLE else View.INVISIBLE
}
