/*
 * A row view for one radio content item that inflates item_radio_layout into itself and shows the
 * title and a rounded thumbnail. A tap on the thumbnail calls onPlayAction, and a tap anywhere
 * else on the row calls onClickAction. Both pass this row, so the caller can mark it with
 * togglePlaying. The last row hides its divider.
 */
package com.telsano.sydaro.radio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image

class RadioItemLayout(val content: Content,
                context: Context,
                attrs: AttributeSet?,
                isLastItem : Boolean,
                onClickAction : ((RadioItemLayout) -> Unit)? = null,
                onPlayAction : ((RadioItemLayout) -> Unit)? = null
) : ConstraintLayout(context, attrs) {

    private var view: View

    private val contentThumb: ImageView
    private val contentTitle: TextView
    private val playingAnimation : LottieAnimationView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this layout itself, so the listener set on view
        // is set on the row.
        view = inflater.inflate(R.layout.item_radio_layout, this, true)
        contentThumb = view.findViewById(R.id.episode_thumb)
        contentTitle = view.findViewById(R.id.episode_title)
        playingAnimation = view.findViewById(R.id.playing_animation)

        contentTitle.text = content.title

        // The thumbnail's height is read before the view has been measured, when a new view
        // reports 0. A failed load shows the fallback drawable. Corners are rounded by 5 pixels
        // after centre-inside scaling.
        GlideApp.with(context)
            .load(content.image.getImageUrl(contentThumb.height, Image.Type.Background))
            .error(R.drawable.ic_log_jovenp)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transforms(CenterInside(), RoundedCorners(5))
            .into(contentThumb)

        // The thumbnail has its own click listener, so a tap on it runs only the play callback and
        // not the row callback.
        contentThumb.setOnClickListener { onPlayAction?.invoke(this) }

        view.setOnClickListener { onClickAction?.invoke(this) }

        if (isLastItem) view.findViewById<View>(R.id.divider).visibility = View.GONE
    }

    /**
     * For creating rows in code without attributes; here both callbacks must be non-null.
     */
    constructor(content: Content,
                context: Context,
                isLastItem : Boolean = false,
                onClickAction : (RadioItemLayout) -> Unit,
                onPlayAction : (RadioItemLayout) -> Unit
    ) : this(content, context, null, isLastItem, onClickAction, onPlayAction)

    /**
     * Playing shows the accent title colour and the animation; not playing shows a white title and
     * hides the animation. The title's selected state follows the same flag.
     */
    fun togglePlaying(playing : Boolean) {
        contentTitle.setTextColor(resources.getColor(if (playing) R.color.colorAccent else android.R.color.white))
        playingAnimation.visibility = if (playing) View.VISIBLE else View.GONE
        contentTitle.isSelected = playing
    }
}
