/*
 * Holds one category title with its id and order value as plain data.
 */
package app.model

data class CategoryTitleItem(val id: Int, val title: String, val order: Int)
