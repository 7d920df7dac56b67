/*
 * Holds one programme-guide entry for a channel: event name, image, progress, timing state, time
 * text and pid. Unlike ContentItem, it implements equality, hashing and toString over all eight
 * constructor fields, and it parcels the same fields.
 */
package app.model

import android.os.Parcel
import j1.ParcelableCreatorFactory

class EpgContent(
    val channelPid: String,
    val eventName: String,
    override val image: Image,
    val progress: Float,
    val state: ProgramTiming,
    val time: String,
    override val formattedDate: String,
    override val pid: String,
) : BeaconLifecycleCallbacks {
    /**
     * Title is not stored separately; it always mirrors eventName, so it is absent from the parcel
     * and from equality.
     */
    override val title: String
        get() = eventName

    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpgContent) return false
        // Float.compareTo treats NaN as equal to itself and 0.0f as different from -0.0f, so
        // progress values that == would judge differently are compared consistently here.
        return channelPid == other.channelPid && eventName == other.eventName && image == other.image && progress.compareTo(
            other.progress
        ) == 0 && state == other.state && time == other.time && formattedDate == other.formattedDate && pid == other.pid
    }

    /**
     * Combines the same fields that equals compares, multiplying by 31 at each step, so objects
     * that are equal always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = channelPid.hashCode()
        result = 31 * result + eventName.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + formattedDate.hashCode()
        result = 31 * result + pid.hashCode()
        return result
    }

    override fun toString(): String =
        "EpgContent(channelPid=$channelPid, eventName=$eventName, image=$image, progress=$progress, state=$state, time=$time, formattedDate=$formattedDate, pid=$pid)"

    /**
     * The state enum is written by name, and title is left out because it is derived from
     * eventName.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(channelPid)
            writeString(eventName)
            image.writeToParcel(this, flags)
            writeFloat(progress)
            writeString(state.name)
            writeString(time)
            writeString(formattedDate)
            writeString(pid)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(5)
    }
}
