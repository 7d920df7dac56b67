/*
 * Common parcelable shape for content items with a title, date and image.
 */
package com.telsano.sydaro.domain.model

import android.os.Parcelable

interface BaseContent : Parcelable {

    val pid: String

    val title: String

    val formattedDate: String

    val image: Image

}
