/*
 * Parcelable pair of an image bitmap and its blurred copy, either possibly null.
 */
package com.telsano.sydaro.domain.ui.util

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ImageWithBlur(
    val bitmap: Bitmap? = null,
    val blurredBitmap: Bitmap? = null
) : Parcelable
