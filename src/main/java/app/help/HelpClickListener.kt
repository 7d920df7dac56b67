/*
 * Handles the contact form's buttons by id: 0 and 1 both go back, and any other id submits. Submit
 * reads the spinner texts and the message, then in the view model's scope maps the device text to
 * a platform code and calls fetchPage. A success is posted to loginResult, which ContactFragment
 * observes.
 */
package app.help

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HelpClickListener(
    val fragment: ContactFragment,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.id) {
            0 -> this.fragment.activity?.onBackPressed()
            1 -> this.fragment.activity?.onBackPressed()
            else -> {
                val helpViewModel = this.fragment.viewModel
                // Form values are read before launching, so the coroutine sends the form as it was
                // at tap time.
                val category = this.fragment.binding.spinnerCategory.selectedItem.toString()
                val plataformaPosition = this.fragment.binding.spinnerDevice.selectedItem.toString()
                val message = this.fragment.binding.editQuery.text.toString()
                helpViewModel.viewModelScope.launch {
                    // A failure from fetchPage is caught and dropped: nothing is posted, so the
                    // observer sees no change.
                    runCatching {
                        val sessionRepository = helpViewModel.sessionRepository.value
                        // Selected device mapped to its platform code
                        val plataforma = when (plataformaPosition) {
                            "Aplicativo iOS" -> 1
                            "Aplicativo Android" -> 2
                            else -> 0
                        }
                        // For example, "Aplicativo Android" sends platform 2, and any unmatched
                        // text sends 0.
                        sessionRepository.fetchPage(category, plataforma, message)
                    }.onSuccess { result ->
                        helpViewModel.loginResult.postValue(result)
                    }
                }
            }
        }
    }
}
