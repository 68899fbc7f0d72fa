/*
 * A labelled option with an optional icon; isSelected defaults to false.
 */
package model

data class ItemLabels(
    val id: Int,
    val icon: String?,
    val label: String,
    val isSelected: Boolean = false
)
