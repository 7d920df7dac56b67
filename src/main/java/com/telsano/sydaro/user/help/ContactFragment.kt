/*
 * Collects a support contact message. The screen fills name and email from the logged user, offers
 * category and device spinners, and sends the chosen labels plus the body text through
 * ContactViewModel. The send button is enabled only while neither spinner sits on its first entry,
 * and it is rechecked on every selection change. The view model posts a Boolean on
 * contactResultLiveData, and a true result opens a success dialog whose dismissal navigates back.
 */
package com.telsano.sydaro.user.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.R
import com.telsano.sydaro.base.dialog.CustomAlertDialog
import com.telsano.sydaro.databinding.FragmentContactBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.UserContactDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the selection listener for both spinners, so events from either one arrive in the same
 * two callbacks.
 */
class ContactFragment : Fragment(), AdapterView.OnItemSelectedListener {

    /**
     * Assigned in onCreateView before any setup helper reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContactBinding

    private val analyticsManager: AnalyticsManager by inject()

    val mViewModel: ContactViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentContactBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Both the back arrow and the header act as back navigation.
        binding.contentDetailBackButton.setOnClickListener { activity?.onBackPressed() }
        binding.contentDetailHeader.setOnClickListener { activity?.onBackPressed() }

        setUser()
        setSpinners()
        setButton()
        setResultObserver()

        analyticsManager.firebaseScreen(UserContactDestination.screenName)
        analyticsManager.audienceOnSeeHelpContact()

        return root
    }

    private fun setResultObserver() {
        // Tying the observer to viewLifecycleOwner drops it with the view; a false result is
        // ignored, so a failed send shows nothing here.
        mViewModel.contactResultLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showDialog()
            }
        }
    }

    private fun showDialog() {
        val view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_contact_success, null)
        val dialog = requireContext().run {
            // Any dismissal, by button or otherwise, runs this listener and leaves the contact
            // screen.
            CustomAlertDialog.Builder(this)
                .setView(view)
                .setOnDismissListener { activity?.onBackPressed() }
                .create()
        }

        // Both buttons only dismiss; the dismiss listener is what goes back, once.
        view.findViewById<ImageButton>(R.id.alert_close_image_button).setOnClickListener {
            dialog.dismiss()
        }

        view.findViewById<MaterialButton>(R.id.alert_button).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun setButton() {

        binding.contactButton.setOnClickListener {

            // Spinner display labels are sent as-is; the view model maps the device label to 1 or
            // 2 only for its two exact strings, and any other label becomes 0.
            mViewModel.sendContact(binding.contactCategorySpinner.selectedItem.toString(), binding.contactDevicesSpinner.selectedItem.toString(), binding.contactBody.text.toString())

        }

    }

    private fun setSpinners() {

        ArrayAdapter.createFromResource(requireContext(), R.array.contact_categories, R.layout.spinner_dropdown_item).also { adapter ->

            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            binding.contactCategorySpinner.adapter = adapter
            binding.contactCategorySpinner.onItemSelectedListener = this

        }

        ArrayAdapter.createFromResource(requireContext(), R.array.contact_devices, R.layout.spinner_dropdown_item).also { adapter ->

            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            binding.contactDevicesSpinner.adapter = adapter
            binding.contactDevicesSpinner.onItemSelectedListener = this

        }

    }

    private fun setUser() {

        // When there is no logged user, or its first is null, the field shows the fixed fallback
        // text.
        binding.nameEdittextview.setText(mViewModel.userRepository.getLoggedUser()?.first?.name ?: "nome")
        binding.emailEdittextview.setText(mViewModel.userRepository.getLoggedUser()?.first?.email ?: "email")

    }

    /**
     * Clearing a selection rechecks the button the same way a new selection does.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

        updatePostButton()

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        updatePostButton()

    }

    fun updatePostButton() {

        // For example, category at position 3 with device at 0 leaves the button disabled; it
        // enables only once both positions are non-zero.
        binding.contactButton.isEnabled = (binding.contactCategorySpinner.selectedItemPosition != 0) && (binding.contactDevicesSpinner.selectedItemPosition != 0)

    }

    companion object {

        /**
         * Takes no arguments and sets nothing on the new instance.
         */
        fun newInstance(
        ) = ContactFragment().apply {

        }

    }
}
