/*
 * Cache entry that pairs a bitmap with untyped extras; it is not parcelable.
 */
package app.parcel

import android.graphics.Bitmap

data class CacheValue(val bitmap: Bitmap, val extras: Map<*, *>) {

  override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"

}
