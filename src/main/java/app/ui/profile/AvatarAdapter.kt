/*
 * Adapter that binds a fixed list of avatars into a RecyclerView. Each row inflates avatar_item as
 * a FrameLayout and wraps it in an AvatarViewHolder. Binding loads the avatar's image URL through
 * Glide, with a placeholder drawable, and reports taps on the image by position to the optional
 * ProfileUiCallback.
 */
package app.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.ProfileUiCallback
import app.location.GlideRequests
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import com.telsano.sydaro.data.Avatar

class AvatarAdapter(

    private val avatars: List<Avatar>,
    private val avatarListener: ProfileUiCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = avatars.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // This cast holds because onCreateViewHolder only ever creates AvatarViewHolder.
        val avatarHolder = holder as AvatarViewHolder

        val avatar = avatars[position]

        val ctx = avatarHolder.itemView.context

        (Glide.with(ctx) as GlideRequests)
            .load(avatar.imageUrl)
            .Q(g0.k.b)
            .g(R.drawable.ic_placeholder_rect288)
            .T(R.drawable.ic_placeholder_rect288)
            .P()
            .r(R.drawable.ic_placeholder_rect288)
            .into(avatarHolder.avatarImage)

            .apply {
                // The lambda captures the position at bind time. A recycled view gets a new
                // listener on its next bind, and a null callback makes taps do nothing.
                avatarHolder.avatarImage.setOnClickListener {
                    avatarListener?.onAvatarClicked(position)
                }
            }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.avatar_item, parent, false) as FrameLayout

        return AvatarViewHolder(view)
    }
}
