/*
 * Builds the contact form. It fills name and email from the stored session, sets up category and
 * device spinners, and keeps submit enabled only while both spinners are off their first entry.
 * Back, close and submit taps go to HelpClickListener, which for submit reads the form and sends
 * it through the view model. The view model's loginResult is observed for the view's lifetime, and
 * screen tracking plus a navigation event are sent each time the view is created.
 */
package app.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.EventType
import com.telsano.sydaro.R
import app.binding2.SettingsFormBindingBase
import navigation.ContactRoutes
import app.search2.FunctionObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.trackScreen

class ContactFragment : Fragment(), AdapterView.OnItemSelectedListener {
    val analytics by inject<AnalyticsHelper>()
    /**
     * Set in onCreateView; the click listener and updateButtonState read it, so they need the view
     * to exist.
     */
    lateinit var binding: SettingsFormBindingBase
    val viewModel by viewModel<BannerItemUpdater>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFormBindingBase.inflate(inflater, container, false)
        val root = binding.root

        binding.buttonBack.setOnClickListener(HelpClickListener(this, 0))
        binding.buttonClose.setOnClickListener(HelpClickListener(this, 1))

        // When getSession returns null, the name and email fields show placeholder text.
        val loadResult = viewModel.sessionRepository.value.getSession()
        val user = loadResult?.first

        binding.textName.setText(user?.name ?: "nome")
        binding.textEmail.setText(user?.email ?: "email")

        val categoryArray = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.help_categories,
            R.layout.spinner_item
        )
        categoryArray.setDropDownViewResource(R.layout.spinner_item)
        binding.spinnerCategory.setAdapter(categoryArray)
        // Both spinners report to this fragment, so any change rechecks the submit button.
        binding.spinnerCategory.setOnItemSelectedListener(this)

        val deviceArray = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.help_devices,
            R.layout.spinner_item
        )
        deviceArray.setDropDownViewResource(R.layout.spinner_item)
        binding.spinnerDevice.setAdapter(deviceArray)
        binding.spinnerDevice.setOnItemSelectedListener(this)

        binding.buttonSubmit.setOnClickListener(HelpClickListener(this, 2))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.loginResult.observe(
            viewLifecycleOwner,
            FunctionObserver(F4.a_2(this, 20), 1)
        )

        analytics.trackScreen(ContactRoutes.contact.fallbackTitle)
        AnalyticsManager.sendEvent(
            AnalyticsEvent(EventType.NAVIGATION, "page_help_contact", "Fale Conosco")
        )
        return root
    }

    /**
     * Any selection, including a move back to position 0, rechecks the button.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        updateButtonState()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        updateButtonState()
    }

    fun updateButtonState() {
        // Position 0 counts as no choice: category 2 with device 0 leaves submit disabled.
        val validCategory = binding.spinnerCategory.getSelectedItemPosition() != 0
        val validDevice = binding.spinnerDevice.getSelectedItemPosition() != 0
        binding.buttonSubmit.setEnabled(validCategory && validDevice)
    }
}
