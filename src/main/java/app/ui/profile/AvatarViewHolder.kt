/*
 * View holder that looks up the avatar ImageView once, when the holder is built, so each bind
 * reuses it.
 */
package app.ui.profile

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.R

class AvatarViewHolder(val containerView: FrameLayout) : RecyclerView.ViewHolder(containerView) {

    val avatarImage: ImageView = containerView.findViewById(R.id.avatarImageView)
}
