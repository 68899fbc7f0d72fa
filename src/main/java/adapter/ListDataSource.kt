package adapter

abstract class ListDataSource(items: MutableList<Any?>? = null) {

    val items = mutableListOf<Any?>()

    init {
        // This is the constructor list; the property above is already initialized, so setItems can
        // copy into it.
        items?.let { setItems(it) }
    }

    /** @return size of data list */
    val count: Int
        get() = (if (!isLooping && isFiltered) filteredItems else this.items).size

    private val filteredItems by lazy { mutableListOf<Any?>() }

    /** @return total size of data list, whether filtered or not */
    fun getTotalCount() = items.size

    /**
     * Indicates whether item positions wrap around the data list.
     */
    var isLooping = false
    /**
     * Only filterRange changes it.
     */
    var isFiltered = false
        private set

    /**
     * Gets item in specific position either from [items]
     * or [filteredItems].
     * @param position position in the specific list
     * @return item returned from specific position or null if position is
     * invalid
     */
    fun getItem(position: Int): Any? {
        // Looping overrides the filter: while isLooping, count and reads use the full list even
        // when a range is set.
        return if (!isLooping && isFiltered) {
            if (isValidIndex(position, filteredItems)) filteredItems[position] else null
        } else {
            if (isValidIndex(position, items)) items[position] else null
        }
    }

    fun isValidIndex(index: Int, dataList: List<Any?>): Boolean {
        // Valid indexes run from 0 to size - 1; an empty list rejects all.
        return !dataList.isEmpty() && index >= 0 && dataList.size > index
    }

    /**
     * Replaces the data list with the given items.
     * @param innerDataList data list to be set
     */
    fun setItems(innerDataList: MutableList<Any?>) {
        items.clear()
        // The elements are copied, so later changes to the passed list do not reach items;
        // filteredItems keeps its contents until filterRange runs again.
        items.addAll(innerDataList)
    }

    /**
     * Filters data list to a range of values. If specified range is not valid,
     * works as if no filter is defined.
     * Setting start and end indexes of filtered list to -1 removes filter.
     * @param start start index of filtered list
     * @param end end index of filtered list
     */
    fun filterRange(start: Int, end: Int) {
        // Any invalid bound clears the filter instead of throwing, which is how -1, -1 removes it.
        if (start < 0 || end < 0 || start > end || !isValidIndex(start, items) || !isValidIndex(end, items)) {
            isFiltered = false
            filteredItems.clear()
            return
        }
        isFiltered = true
        filteredItems.clear()
        // Both bounds are inclusive: start 2, end 4 on six items keeps items 2, 3 and 4.
        for (index in start..end) {
            filteredItems.add(items[index])
        }
    }
}
