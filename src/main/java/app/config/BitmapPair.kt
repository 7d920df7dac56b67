/*
 * Holds two optional bitmaps as a Parcelable. Reading them back from a Parcel is delegated to a
 * creator that ParcelCreatorFactory builds.
 */
package app.config

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.navigation2.ParcelCreatorFactory

class BitmapPair(
    val firstBitmap: Bitmap?,
    val secondBitmap: Bitmap?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the first bitmap, then the second. The delegated creator has to read them in this
     * same order, because Parcel data is positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(firstBitmap, flags)
        dest.writeParcelable(secondBitmap, flags)
    }

    @Suppress("UNCHECKED_CAST")
    companion object CREATOR : Parcelable.Creator<BitmapPair> by (ParcelCreatorFactory(1) as Parcelable.Creator<BitmapPair>)
}
