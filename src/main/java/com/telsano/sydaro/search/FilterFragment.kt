/*
 * Shows a sort panel of three toggle buttons whose choice is kept as orderBy in the
 * activity-scoped SearchViewModel. When the view is created, the button matching the stored option
 * is painted in the selected style, and then each button's click listener changes orderBy and
 * repaints. The selected style is colorPrimary text over a colorGrayPrimary tint with isSelected
 * true, and the unselected style is the reverse. Tapping the selected button clears the choice to
 * NONE, and tapping any other button selects it and unselects the other two; in both cases
 * doSearch reruns the search at once.
 */
package com.telsano.sydaro.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.R
import com.telsano.sydaro.databinding.FragmentFilterBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.FilterDestination

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class FilterFragment: Fragment() {

    /**
     * Scoped to the host activity, so this instance is shared with anything else in that activity
     * that asks for SearchViewModel, and orderBy outlives this fragment's view.
     */
    private val searchViewModel: SearchViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView; reading it before then, including from setUpOrderButtons, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFilterBinding

    private val analyticsManager: AnalyticsManager by inject()

    companion object{
        // Takes no arguments, because the fragment reads all of its state from the shared view
        // model.
        fun newInstance(): FilterFragment{
            return FilterFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_filter,container,false)

        // The view lifecycle is the owner, not the fragment, because the fragment can outlive the
        // views this binding holds.
        binding= FragmentFilterBinding.bind(view).apply {
            lifecycleOwner=viewLifecycleOwner
        }

        // The label text is set in code rather than taken from resources, and the order-button row
        // is forced visible.
        binding.filterLabel.text="Ordenar"
        binding.orderButtonsLayout.visibility= View.VISIBLE

        // Only the button for the stored option is restyled; the other two keep the look the
        // layout gives them. NONE, or any other value, falls to the empty branch, so no button
        // starts selected. Nothing is restyled if the fragment has no context.
        context?.let {context->
            when(searchViewModel.orderBy){
                SearchViewModel.OrderByFilterOption.MOSTVIEW->{
                    binding.mostPopularButton.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    binding.mostPopularButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorGrayPrimary)
                    binding.mostPopularButton.isSelected=true
                }
                SearchViewModel.OrderByFilterOption.MOSTRECENT->{
                    binding.mostRecentButton.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    binding.mostRecentButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorGrayPrimary)
                    binding.mostRecentButton.isSelected=true
                }
                SearchViewModel.OrderByFilterOption.ALFABETICAL->{
                    binding.alfabeticalButton.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    binding.alfabeticalButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorGrayPrimary)
                    binding.alfabeticalButton.isSelected=true
                }
                else->{}
            }
        }

        // Closing goes through the host activity's back handling. No apply step is needed, because
        // each button tap has already updated orderBy and rerun the search.
        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Must come after binding is assigned, since each listener reaches the sibling buttons
        // through binding.
        setUpOrderButtons()

        // Sent on every view creation, so it is reported again whenever the view is rebuilt.
        analyticsManager.firebaseScreen(FilterDestination.screenName)

        return view
    }

    private fun setUpOrderButtons(){

        // Example: with orderBy MOSTRECENT, a tap here selects this button, sets MOSTVIEW and
        // unselects the recent and alphabetical buttons. A second tap takes the MOSTVIEW branch,
        // unselects this button and sets NONE, which leaves no button selected.
        binding.mostPopularButton.setOnClickListener { view->
            context?.let {context->
                when(searchViewModel.orderBy){
                    SearchViewModel.OrderByFilterOption.MOSTVIEW->{
                        (view as MaterialButton).let {
                            it.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                            it.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                            it.isSelected=false
                        }
                        // The other two buttons are not touched here; they were unselected when
                        // this option was chosen.
                        searchViewModel.orderBy=SearchViewModel.OrderByFilterOption.NONE
                    }
                    SearchViewModel.OrderByFilterOption.ALFABETICAL,
                    SearchViewModel.OrderByFilterOption.MOSTRECENT,
                    SearchViewModel.OrderByFilterOption.NONE->{
                        (view as MaterialButton).let {
                            it.setTextColor(context.resources.getColor(R.color.colorPrimary))
                            it.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorGrayPrimary)
                            it.isSelected=true
                        }
                        searchViewModel.orderBy=SearchViewModel.OrderByFilterOption.MOSTVIEW

                        // Both other buttons are reset whichever one was selected before, which
                        // keeps at most one button in the selected style.
                        binding.mostRecentButton.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                        binding.mostRecentButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                        binding.mostRecentButton.isSelected=false

                        binding.alfabeticalButton.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                        binding.alfabeticalButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                        binding.alfabeticalButton.isSelected=false
                    }
                }

                // Runs after every tap, a deselection included, so results follow the new order or
                // NONE at once. A tap while the fragment has no context changes neither orderBy
                // nor the results.
                searchViewModel.doSearch()
            }
        }

        // Same toggle as the popular button, for MOSTRECENT: selecting it resets the popular and
        // alphabetical buttons, and tapping it again sets NONE.
        binding.mostRecentButton.setOnClickListener { view ->
            context?.let {context->
                when(searchViewModel.orderBy){
                    SearchViewModel.OrderByFilterOption.MOSTVIEW,
                    SearchViewModel.OrderByFilterOption.ALFABETICAL,
                    SearchViewModel.OrderByFilterOption.NONE->{
                        (view as MaterialButton).let {
                            it.setTextColor(context.resources.getColor(R.color.colorPrimary))
                            it.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorGrayPrimary)
                            it.isSelected=true
                        }
                        searchViewModel.orderBy=SearchViewModel.OrderByFilterOption.MOSTRECENT

                        binding.mostPopularButton.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                        binding.mostPopularButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                        binding.mostPopularButton.isSelected=false

                        binding.alfabeticalButton.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                        binding.alfabeticalButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                        binding.alfabeticalButton.isSelected=false
                    }
                    SearchViewModel.OrderByFilterOption.MOSTRECENT->{
                        (view as MaterialButton).let {
                            it.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                            it.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                            it.isSelected=false
                        }
                        searchViewModel.orderBy=SearchViewModel.OrderByFilterOption.NONE
                    }
                }
                searchViewModel.doSearch()
            }
        }

        // Same toggle for ALFABETICAL: tapping it while it is selected returns orderBy to NONE.
        binding.alfabeticalButton.setOnClickListener { view ->
            context?.let {context->
                when(searchViewModel.orderBy){
                    SearchViewModel.OrderByFilterOption.MOSTRECENT,
                    SearchViewModel.OrderByFilterOption.MOSTVIEW,
                    SearchViewModel.OrderByFilterOption.NONE->{
                        (view as MaterialButton).let {
                            it.setTextColor(context.resources.getColor(R.color.colorPrimary))
                            it.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorGrayPrimary)
                            it.isSelected=true
                        }
                        searchViewModel.orderBy=SearchViewModel.OrderByFilterOption.ALFABETICAL

                        binding.mostPopularButton.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                        binding.mostPopularButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                        binding.mostPopularButton.isSelected=false

                        binding.mostRecentButton.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                        binding.mostRecentButton.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                        binding.mostRecentButton.isSelected=false
                    }
                    SearchViewModel.OrderByFilterOption.ALFABETICAL->{
                        (view as MaterialButton).let {
                            it.setTextColor(context.resources.getColor(R.color.colorGrayPrimary))
                            it.backgroundTintList=ContextCompat.getColorStateList(context,R.color.colorPrimary)
                            it.isSelected=false
                        }
                        searchViewModel.orderBy=SearchViewModel.OrderByFilterOption.NONE
                    }
                }
                searchViewModel.doSearch()
            }
        }
    }

}
