/*
 * Parcelable cache key of a string and string extras; its CREATOR is ParcelableFactory type 0,
 * whose reads must match the write order here.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

data class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(output: Parcel, flags: Int) {
    output.writeString(key)
    // The pair count comes first so the reader knows how many name and value strings follow.
    output.writeInt(extras.size)
    extras.forEach { (k, v) ->
      output.writeString(k)
      output.writeString(v)
    }
  }

  override fun toString(): String = "Key(key=$key, extras=$extras)"

  companion object {
    @JvmField
    @java.lang.Deprecated
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<CacheKey> = ParcelableFactory(0) as Parcelable.Creator<CacheKey>
  }

}
