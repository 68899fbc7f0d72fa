/*
 * Describes one navigation request: the target destination, an optional back stack pop target and
 * whether it is inclusive, arguments, animations and fragment navigator extras.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.fragment.FragmentNavigator

data class NavigationData(
    @IdRes val destinationId: Int,
    @IdRes val popupTo: Int? = null,
    val popupToInclusive: Boolean = false,
    val args: Bundle? = null,
    val navigationAnimator: NavigationAnimator? = null,
    val fragmentNavigationExtras: FragmentNavigator.Extras? = null,
)
