/*
 * Defines the shared base of content items: text, image, order weight, pid, route type and access
 * flags. Equality and hashing depend only on pid, and writeToParcel writes the fields in a fixed
 * order.
 */
package app.model

import android.os.Parcel
import j1.ParcelableCreatorFactory

open class ContentItem(
    open val description: String = "",
    override val formattedDate: String = "",
    open val formattedDuration: String = "",
    override val image: Image = Image(),
    open val isRestrictedContent: Boolean = false,
    open val orderWeight: Int = 9,
    override val pid: String = "",
    open val routeType: RouteType = RouteType.NONE,
    open val shortDescription: String = "",
    override val title: String = "",
    open val userHasRights: Boolean = true,
    open val verboseDate: String = "",
) : BeaconLifecycleCallbacks {
    /**
     * Two items with pid "x" but different titles are equal. For a non-ContentItem the safe cast
     * yields null, which never equals the non-null pid, so the result is false.
     */
    override fun equals(other: Any?) = pid == (other as? ContentItem)?.pid

    /**
     * Hashing pid alone keeps hashCode consistent with the pid-only equals.
     */
    override fun hashCode(): Int = pid.hashCode()

    override fun describeContents(): Int = 0
    /**
     * Booleans are stored as 1 or 0 and routeType by its enum name, so a reader must decode them
     * in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(description)
            writeString(formattedDate)
            writeString(formattedDuration)
            image.writeToParcel(this, flags)
            writeInt(if (isRestrictedContent) 1 else 0)
            writeInt(orderWeight)
            writeString(pid)
            writeString(routeType.name)
            writeString(shortDescription)
            writeString(title)
            writeInt(if (userHasRights) 1 else 0)
            writeString(verboseDate)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(4)
    }
}
