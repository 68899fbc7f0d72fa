/*
 * Groups a category's title, optional icon and order value with its template items.
 */
package app.model

data class TemplateCategory(
    val id: Int,
    val title: String,
    val icon: String?,
    val order: Int,
    val templates: List<TemplateItem>
)
