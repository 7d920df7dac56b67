/*
 * Behaves as a plain VideoView, except that every size change, after the normal handling in super,
 * is logged through AdsLogger as the new width and height followed by the old ones, one value per
 * line.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.utils.RuntimeMarker

@RuntimeMarker
class DmImaVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        AdsLogger.d("==>\t w=$w")
        AdsLogger.d("==>\t h=$h")
        AdsLogger.d("==>\t oldw=$oldw")
        AdsLogger.d("==>\t oldh=$oldh")
    }
}
