/*
 * Builds the search result sections for one search type, read from the fragment arguments, and
 * binds them into a content list view. Each section copies a SearchViewModel value into its own
 * list when the view is created, so later changes to that value do not alter these lists. The view
 * model is scoped to the activity, so every SearchFragment in that activity reads the same values.
 */
package app.search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding2.ContentListBindingBase
import app.channel.Navigator2
import app.model.Channel
import app.radio.RadioLambda
import app.search.SearchSection
import app.search.SearchViewModel
import app.search.SearchViewState
import app.theme.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SearchFragment : Fragment() {
    private lateinit var binding: ContentListBindingBase
    private val viewModel by activityViewModel<SearchViewModel>()
    /**
     * Both are injected lazily from Koin, on first access.
     */
    private val configRepo by inject<AppTheme>()
    private val trackingRepo by inject<Navigator2>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ContentListBindingBase.inflate(inflater, container, false)
        val view = binding.root
        // The SEARCH_TYPE argument must hold a SearchViewState. If it is absent, the cast of null
        // to this non-null type throws.
        val searchType = arguments?.getSerializable("SEARCH_TYPE") as SearchViewState

        val list =
            when (searchType) {
                SearchViewState.RADIO -> {
                    listOf<SearchSection>(
                        SearchSection(
                            "R\u00e1dios",
                            Channel(viewModel.history.value.setItems(), null, null, "PID", null),
                            SearchViewState.RADIO
                        )
                    )
                }

                // AO_VIVO yields a single videos section tagged VOD, filled from suggestions.
                SearchViewState.AO_VIVO -> {
                    listOf<SearchSection>(
                        SearchSection(
                            "Videos",
                            Channel(viewModel.suggestions.value.setItems(), null, null, "PID", null),
                            SearchViewState.VOD
                        )
                    )
                }

                // Only this case filters: any section whose channel reports empty is dropped. For
                // example, with no suggestions and no history, at most the programs and audio
                // sections remain. The other cases keep a section even when it is empty.
                SearchViewState.ALL -> {
                    arrayOf(
                        SearchSection("Videos", Channel(viewModel.suggestions.value.setItems(), null, null, "PID", null), SearchViewState.VOD),
                        SearchSection("Programas", Channel(viewModel.errorMessage.value.setItems(), null, null, "PID", null), SearchViewState.VIDEOPROGRAM),
                        SearchSection("\u00c1udios", Channel(viewModel.loading.value.setItems(), null, null, "PID", null), SearchViewState.AUDIOPROGRAM),
                        SearchSection("R\u00e1dios", Channel(viewModel.history.value.setItems(), null, null, "PID", null), SearchViewState.RADIO)
                    ).filterNot { it.channel.isEmpty() }
                }

                SearchViewState.VIDEOPROGRAM -> {
                    listOf(
                        SearchSection("Programas", Channel(viewModel.errorMessage.value.setItems(), null, null, "PID", null), SearchViewState.VIDEOPROGRAM),
                        SearchSection("\u00c1udios", Channel(viewModel.loading.value.setItems(), null, null, "PID", null), SearchViewState.AUDIOPROGRAM),
                    )
                }

                else -> {
                    // Any other search type binds an empty list.
                    emptyList()
                }
            }
        // The config receives the list and the search type, plus a RadioLambda built from the same
        // type and this fragment.
        val dispatcher =
            SearchItemConfig(
                this,
                list,
                searchType,
                RadioLambda(searchType, this)
            )
        // The list is cleared before binding, so bind starts from a cleared content list.
        binding.contentList.clear()
        binding.contentList.bind(list, dispatcher)
        return view
    }

    // Copies the observed set into a list, or gives an empty list when nothing is set yet
    private fun Any?.setItems() = if (this != null) (this as Iterable<Any>).toList() else listOf<Any>()
}
