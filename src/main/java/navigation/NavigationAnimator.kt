/*
 * Holds optional animation resources for enter, exit and pop transitions; null means none is given
 * for that transition.
 */
package navigation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

data class NavigationAnimator(
    @AnimRes @AnimatorRes val enterAnim: Int? = null,
    @AnimRes @AnimatorRes val exitAnim: Int? = null,
    @AnimRes @AnimatorRes val popEnterAnim: Int? = null,
    @AnimRes @AnimatorRes val popExitAnim: Int? = null,
)
