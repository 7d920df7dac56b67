package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.telsano.sydaro.R

/** The home screen's header of the view-based UI: menu, search, home and profile buttons. */
class HomeFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val root: View) {
        val menuButton: ImageButton = root.findViewById(R.id.menuButton)
        val searchButton: ImageButton = root.findViewById(R.id.searchButton)
        val homeButton: ImageButton = root.findViewById(R.id.homeButton)
        val profileButton: ImageButton = root.findViewById(R.id.profileButton)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_home_header, container, false))
        return binding.root
    }
}
