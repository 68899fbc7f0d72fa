/*
 * Maps ISO-8601 duration strings such as P3D to a number of free-trial days.
 */
package app.billing

enum class TrialPeriod(val value: String, val freeDay: Int) {
    FREE_TRIAL_3_DAY(value = "P3D", freeDay = 3),
    FREE_TRIAL_7_DAY(value = "P7D", freeDay = 7);

    companion object {
        /**
         * A null or unmatched value returns null.
         */
        fun fromValue(value: String?): TrialPeriod? = entries.find { it.value == (value ?: "") }
    }

}
