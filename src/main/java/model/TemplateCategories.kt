/*
 * Wraps the template categories list as one value with list-based equality.
 */
package model

import app.model.TemplateCategory

data class TemplateCategories(val categories: List<TemplateCategory>)
