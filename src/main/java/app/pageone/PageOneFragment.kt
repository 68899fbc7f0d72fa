/*
 * Shows the fragment_onboard_first layout with no state or logic of its own; create() builds a new
 * instance that takes no arguments.
 */
package app.pageone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrivio.chatbot.R

class PageOneFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboard_first, container, false)

    companion object {
        fun create() = PageOneFragment()
    }
}
