/*
 * Builds the help search screen: back, clear and filter buttons, a search box, and a category list
 * fed by the shared SearchViewModel. Each onCreateView starts a fetch of all categories. On
 * success they are stored on the view model and posted to categoriesLiveData, whose observer,
 * CategoriesConsumer with id 0, fills the list; on failure the error goes to errorLiveData.
 * Submitted queries post filtered lists to the same LiveData.
 */
package app.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHelper
import databinding.SearchFragmentBinding
import kotlinx.coroutines.launch
import navigation.Routes
import app.search2.FunctionObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.trackScreen

@StabilityInferred(parameters = 0)
class SearchFragment : Fragment() {
    val analytics by inject<AnalyticsHelper>()
    lateinit var binding: SearchFragmentBinding
    /**
     * Scoped to the activity, so its stored categories and LiveData outlive this fragment's view
     * and are shared with other fragments of that activity.
     */
    val viewModel by viewModel<SearchViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)

        binding.buttonBack.setOnClickListener(ItemTextUpdater(this, 0))

        binding.buttonClear.setOnClickListener(ItemTextUpdater(this, 1))

        // The observer is registered before the fetch starts, so the posted list reaches it.
        viewModel.categoriesLiveData.observe(
            this.viewLifecycleOwner,
            FunctionObserver(CategoriesConsumer(this, 0), 2)
        )

        val searchViewModel = viewModel
        searchViewModel.viewModelScope.launch {
            runCatching {
                searchViewModel.searchRepository.value.getCategories()
            }.onSuccess { categories ->
                searchViewModel.categories = categories
                searchViewModel.categoriesLiveData.postValue(categories)
            }.onFailure {
                searchViewModel.errorLiveData.postValue(it)
            }
        }

        binding.buttonFilter.setOnClickListener(ItemTextUpdater(this, 2))

        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))
        // Keeps the search box expanded instead of collapsed to an icon.
        binding.searchView.setIconifiedByDefault(false)
        analytics.trackScreen(Routes.help.fallbackTitle)
        analytics.trackHelp(null)

        return binding.root
    }

}
