/*
 * Lists plan billing periods, each paired with its string value.
 */
package app.billing

enum class PlanPeriod(val value: String) {
  WEEKLY("weekly"),
  WEEKLY_FT("weekly_ft"),
  MONTHLY("monthly"),
  YEARLY("yearly");

  companion object
}
