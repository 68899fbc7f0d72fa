/*
 * Describes how a message list should refresh: a notify kind with an optional position or range
 * pair, set by the factories according to kind.
 */
package chat

data class ChatMessageNotifyData(
    val notifyType: NotifyType?,
    val position: Int? = null,
    val range: Pair<Int, Int>? = null
) {
    val type: NotifyType? get() = notifyType

    companion object {
        fun fullUpdate() = ChatMessageNotifyData(NotifyType.ALL)
        /**
         * dataSetChanged and pageAppended are aliases that build the same values as fullUpdate and
         * rangeInserted.
         */
        fun dataSetChanged() = fullUpdate()
        fun rangeInserted(range: Pair<Int, Int>) = ChatMessageNotifyData(NotifyType.INSERT_RANGE, range = range)
        fun pageAppended(range: Pair<Int, Int>) = rangeInserted(range)
        fun itemChanged(position: Int) = ChatMessageNotifyData(NotifyType.UPDATE, position)
        /**
         * Uses INSERT_RANGE_FOR_ASK_QUESTION, not rangeInserted's INSERT_RANGE, so receivers can
         * tell these inserts apart.
         */
        fun itemsInserted(range: Pair<Int, Int>) = ChatMessageNotifyData(NotifyType.INSERT_RANGE_FOR_ASK_QUESTION, range = range)
        fun itemsRemoved(range: Pair<Int, Int>) = ChatMessageNotifyData(NotifyType.DELETE_RANGE, range = range)
    }
}
