/*
 * Parcel creator whose kind picks the type it rebuilds. Kind 0 reads a WebViewArgs from one
 * string, and any other value reads a BitmapPair from two parcelable Bitmaps. newArray follows the
 * same split.
 */
package app.navigation2

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.config.BitmapPair

class ParcelCreatorFactory(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // The string read must be non-null, or the not-null assertion throws.
            0 -> WebViewArgs(parcel.readString()!!)
            else -> BitmapPair(
                firstBitmap = parcel.readParcelable<Bitmap>(BitmapPair::class.java.classLoader),
                secondBitmap = parcel.readParcelable<Bitmap>(BitmapPair::class.java.classLoader),
            )
        }
    }

    /**
     * Returns a null-filled array typed for the same kind, cast to Array<Any?>, so its size
     * matches the request.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<WebViewArgs>(size) as Array<Any?>
            else -> arrayOfNulls<BitmapPair>(size) as Array<Any?>
        }
    }
}
