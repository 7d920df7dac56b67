package channels

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.navigation.MainNavigation
import model.Program

/**
 * The channel list screen: the program the user picks (with its channel) is kept in
 * [channelsViewModel] until it is opened, once.
 */
class ChannelsFragment : Fragment() {
    val channelsViewModel: ChannelsViewModel by viewModels()
    val navigationViewModel: MainNavigation get() = (requireActivity() as MainActivity).navigationCallbacks
}

class ChannelsViewModel : ViewModel() {
    /** The picked program first, its channel second. */
    val selection = MutableLiveData<Pair<Program, Channel>?>()

    fun clearSelection() {
        selection.value = null
    }
}
