/*
 * Holds the views of one square card layout, looked up once when the holder is built, so
 * ChannelAdapter only sets the image and title on each bind.
 */
package app.radio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

class ChannelViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    val icon: ImageView = itemView.findViewById(R.id.card_image)
    val title: TextView = itemView.findViewById(R.id.card_title)

    // Looked up but not read anywhere
    val lottie: LottieAnimationView = itemView.findViewById(R.id.lottieAnimationView)
}
