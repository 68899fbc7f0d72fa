package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.pageone.PageOneFragment
import app.pagethree.PageThreeFragment
import app.pagetwo.PageTwoFragment
import javax.inject.Inject

/**
 * Adapter that creates the pager's fragments by page index.
 */
class ChatPagerAdapter @Inject constructor(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getItem(index: Int): Fragment {
        // Each call builds a new fragment; only indices 0 to 2 are valid and any other throws.
        return when (index) {
            0 -> PageOneFragment.Companion.create()
            1 -> PageTwoFragment.Companion.create()
            2 -> PageThreeFragment.Companion.create()
            else -> throw RuntimeException("Invalid Page Index")
        }
    }

    override fun getCount(): Int {
        // Must equal the number of branches in getItem(); a larger count would reach the throwing
        // branch.
        return 3
    }
}
