package model

data class ItemLabels(
    val id: Int,
    val icon: String?,
    val title: String,
    val isSelected: Boolean = false
)
