/*
 * Models a channel as a ContentItem that also carries child items, movies, songs and their drop
 * lists, along with layout, type, ad unit and tournament id. Helper methods combine those lists in
 * different ways, and writeToParcel flattens every field in a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import E6.ActivityComparator
import app.lambda.EmptyList
import j1.ParcelableCreatorFactory
import java.util.HashSet
import n3.ApiResponse

/**
 * As a data class, Channel generates equals and hashCode from every constructor property,
 * including the mutable shouldLoadChannel. This replaces ContentItem's pid-only equality, so
 * changing that flag changes the hash of a Channel held in a set.
 */
data class Channel(
    val adUnit: AdUnit = AdUnit(),
    val channelLayout: PageType = PageType.NONE,
    val channelType: PlayerUiState = PlayerUiState.CAROUSEL,
    val children: List<Parcelable> = EmptyList,
    override val description: String = "",
    override val formattedDate: String = "",
    override val formattedDuration: String = "",
    override val image: Image = Image(),
    override val isRestrictedContent: Boolean = false,
    val movieDrops: List<Movie> = EmptyList,
    val movies: List<Movie> = EmptyList,
    override val orderWeight: Int = 9,
    override val pid: String = "",
    override val routeType: RouteType = RouteType.NONE,
    override val shortDescription: String = "",
    val songDrops: List<Song> = EmptyList,
    val songs: List<Song> = EmptyList,
    override val title: String = "",
    override val userHasRights: Boolean = true,
    val tournamentId: Int = 0,
    override val verboseDate: String = "",
    var shouldLoadChannel: Boolean = false,
) : ContentItem(
    description = description,
    formattedDate = formattedDate,
    formattedDuration = formattedDuration,
    image = image,
    isRestrictedContent = isRestrictedContent,
    orderWeight = orderWeight,
    pid = pid,
    routeType = routeType,
    shortDescription = shortDescription,
    title = title,
    userHasRights = userHasRights,
    verboseDate = verboseDate,
) {
    /**
     * The concatenation order decides the result's order: children first, then movieDrops, movies,
     * songDrops and songs.
     */
    fun getAllItems() = children + movieDrops + movies + songDrops + songs

    // Keeps only the first item for each pid, then sorts the result.
    fun getDistinctPlayables(): List<Any> =
        (movieDrops + movies + songDrops + songs).filter(HashSet<Any?>().let { pids ->
            { item: Any -> pids.add((item as ApiResponse).pid) }
        }).sortedWith(ActivityComparator(16))

    /**
     * Songs are searched before songDrops, and null is returned when no song has a non-empty media
     * URL.
     */
    fun getFirstPlayableSong() = (songs + songDrops).firstOrNull { it.media.url.isNotEmpty() }

    override fun describeContents(): Int = 0
    /**
     * Lists are written as a size followed by their elements, booleans as 1 or 0, and enums by
     * name; any reader must take them back in this same order. Only children go through
     * writeParcelable; the other lists call each element's own writeToParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            adUnit.writeToParcel(this, flags)
            writeString(channelLayout.name)
            writeString(channelType.name)
            writeInt(children.size)
            children.forEach { writeParcelable(it, flags) }
            writeString(description)
            writeString(formattedDate)
            writeString(formattedDuration)
            image.writeToParcel(this, flags)
            writeInt(if (isRestrictedContent) 1 else 0)
            writeInt(movieDrops.size)
            movieDrops.forEach { it.writeToParcel(this, flags) }
            writeInt(movies.size)
            movies.forEach { it.writeToParcel(this, flags) }
            writeInt(orderWeight)
            writeString(pid)
            writeString(routeType.name)
            writeString(shortDescription)
            writeInt(songDrops.size)
            songDrops.forEach { it.writeToParcel(this, flags) }
            writeInt(songs.size)
            songs.forEach { it.writeToParcel(this, flags) }
            writeString(title)
            writeInt(if (userHasRights) 1 else 0)
            writeInt(tournamentId)
            writeString(verboseDate)
            writeInt(if (shouldLoadChannel) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(3)
    }
}
