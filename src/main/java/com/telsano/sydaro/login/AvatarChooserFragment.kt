/*
 * Shows a three-column grid of avatars from AvatarViewModel and asks the user to confirm one in a
 * dialog before saving it. onCreateView registers the observers, then starts loading. Tapping a
 * cell opens openConfirmDialog. Its confirm button calls setAvatar, and a true updateResult takes
 * the user back.
 */
package com.telsano.sydaro.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.base.dialog.CustomAlertDialog
import com.telsano.sydaro.data.Avatar
import com.telsano.sydaro.databinding.FragmentAvatarChooserBinding
import com.telsano.sydaro.domain.navigation.destination.UserAvatarChooserDestination
import com.telsano.sydaro.user.AvatarViewModel
import com.telsano.sydaro.user.profile.AvatarChooserRecyclerAdapter
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AvatarChooserFragment : Fragment() {

    private val viewModel: AvatarViewModel by viewModel()
    private val analyticsManager: AnalyticsManager by inject()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAvatarChooserBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAvatarChooserBinding.inflate(inflater, container, false)

        // Each emitted list replaces both the layout manager and the adapter, so the grid is
        // rebuilt rather than updated in place.
        viewModel.avatarListLiveData.observe(viewLifecycleOwner) { avatarList ->
            binding.avatarGrid.apply {
                layoutManager = GridLayoutManager(this@AvatarChooserFragment.context, 3)
                adapter = AvatarChooserRecyclerAdapter(avatarList) {
                    openConfirmDialog(it)
                }
            }
        }

        // Only true leaves the screen; false keeps the grid open and shows nothing here.
        viewModel.updateResult.observe(viewLifecycleOwner) { success ->
            if (success) {
                activity?.onBackPressed()
            }
        }

        binding.contentDetailBackButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.contentDetailHeader.setOnClickListener {
            activity?.onBackPressed()
        }

        // Runs every time the view is created, so returning to this fragment reloads the list.
        viewModel.loadAvatars()

        analyticsManager.firebaseScreen(UserAvatarChooserDestination.screenName)

        return binding.root
    }
    private fun openConfirmDialog(avatar: Avatar) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_change_avatar, null)

        val dialog = CustomAlertDialog.Builder(requireContext())
            .setView(view)
            .create()

        // The image is not written to the disk cache. The same placeholder covers loading, load
        // errors and a null URL.
        GlideApp.with(this).load(avatar.imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_photo_placeholder)
            .fallback(R.drawable.ic_photo_placeholder)
            .circleCrop()
            .placeholder(R.drawable.ic_photo_placeholder)
            .into(view.findViewById<ImageView>(R.id.alert_condition_imageview))

        // Cancel and close both dismiss the dialog and also leave the whole chooser screen.
        view.findViewById<TextView>(R.id.alert_cancel_textview).setOnClickListener {
            dialog.dismiss()
            activity?.onBackPressed()
        }

        view.findViewById<ImageButton>(R.id.alert_close_image_button).setOnClickListener {
            dialog.dismiss()
            activity?.onBackPressed()
        }

        // Confirm only dismisses the dialog; leaving the screen waits for the updateResult
        // observer.
        view.findViewById<MaterialButton>(R.id.alert_button).setOnClickListener {
            viewModel.setAvatar(avatar)
            dialog.dismiss()
        }

        dialog.show()
    }

    companion object {
        fun newInstance() = AvatarChooserFragment()
    }
}
