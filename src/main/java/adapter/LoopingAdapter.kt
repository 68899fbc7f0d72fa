/*
 * Turns list items into display text, formatting each through an optional title formatter and,
 * when looping is on, wrapping any integer position into range. Selection is a plain position set
 * from outside, and reading the current item notifies the selection listener first.
 */
package adapter

import decoration.Decorator

open class LoopingAdapter(items: MutableList<Any?>? = null) : ListDataSource(items) {

    interface SelectionListener {
        fun onSelected()
    }

    private var selectedPosition = 0

    private var selectionListener: SelectionListener? = null

    private var itemBinder: ((dataBinding: Any, item: Any) -> Unit)? = null
    private var titleFormatter: ((item: Any?) -> String?)? = null

    fun getItem2(position: Int): Any? = getItem(position)

    /**
     * Falls back to toString when no formatter is set or it yields null, and to an empty string
     * for a null item.
     */
    open fun formatItem(item: Any?): String = titleFormatter?.invoke(item) ?: item?.toString() ?: ""

    open fun getItemText(position: Int): String {

        val count = count
        if (count == 0) return ""

        if (isLooping) {
            // Kotlin's % keeps the dividend's sign, so a negative remainder is shifted up: with
            // count 5, position -7 gives -2, then 3.
            val calculatedPosition = position % count
            val itemsCount = if (calculatedPosition < 0) calculatedPosition + count else calculatedPosition
            return formatItem(getItem(itemsCount))
        } else {
            if (position < 0 || count <= position) return ""
            return formatItem(getItem(position))
        }
    }



    fun getCurrentItem(): Any? {
        selectionListener?.onSelected()
        return getItem2(selectedPosition)
    }

    fun setSelectionListener(selectionListener: SelectionListener?) {
        this.selectionListener = selectionListener
    }

    fun setObserver(observer: Observer?) {
    }

    fun setTitleFormatter(titleFormatter: ((item: Any?) -> String?)?) {
        this.titleFormatter = titleFormatter
    }

    fun setItemBinder(itemBinder: ((dataBinding: Any, item: Any) -> Unit)?) {
        this.itemBinder = itemBinder
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setDecorator(decorator: Decorator?) {
    }

}
