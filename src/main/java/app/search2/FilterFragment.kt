/*
 * Shows the view model's suggestions as a vertical list and hands each emitted set to
 * FilterObserver, which builds the adapter. FilterInitializer feeds both lazies. Kind 0 gives the
 * activity passed to ViewModelProvider2. Kind 1 gives the Navigator2 used once a picked item's
 * message arrives.
 */
package app.search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.RecyclerListBinding
import app.search.DelegatingObserver
import app.search.SearchViewModel
import app.search.ViewModelProvider2

class FilterFragment : Fragment() {

    /**
     * Assigned in onCreateView before the observer is registered, since FilterObserver sets the
     * adapter through it.
     */
    internal lateinit var binding: RecyclerListBinding
    internal val viewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelProvider2(this, FilterInitializer(this, 0), 5))

    internal val repositoryLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, FilterInitializer(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        (viewModelLazy.value as SearchViewModel).suggestions.observe(
            viewLifecycleOwner,
            DelegatingObserver(FilterObserver(this, 0), 3)
        )

        return binding.root
    }
}
