/*
 * Models a content channel that groups nested content, movies, movie drops, songs and song drops,
 * and carries it across Android Parcels by hand. The primary constructor passes every shared field
 * up to Content, while the secondary constructor fills fixed defaults for channels built in code.
 * writeToParcel and the CREATOR companion work as a pair: they must handle the fields in the exact
 * same order and encoding. Derived properties such as allChildren and firstSong are recomputed
 * from the lists on every access.
 */
package com.telsano.sydaro.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * As a data class, its equals, hashCode and copy cover every primary constructor property. That
 * includes the mutable shouldLoadChannel, so setting it changes equality and the hash.
 */
data class Channel(
    val adUnit: AdUnit,
    val channelLayout: ChannelLayout,
    val channelType: ChannelType,
    val children: List<Content>,
    override val description: String,
    override val formattedDate: String,
    override val formattedDuration: String,
    override val image: Image,
    override val isRestrictedContent: Boolean,
    val movieDrops: List<Movie>,
    val movies: List<Movie>,
    override val orderWeight: Int,
    override val pid: String,
    override val routeType: RouteType,
    override val shortDescription: String,
    val songDrops: List<Song>,
    val songs: List<Song>,
    override val title: String,
    override val userHasRights: Boolean,
    val tournamentId: Int,
    override val verboseDate: String,
    var shouldLoadChannel: Boolean = false
) : Content(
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
    verboseDate = verboseDate
){
    /**
     * Secondary constructor for building channels in code: image and route type are fixed
     * defaults, songDrops is always empty and userHasRights is always true.
     */
    constructor(
        adUnit: AdUnit = AdUnit(),
        channelLayout: ChannelLayout = ChannelLayout.NONE,
        channelType: ChannelType = ChannelType.CAROUSEL,
        children: List<Content> = emptyList(),
        description: String = "",
        formattedDate: String = "",
        formattedDuration: String = "",
        movieDrops: List<Movie> = emptyList(),
        movies: List<Movie> = emptyList(),
        orderWeight: Int = 9,
        pid: String = "",
        shortDescription: String = "",
        shouldLoadChannel: Boolean = false,
        songs: List<Song> = emptyList(),
        title: String = "",
        verboseDate: String = "",
        tournamentId: Int = 0,
        isRestrictedContent: Boolean = false
    ) : this(
        adUnit = adUnit,
        channelLayout = channelLayout,
        channelType = channelType,
        children = children,
        description = description,
        formattedDate = formattedDate,
        formattedDuration = formattedDuration,
        image = Image(),
        isRestrictedContent = isRestrictedContent,
        movieDrops = movieDrops,
        movies = movies,
        orderWeight = orderWeight,
        pid = pid,
        routeType = RouteType.NONE,
        shortDescription = shortDescription,
        songDrops = emptyList(),
        songs = songs,
        title = title,
        userHasRights = true,
        verboseDate = verboseDate,
        shouldLoadChannel = shouldLoadChannel,
        tournamentId = tournamentId
    )
    /**
     * Concatenates in a fixed order (children, movieDrops, movies, songDrops, then songs) into a
     * new list on each read. For example, 2 children, 1 movie and 3 songs give 6 items, with the
     * movie at index 2.
     */
    val allChildren: List<Content> get() = this.children
        .plus(this.movieDrops)
        .plus(this.movies)
        .plus(this.songDrops)
        .plus(this.songs)

    /**
     * Searches songs before songDrops and skips entries whose media pid is empty. If songs holds
     * one song with pid "" and songDrops holds one with pid "a", the drop is returned.
     */
    val firstSong: Song? get() = this.songs
        .plus(songDrops)
        .firstOrNull { it.media.pid.isNotEmpty() }

    /**
     * True even when no song has a media pid, so firstSong can still be null while this is
     * true.
     */
    val hasSongs: Boolean
        get() = (songs + songDrops).isNotEmpty()

    /**
     * Reads fields positionally into the primary constructor, so its order must mirror
     * writeToParcel exactly. Reordering or adding a field on only one side shifts every later
     * read.
     */
    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(
                AdUnit.CREATOR.createFromParcel(parcel),
                ChannelLayout.valueOf(parcel.readString()!!),
                ChannelType.valueOf(parcel.readString()!!),
                (0 until parcel.readInt()).map {
                    // Children were written with writeParcelable, so each entry carries its own
                    // class and mixed Content subclasses can be rebuilt. A null entry makes the !!
                    // throw.
                    parcel.readParcelable<Content>(Channel::class.java.classLoader)!!
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Image.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                (0 until parcel.readInt()).map {
                    // Movie and song lists were written without class information, so they are
                    // read back through the concrete Movie and Song creators rather than
                    // readParcelable.
                    Movie.CREATOR.createFromParcel(parcel)
                },
                (0 until parcel.readInt()).map {
                    Movie.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readString()!!,
                RouteType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                (0 until parcel.readInt()).map {
                    parcelableCreator<Song>().createFromParcel(parcel)
                },
                (0 until parcel.readInt()).map {
                    parcelableCreator<Song>().createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        // Required by Parcelable.Creator; every slot starts as null.
        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Booleans are written as 1 or 0 ints and enums by name, matching the readInt() != 0 and
     * valueOf reads. An enum name unknown to valueOf throws IllegalArgumentException when read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.adUnit.writeToParcel(parcel, flags)
        parcel.writeString(this.channelLayout.name)
        parcel.writeString(this.channelType.name)
        // The size is written before the items so the reader knows how many entries to consume.
        parcel.writeInt(this.children.size)
        this.children.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(this.description)
        parcel.writeString(this.formattedDate)
        parcel.writeString(this.formattedDuration)
        this.image.writeToParcel(parcel, flags)
        parcel.writeInt(if (this.isRestrictedContent) 1 else 0)
        parcel.writeInt(this.movieDrops.size)
        this.movieDrops.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(this.movies.size)
        this.movies.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(this.orderWeight)
        parcel.writeString(this.pid)
        parcel.writeString(this.routeType.name)
        parcel.writeString(this.shortDescription)
        parcel.writeInt(this.songDrops.size)
        this.songDrops.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(this.songs.size)
        this.songs.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.title)
        parcel.writeInt(if (this.userHasRights) 1 else 0)
        parcel.writeInt(this.tournamentId)
        parcel.writeString(this.verboseDate)
        // Written last, matching the final argument read in createFromParcel.
        parcel.writeInt(if (this.shouldLoadChannel) 1 else 0)
    }
}
