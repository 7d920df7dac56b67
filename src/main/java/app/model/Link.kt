package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

/**
 * Link model data class.
 *
 * @param children Contains sublinks, or child links that the link may contain.
 * @param pid PID of the link.
 * @param title Title of the link.
 */
@Parcelize
data class Link(
	var children: ArrayList<Link>,
	val pid: String,
	val title: String
) : Parcelable
