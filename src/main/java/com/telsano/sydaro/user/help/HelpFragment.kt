/*
 * Shows a help page that lists FAQ entries from a view model shared with the host activity, and
 * offers search, back navigation and a contact button. onCreateView inflates the binding and wires
 * every listener. It registers the observer on faqCategoriesLiveData before calling
 * loadCategories, so each emitted list reaches populateFaqOptions. Search submissions with text go
 * to searchFaq. populateFaqOptions rebuilds the list with a fresh adapter, and each adapter's leaf
 * clicks open a web view and log analytics.
 */
package com.telsano.sydaro.user.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsano.sydaro.databinding.FragmentHelpPageBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.Link
import com.telsano.sydaro.domain.navigation.destination.HelpDestination
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class HelpFragment : Fragment() {

    companion object {
        fun newInstance() = HelpFragment()
    }

    private val analyticsManager: AnalyticsManager by inject()
    /**
     * Scoped to the activity rather than the fragment, so the same instance is kept across
     * recreation of this fragment.
     */
    private val viewModel: HelpViewModel by sharedViewModel()
    lateinit var binding: FragmentHelpPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHelpPageBinding.inflate(inflater, container, false)

        binding.contentDetailBackButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.contentDetailHeader.setOnClickListener {
            activity?.onBackPressed()
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even while the
        // view model lives on.
        viewModel.faqCategoriesLiveData.observe(viewLifecycleOwner) {
            populateFaqOptions(it)
        }
        viewModel.loadCategories()

        binding.contactButton.setOnClickListener {
            goToContact()
        }

        setSearchView()

        analyticsManager.firebaseScreen(HelpDestination.screenName)
        analyticsManager.audienceOnSeeHelp()
        return binding.root
    }

    private fun goToContact() {
        withMainActivity {
            navigation.navigateToUserContact()
        }
    }

    private fun setSearchView() {
        binding.searchView.setOnQueryTextListener(object: androidx.appcompat.widget.SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Null or blank submissions are ignored. Returning false leaves the SearchView to
                // run its default submit action.
                if (!query.isNullOrBlank()) {
                    viewModel.searchFaq(query)
                }
                return false
            }

            // Typing alone never triggers a search; only submitting does.
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }

        })
        // Keeps the search field expanded instead of collapsed to an icon.
        binding.searchView.setIconifiedByDefault(false)
    }

    private fun populateFaqOptions(itens: List<Link>) {
        // Hidden on every emission, so an empty result also ends the loading state.
        binding.loadingAnimation.visibility = View.GONE

        if (itens.isEmpty()) {
            binding.faqRecycler.visibility = View.GONE
            binding.textSearchEmpty.visibility = View.VISIBLE
        } else {
            binding.faqRecycler.visibility = View.VISIBLE
            binding.textSearchEmpty.visibility = View.GONE
        }

        // A new layout manager and adapter are set for each emission, which replaces the previous
        // list entirely.
        binding.faqRecycler.layoutManager = LinearLayoutManager(context)
        binding.faqRecycler.adapter = HelpRecyclerAdapter(itens) { link ->
            withMainActivity {
                navigation.navigateToWebView(link.pid)
            }

            // Both analytics calls use the clicked link's title, so views of individual entries
            // are told apart from the plain page view.
            analyticsManager.firebaseScreen(HelpDestination.screenName, parentTitle = link.title)
            analyticsManager.audienceOnSeeHelp(link.title)
        }
    }
}
