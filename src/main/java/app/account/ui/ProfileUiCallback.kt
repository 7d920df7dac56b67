/*
 * Acts as one function object whose kind, fixed at construction, decides what it does with the
 * value passed to it. Kind 0 shows a list of avatars in a three-column grid. Kind 1 closes the
 * screen once finished becomes true. Every other kind, such as the 2 given to the adapter's item
 * clicks, opens an edit dialog for the tapped Avatar. The dialog's gallery, camera and submit
 * buttons hand the same AvatarDialog to their listeners, and the result is always Unit.
 */
package app.account.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.detail.DetailClickListener
import app.dialogs.AvatarDialog
import app.ui.profile.AvatarAdapter
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.R
import com.telsano.sydaro.data.Avatar

class ProfileUiCallback(
    private val owner: ProfileFragment,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when(kind) {
            0 -> {
                val fragment = owner
                // This cast checks only that o is a List, so an element of another type fails
                // later, when the adapter reads it.
                val avatars = o as List<Avatar>
                fragment.requireBinding().recyclerView.layoutManager =
                    GridLayoutManager(fragment.context, 3)
                fragment.requireBinding().recyclerView.adapter =
                    AvatarAdapter(
                        avatarList = avatars,
                        onItemClick = ProfileUiCallback(fragment, 2)
                    )
                fragment.requireBinding()
            }
            1 -> {
                // Throws if o is null or not a Boolean; a false value does nothing.
                val finished = o as Boolean
                if (finished) {
                    owner.activity?.onBackPressed()
                }
            }
            else -> {
                val fragment = owner
                val avatar = o as Avatar
                // Inflate the custom layout for the dialog
                val dialogView =
                    (fragment.context
                        ?.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                        ) as LayoutInflater)
                        .inflate(R.layout.dialog_edit_image_options, null)

                // Build the dialog
                val context = fragment.requireContext()
                val dialogBuilder = AlertDialog.Builder(context)
                dialogBuilder.setView(dialogView)
                val dialog = dialogBuilder.create()
                // The buttons below get this wrapper rather than the raw AlertDialog, and the
                // wrapper is what gets shown at the end.
                val avatarDialog = AvatarDialog(dialog, context, null)
                (Glide.with(fragment) as R2.c)
                    .k(avatar.imageUrl)
                    .Q(g0.k.c)
                    .g(R.drawable.img_loading)
                    .T(R.drawable.img_loading)
                    .P()
                    .r(R.drawable.img_loading)
                    .J(dialogView.findViewById<ImageView>(R.id.preview_image))
                dialogView
                    .findViewById<TextView>(R.id.button_select_gallery)
                    .setOnClickListener(AvatarDialogClickListener(avatarDialog, fragment, 0))
                dialogView
                    .findViewById<ImageButton>(R.id.button_take_camera)
                    .setOnClickListener(AvatarDialogClickListener(avatarDialog, fragment, 1))
                dialogView
                    .findViewById<MaterialButton>(R.id.button_submit)
                    .setOnClickListener(
                        DetailClickListener(
                            fragment,
                            avatar,
                            6,
                            avatarDialog
                        )
                    )
                avatarDialog.show()
            }
        }
        return Unit
    }
}
