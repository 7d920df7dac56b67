/*
 * Builds the sort screen: inflates and binds its layout, shows the header and title, and paints
 * the button for the current sortOrder as selected. It then registers a SortClickListener on each
 * button with that button's option code and records a screen view. The view model is scoped to the
 * activity, so the sortOrder and query changed here are the ones the search screen uses.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.R
import app.analytics.AnalyticsHelper
import app.binding2.FragmentSortBinding
import app.navigation.Destination
import app.tracking.trackScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@StabilityInferred(parameters = 0)
class SortFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws. SortClickListener reaches the buttons
     * through it.
     */
    lateinit var binding: FragmentSortBinding

    /**
     * Scoped to the hosting activity, so this screen and the search screen share one instance and
     * its sortOrder outlives this fragment.
     */
    val viewModel: SearchViewModel by activityViewModel()

    /**
     * Injected lazily by Koin, so it is only resolved when trackScreen runs.
     */
    private val trackerLazy: AnalyticsHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        val view =
            inflater.inflate(
                R.layout.fragment_sort,
                container,
                false,
            )

        binding =
            FragmentSortBinding.bind(
                view,
            )

        // Lets LiveData used in the layout's binding expressions update only while the view's
        // lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.textTitle.text = "Ordenar"

        binding.headerContainer.visibility = View.VISIBLE

        // A local copy lets the null check smart-cast. Without a context, no button is shown as
        // selected.
        val context = context

        if (context != null) {
            // Only the active button is restyled, with the same selected colors that
            // SortClickListener uses; the others keep their layout styling. For NONE, every button
            // keeps the layout's look.
            when (viewModel.sortOrder) {
                SortOrder.MOSTVIEW -> {
                    binding.buttonMostViewed.setTextColor(
                        context.resources.getColor(
                            R.color.raywhite,
                        ),
                    )

                    binding.buttonMostViewed.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context,
                            R.color.seagreen,
                        )
                    binding.buttonMostViewed.isSelected = true
                }

                SortOrder.MOSTRECENT -> {
                    binding.buttonMostRecent.setTextColor(
                        context.resources.getColor(
                            R.color.raywhite,
                        ),
                    )

                    binding.buttonMostRecent.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context,
                            R.color.seagreen,
                        )
                    binding.buttonMostRecent.isSelected = true
                }

                SortOrder.ALFABETICAL -> {
                    binding.buttonAlphabetical.setTextColor(
                        context.resources.getColor(
                            R.color.raywhite,
                        ),
                    )

                    binding.buttonAlphabetical.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context,
                            R.color.seagreen,
                        )
                    binding.buttonAlphabetical.isSelected = true
                }

                SortOrder.NONE -> {
                }
            }
        }

        // These codes must match SortClickListener's branches: 0 back, 1 most viewed, 2 most
        // recent, and 3 falls into its alphabetical else branch.
        binding.buttonBack.setOnClickListener(
            SortClickListener(
                this,
                0,
            ),
        )

        binding.buttonMostViewed.setOnClickListener(
            SortClickListener(
                this,
                1,
            ),
        )

        binding.buttonMostRecent.setOnClickListener(
            SortClickListener(
                this,
                2,
            ),
        )

        binding.buttonAlphabetical.setOnClickListener(
            SortClickListener(
                this,
                3,
            ),
        )

        // Runs on every onCreateView, so each time the view is recreated another screen view is
        // recorded.
        trackerLazy.trackScreen(
            Destination.SORT.screenName,
        )

        return view
    }
}
