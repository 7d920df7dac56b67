/*
 * Handles clicks for the sort screen's back button and its three sort buttons, using an integer
 * option: 0 goes back, 1 is most viewed, 2 is most recent, and any other value is alphabetical. A
 * sort button toggles. If its order is already active, it goes back to the plain look and the
 * order becomes NONE. Otherwise it takes the selected look, sets its order and resets the other
 * two buttons. The view model's sortOrder decides which case applies. After either case the search
 * is rerun with the stored query, so the results follow the new order.
 */
package app.search

import android.view.View
import androidx.core.content.ContextCompat
import app.R
import com.google.android.material.button.MaterialButton

/**
 * The fragment gives access to both the shared view model and the binding. The binding is
 * lateinit, so a click must only arrive after onCreateView has assigned it, which holds because
 * that method registers these listeners.
 */
class SortClickListener(
    private val fragment: SortFragment,
    private val option: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                // Does nothing when the fragment has no activity; the return skips the search
                // rerun.
                fragment.activity?.onBackPressed()

                return
            }

            1 -> {
                // The clicked view must be a MaterialButton, or this cast throws.
                val button = view as MaterialButton
                // A detached fragment has no context; returning here skips both the restyle and
                // the search.
                val context = fragment.context ?: return

                // The branch is chosen from sortOrder, not from button.isSelected, so the view
                // model is the source of truth for the toggle.
                when (fragment.viewModel.sortOrder) {
                    // Tapping the active button clears it: the text goes back to seagreen on a
                    // raywhite tint and the order becomes NONE. The other buttons are left as they
                    // are.
                    SortOrder.MOSTVIEW -> {
                        button.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )
                        button.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        button.isSelected = false
                        fragment.viewModel.sortOrder = SortOrder.NONE
                    }

                    // From any other order, this button is painted raywhite on seagreen and
                    // becomes MOSTVIEW. For example, from ALFABETICAL the alphabetical button is
                    // reset, which is why both other buttons are restyled here.
                    SortOrder.MOSTRECENT,
                    SortOrder.ALFABETICAL,
                    SortOrder.NONE -> {
                        button.setTextColor(
                            context.resources.getColor(
                                R.color.raywhite,
                            ),
                        )
                        button.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.seagreen,
                            )
                        button.isSelected = true
                        fragment.viewModel.sortOrder = SortOrder.MOSTVIEW

                        fragment.binding.buttonMostRecent.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )

                        fragment.binding.buttonMostRecent.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        fragment.binding.buttonMostRecent.isSelected = false

                        fragment.binding.buttonAlphabetical.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )

                        fragment.binding.buttonAlphabetical.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        fragment.binding.buttonAlphabetical.isSelected = false
                    }
                }

                // Runs after both branches, so clearing to NONE also reruns the search, now
                // ordered by relevance. An empty query makes this a no-op.
                fragment.viewModel.search(
                    fragment.viewModel.query,
                )
            }

            // Same toggle as option 1, for most recent: the active order MOSTRECENT clears to
            // NONE, and any other order switches to MOSTRECENT.
            2 -> {
                val button = view as MaterialButton
                val context = fragment.context ?: return

                when (fragment.viewModel.sortOrder) {
                    SortOrder.MOSTRECENT -> {
                        button.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )
                        button.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        button.isSelected = false
                        fragment.viewModel.sortOrder = SortOrder.NONE
                    }

                    // The most viewed and alphabetical buttons are reset, so only one sort button
                    // looks selected at a time.
                    SortOrder.MOSTVIEW,
                    SortOrder.ALFABETICAL,
                    SortOrder.NONE -> {
                        button.setTextColor(
                            context.resources.getColor(
                                R.color.raywhite,
                            ),
                        )
                        button.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.seagreen,
                            )
                        button.isSelected = true
                        fragment.viewModel.sortOrder =
                            SortOrder.MOSTRECENT

                        fragment.binding.buttonMostViewed.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )

                        fragment.binding.buttonMostViewed.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        fragment.binding.buttonMostViewed.isSelected = false

                        fragment.binding.buttonAlphabetical.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )

                        fragment.binding.buttonAlphabetical.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        fragment.binding.buttonAlphabetical.isSelected = false
                    }
                }

                // Reruns the search with the new order, for both the clear and the select case.
                fragment.viewModel.search(
                    fragment.viewModel.query,
                )
            }

            else -> {
                // Reached for option 3 and for any other value not matched above, so an unknown
                // code acts as the alphabetical button.
                val button = view as MaterialButton
                val context = fragment.context ?: return

                when (fragment.viewModel.sortOrder) {
                    // Tapping the active alphabetical button clears the order to NONE and restores
                    // the plain look.
                    SortOrder.ALFABETICAL -> {
                        button.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )
                        button.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        button.isSelected = false
                        fragment.viewModel.sortOrder = SortOrder.NONE
                    }

                    // From MOSTVIEW, MOSTRECENT or NONE, the order becomes ALFABETICAL and the
                    // other two buttons are reset.
                    SortOrder.MOSTVIEW,
                    SortOrder.MOSTRECENT,
                    SortOrder.NONE -> {
                        button.setTextColor(
                            context.resources.getColor(
                                R.color.raywhite,
                            ),
                        )
                        button.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.seagreen,
                            )
                        button.isSelected = true
                        fragment.viewModel.sortOrder = SortOrder.ALFABETICAL

                        fragment.binding.buttonMostViewed.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )

                        fragment.binding.buttonMostViewed.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        fragment.binding.buttonMostViewed.isSelected = false

                        fragment.binding.buttonMostRecent.setTextColor(
                            context.resources.getColor(
                                R.color.seagreen,
                            ),
                        )

                        fragment.binding.buttonMostRecent.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.raywhite,
                            )
                        fragment.binding.buttonMostRecent.isSelected = false
                    }
                }

                // Reruns the search with the stored query under the order chosen above.
                fragment.viewModel.search(
                    fragment.viewModel.query,
                )
            }
        }
    }
}
