/*
 * Holds one API content record, filled by Gson from the serialized names, and turns it into the
 * app's UI models. Relation pids are first expanded by applyRelations into pid-only stub lists,
 * and an applyUserHasRights overload sets the rights flag. The toXUI mappers then read those lists
 * and that flag, so both steps must run before mapping or the result has empty child lists and
 * full rights. toContentUI picks the mapper from externalId, then from the pid prefix. A
 * hand-written Parcelable writes and reads the constructor fields in one fixed order.
 */
package com.telsano.sydaro.data.model

import com.telsano.sydaro.domain.model.toAdvertisingSize
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.math.max
import kotlin.math.min
import kotlinx.parcelize.parcelableCreator
import com.telsano.sydaro.domain.model.toChannelLayout
import mapper.ContentTypeMapper
import com.telsano.sydaro.domain.repository.UserRepository
import com.telsano.sydaro.domain.repository.UserLocationRepository
import com.telsano.sydaro.domain.model.toRouteType
import sorting.ActivityComparator
import app.model.AdUnit
import app.model.Bill
import app.model.Channel
import app.model.ContentItem
import app.model.EpgContent
import com.telsano.sydaro.domain.model.Image
import app.model.ImageType
import com.telsano.sydaro.domain.model.Link
import app.model.Media
import app.model.Movie
import app.model.PageType
import app.model.PlayerUiState
import app.model.ProgramTiming
import app.model.Song
import com.telsano.sydaro.domain.model.ContentType
import com.telsano.sydaro.domain.model.GeoAvailabilityMode
import com.telsano.sydaro.domain.model.Subscription
import app.model.TaboolaItem
import com.telsano.sydaro.domain.model.UserSubscription
import app.model.VideoSource
import com.telsano.sydaro.domain.extension.getFormattedDate
import com.telsano.sydaro.domain.extension.getVerboseDate
import com.telsano.sydaro.domain.extension.toFormattedDuration
import com.telsano.sydaro.domain.extension.toFormattedTime

/**
 * Content item as delivered by the API.
 *
 * Each `toXUI` method ([toLink], [toSubscriptionUI], [toMediaUI], [toEpgContent], [toTaboola],
 * [toSubscriptionBillUI], ...) maps it to one kind of UI model.
 */
@Keep
data class ContentSource(
    @SerializedName("AdvertisingUrlAndroid") var advertisingUrlAndroid: String? = null,
    @SerializedName("AdUnitId") var adUnitId: String? = null,
    @SerializedName("AdUnitSizes") var adUnitSizes: String? = null,
    @SerializedName("AdUnit") var adUnitSource: AdUnitSource? = null,
    @SerializedName("AlternativeAudioImageUrl") var alternativeAudioImageUrl: String? = null,
    @SerializedName("AlternativeAudioTitle") var alternativeAudioTitle: String? = null,
    @SerializedName("AlternativeAudioUrl") var alternativeAudioUrl: String? = null,
    @SerializedName("Attributes") var attributesSource: AttributesSource? = null,
    @SerializedName("Available") var available: Boolean? = null,
    @SerializedName("CategoryName") var categoryName: String? = null,
    @SerializedName("ChannelLayout") var channelLayout: String? = null,
    @SerializedName("ChannelType") var channelType: String? = null,
    @SerializedName("ContentType") var contentType: String? = null,
    @SerializedName("Cookies") var cookies: List<CookiesSource>? = null,
    @SerializedName("DateEnd") var dateEnd: Long? = null,
    @SerializedName("DateStart") var dateStart: Long? = null,
    @SerializedName(alternate = ["description"], value = "Description") var description: String? = null,
    @SerializedName("Duration") var duration: Long? = null,
    @SerializedName("dueDate") var dueDate: String? = null,
    @SerializedName("EventName") var eventName: String? = null,
    @SerializedName("ExternalId") var externalId: String? = null,
    @SerializedName("GeoAvailabilityLatitude") var geoLatitudeAvailability: Double? = null,
    @SerializedName("GeoAvailabilityLongitude") var geoLongitudeAvailability: Double? = null,
    @SerializedName("GeoAvailabilityMode") var geoModeAvailability: String? = null,
    @SerializedName("GeoAvailabilityRadius") var geoRadiusAvailability: Double? = null,
    @SerializedName("HighlightOrder") var highlightOrder: Int? = null,
    @SerializedName("IsHighlight") var isHighlight: Boolean? = null,
    @SerializedName("Images") var imagesSource: ImagesSource? = null,
    @SerializedName("invoiceUrl") var invoiceUrl: String? = null,
    @SerializedName("LinkedContentPid") var linkedContentPid: String? = null,
    @SerializedName("Pid") var pid: String? = null,
    @SerializedName("Provider") var provider: String? = null,
    @SerializedName(alternate = ["PublicUrl", "MediaUrl", "SignedUrl"], value = "PublicUrlAndroid") var publicUrl: String? = null,
    @SerializedName("receiptUrl") var receiptUrl: String? = null,
    @SerializedName("RedirectUrl") var redirectUrl: String? = null,
    @SerializedName("RelatedChannelImage") var relatedChannelImage: String? = null,
    @SerializedName("RelatedChannelPID") var relatedChannelPid: String? = null,
    @SerializedName("RelatedImages") var relatedImagesSource: List<RelatedImagesSource>? = null,
    @SerializedName("Relations") var relationsSource: RelationsSource? = null,
    @SerializedName("ReleaseDate") var releaseDate: Long? = null,
    @SerializedName("RestrictedContent") var restrictedContent: Boolean? = null,
    @SerializedName("RouteType") var routeType: String? = null,
    @SerializedName("ShortDescription") var shortDescription: String? = null,
    @SerializedName("SubscriptionTierIds") var subscriptionTierIds: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("Title") var title: String? = null,
    @SerializedName("TournamentId") var tournamentId: Int? = null,
    @SerializedName("TotalSeconds") var totalSeconds: Long? = null,
    @SerializedName("value") var value: Float? = null,

    ) : Parcelable {

    // Not written to the parcel
    var children: MutableList<ContentSource> = ArrayList()
    // Searched by getFirstMedia to build the movie or song media. Like its sibling lists, it is
    // filled only by applyRelations, with ContentSource stubs that carry nothing but a pid.
    var medias: MutableList<ContentSource> = ArrayList()
    var movieDrops: MutableList<ContentSource> = ArrayList()
    var movies: MutableList<ContentSource> = ArrayList()
    var songDrops: MutableList<ContentSource> = ArrayList()
    var songs: MutableList<ContentSource> = ArrayList()
    // Starts true and stays true until an applyUserHasRights overload runs. The channel, movie,
    // song and generic content models copy it as their userHasRights value.
    var userHasRights: Boolean = true

    // Replaces all six lists each time it runs, so calling it again rebuilds them and does not
    // append. A null relationsSource, or a null pid list inside it, gives an empty list and never
    // null. Each list entry is a new ContentSource whose only field is its pid. Returns this so it
    // can be chained before a mapper.
    fun applyRelations(): ContentSource {
        relationsSource.let { relationsSource ->
            children = relationsSource?.childPids?.map { ContentSource(pid = it) }?.toMutableList()
                ?: mutableListOf()
            medias = relationsSource?.mediaPids?.map { ContentSource(pid = it) }?.toMutableList()
                ?: mutableListOf()

            // Drop and movie pids are sorted before being mapped
            movieDrops = relationsSource?.dropPids
                ?.sortedWith(ActivityComparator(8))
                ?.map { ContentSource(pid = it) }?.toMutableList() ?: mutableListOf()

            // Movie pids are sorted with their own ActivityComparator argument, which differs from
            // the one used for drop pids.
            movies =
                relationsSource?.moviePids?.sortedWith(ActivityComparator(9))?.map { ContentSource(pid = it) }
                    ?.toMutableList() ?: mutableListOf()
            songDrops = relationsSource?.songDrops?.map { ContentSource(pid = it) }?.toMutableList()
                ?: mutableListOf()
            songs = relationsSource?.songPids?.map { ContentSource(pid = it) }?.toMutableList()
                ?: mutableListOf()
        }
        return this
    }

    // Grants rights unless restrictedContent is exactly true, so a null value counts as
    // unrestricted. The result depends only on restrictedContent.
    fun applyUserHasRights(
        userRepository: UserRepository,
        userSubscription: UserSubscription
    ): ContentSource {
        this.userHasRights = restrictedContent != true
        return this
    }

    // Hands the rights decision to the caller's function, passing the raw nullable restricted flag
    // and the parsed tier ids. For example, restrictedContent = true with subscriptionTierIds
    // "3,5" calls getUserRights(true, [3, 5]).
    fun applyUserHasRights(getUserRights: (Boolean?, List<Int>) -> Boolean): ContentSource {
        this.userHasRights =
            getUserRights.invoke(this.restrictedContent, this.getSubscriptionTierIdList())
        return this
    }

    // Passes the raw geo fields and the parsed mode to the repository. Any exception thrown there
    // is caught and read as "not available" (false), so a failed location lookup hides the channel
    // rather than crashing.
    fun channelHasGeoAvailability(userLocationRepository: UserLocationRepository): Boolean {
        return runCatching {
            userLocationRepository.channelHasGeoAvailability(
                this.geoLatitudeAvailability,
                this.geoLongitudeAvailability,
                this.geoRadiusAvailability,
                this.getGeoAvailabilityMode()
            )
        }.getOrDefault(false)
    }

    // Prefers the first media whose provider is "local", ignoring case, and otherwise takes the
    // first media in the list. It returns null only when medias is empty. The chosen media gets
    // this item's ad unit and images, not its own. The ad unit id passes through takeAdUnitId, and
    // a missing customParameters map becomes an empty map. The provider mapping here must match
    // the one in toMediaUI.
    fun getFirstMedia(): Media? {
        return (medias
            .find {
                when (it.provider?.lowercase()) {
                    "dailymotion" -> VideoSource.DAILY_MOTION
                    "rumble" -> VideoSource.RUMBLE
                    "local" -> VideoSource.LOCAL
                    "omnystudio" -> VideoSource.OMNY_STUDIO
                    else -> VideoSource.YOUTUBE
                } == VideoSource.LOCAL
            } ?: medias.firstOrNull())
            ?.toMediaUI(
                adUnit = AdUnit(
                    id = adUnitSource?.adUnitId.takeAdUnitId(),
                    size = adUnitSource?.adUnitSizes?.toAdvertisingSize(),
                    params = adUnitSource?.customParameters ?: emptyMap()
                ),
                image = this.getImage()
            )
    }

    // Matches the exact upper-case strings, so any other spelling or case, or a null value, gives
    // Disabled.
    fun getGeoAvailabilityMode(): GeoAvailabilityMode {
        return when (this.geoModeAvailability) {
            "ALLOWINSIDEAREA" -> GeoAvailabilityMode.AllowInsideArea
            "ALLOWOUTSITEAREA" -> GeoAvailabilityMode.AllowOutsideArea
            else -> GeoAvailabilityMode.Disabled
        }
    }

    // Each image slot first asks ContentTypeMapper for a related image of the named type. If that
    // returns null, most slots fall back to a field of imagesSource. landscapeArt has no fallback
    // and stays null when no related image exists.
    fun getImage(): Image {
        return Image(
            background = ContentTypeMapper.relatedImageUrl("Background", relatedImagesSource)
                ?: imagesSource?.background,
            banner = ContentTypeMapper.relatedImageUrl("Banner", relatedImagesSource)
                ?: imagesSource?.banner,
            icon = ContentTypeMapper.relatedImageUrl("Icon", relatedImagesSource)
                ?: imagesSource?.banner,
            landscapeArt = ContentTypeMapper.relatedImageUrl("LandscapeArt", relatedImagesSource),
            portraitArt = ContentTypeMapper.relatedImageUrl("PortraitArt", relatedImagesSource)
                ?: imagesSource?.portraitArt
        )
    }

    // Divides totalSeconds by duration as floats, for example 30 / 120 = 0.25. If either value is
    // null, the result is null. A zero duration does not throw, because float division yields
    // Infinity or NaN, so runCatching does not turn it into null.
    fun getProgress(): Float? {
        return runCatching {
            val durationTemp = (duration?.toFloat() ?: return@runCatching null)
            ((totalSeconds?.toFloat() ?: return@runCatching null) / durationTemp)
        }.getOrNull()
    }

    // Splits on commas and silently drops any piece that is not a plain integer. For example,
    // "1,2,x" gives [1, 2], and " 2" with a space is dropped. A null value gives an empty list.
    fun getSubscriptionTierIdList(): List<Int> {
        return subscriptionTierIds?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
    }

    // Matches a case-sensitive pid prefix. A null pid gives false, as it does for isMovie and
    // isSong.
    fun isChannel(): Boolean = pid?.startsWith("CHA") ?: false

    fun isMovie(): Boolean = pid?.startsWith("MOV") ?: false

    // Treats items that toContentUI maps to Subscription or TaboolaItem, both chosen by
    // externalId, as the app's own content.
    fun isSelfContent(): Boolean = isSubscription() || isTaboola()

    fun isSong(): Boolean = pid?.startsWith("SNG") ?: false

    fun isSubscription(): Boolean = externalId == "tag-premium"

    fun isTaboola(): Boolean = externalId == "tag-taboola"

    // The channelMovieDrops and channelMovies arguments, when given, replace the lists built from
    // this item's relation stubs.
    fun toChannelUI(
        channelPid: String? = pid,
        channelMovieDrops: List<Movie>? = null,
        channelMovies: List<Movie>? = null
    ): Channel {
        // Falls back from the argument to pid, and then to an empty string. toContentUI passes
        // null explicitly, so channels reached through it always use their own pid. The same id
        // becomes the ad unit's channelPid and the parent pid given to children and movies.
        val channelId = channelPid ?: pid ?: ""
        // The layout comes from channelLayout, with the attribute layout as its fallback.
        // channelType is upper-cased and matched against PlayerUiState, and a null or unknown
        // value gives CAROUSEL. Children are mapped recursively through toContentUI. When
        // highlightOrder is null, orderWeight defaults to 9 and tournamentId to 0.
        return Channel(
            adUnit = AdUnit(
                id = adUnitId.takeAdUnitId(),
                size = adUnitSizes?.toAdvertisingSize(),
                channelPid = channelId
            ),
            channelLayout = channelLayout.toChannelLayout(
                attributesSource?.caChannelLayout().toChannelLayout(PageType.NONE)
            ),
            channelType = runCatching { PlayerUiState.valueOf(channelType!!.uppercase()) }.getOrNull() ?: PlayerUiState.CAROUSEL,
            children = children.map { it.toContentUI(parentChannelPid = channelId) },
            description = description ?: "",
            formattedDate = releaseDate.getFormattedDate() ?: "",
            formattedDuration = duration.toFormattedDuration(""),
            image = this.getImage(),
            isRestrictedContent = restrictedContent ?: false,
            movieDrops = channelMovieDrops ?: movieDrops.map { it.toMovieUI(channelId) },
            movies = channelMovies ?: movies.map { it.toMovieUI(channelId) },
            orderWeight = highlightOrder ?: 9,
            pid = channelId,
            routeType = routeType.toRouteType(),
            shortDescription = shortDescription ?: "",
            songDrops = songDrops.map { it.toSongUI() },
            songs = songs.map { it.toSongUI() },
            title = title ?: "",
            userHasRights = this.userHasRights,
            tournamentId = tournamentId ?: 0,
            verboseDate = releaseDate.getVerboseDate(),
            false
        )
    }

    fun toContentUI(channelPid: String? = null, parentChannelPid: String? = null): ContentItem {
        // The branch order matters. The externalId checks come before the pid-prefix checks, so an
        // item tagged "tag-premium" or "tag-taboola" becomes a Subscription or TaboolaItem even
        // when its pid starts with "CHA", "MOV" or "SNG". Any item matching none of these becomes
        // a plain ContentItem.
        return when {
            isSubscription() -> toSubscriptionUI()

            isTaboola() -> toTaboola()

            isChannel() -> toChannelUI(channelPid)

            isMovie() -> toMovieUI(parentChannelPid)

            isSong() -> toSongUI()

            else -> ContentItem(
                description = description ?: "",
                formattedDate = releaseDate.getFormattedDate() ?: "",
                formattedDuration = duration.toFormattedDuration(""),
                image = this.getImage(),
                isRestrictedContent = restrictedContent ?: false,
                orderWeight = highlightOrder ?: 9,
                pid = pid ?: "",
                routeType = routeType.toRouteType(),
                shortDescription = shortDescription ?: "",
                title = title
                    ?: "",
                userHasRights = userHasRights,
                verboseDate = releaseDate.getVerboseDate()
            )
        }
    }

    // Builds one EPG row. The related channel pid fills both the first and the last argument, and
    // a null pid becomes an empty string in both places.
    fun toEpgContent(): EpgContent {
        val id = relatedChannelPid ?: ""
        return EpgContent(
            id,
            eventName ?: "",
            Image(background = relatedChannelImage),
            run {
                // A null duration or start gives zero progress. Because the times are compared
                // with a value counted in seconds, dateStart, dateEnd and duration are read as
                // seconds.
                val duration = this.duration ?: return@run 0f
                val start = this.dateStart ?: return@run 0f
                // Timestamps are shifted by three hours
                val now = (System.currentTimeMillis() / 1000) - (3 * 60 * 60)
                // For example, with duration 3600 and start 900 seconds before the shifted now,
                // progress is 900 / 3600 = 0.25. A start still ahead gives a negative value,
                // clamped to 0, and a programme past its end is clamped to 1.
                val progress = (now - start).toFloat() / duration
                return@run min(1f, max(0f, progress))
            },
            run {
                // A missing end or start time is shown as Future. When both are present, end equal
                // to now still counts as Now, because only a strictly earlier end counts as Past.
                val end = dateEnd ?: return@run ProgramTiming.Future
                val start = dateStart ?: return@run ProgramTiming.Future
                val now = (System.currentTimeMillis() / 1000) - (3 * 60 * 60)
                return@run when {
                    end < now -> ProgramTiming.Past
                    start > now -> ProgramTiming.Future
                    else -> ProgramTiming.Now
                }
            },
            dateStart.toFormattedTime() + " - " + dateEnd.toFormattedTime(
            ),
            "",
            id
        )
    }

    // Builds a navigation tree by recursing over children. Stubs created by applyRelations have
    // empty children lists, so the recursion stops one level below them.
    fun toLink(): Link {
        return Link(
            children = children.map { it.toLink() },
            pid = pid ?: "",
            title = title
                ?: ""
        )
    }

    // The media comes from getFirstMedia, and an empty Media() is used when there is none.
    // progress stays nullable, unlike the other fields, which get empty or default values.
    // orderWeight defaults to 9 when highlightOrder is null.
    fun toMovieUI(channelPid: String?, channelTitle: String? = null): Movie {
        return Movie(
            categoryName = categoryName ?: "",
            channelPid = channelPid,
            channelTitle = channelTitle,
            description = description ?: "",
            formattedDate = releaseDate.getFormattedDate() ?: "",
            formattedDuration = duration.toFormattedDuration(""),
            externalId = externalId ?: "",
            image = getImage(),
            isRestrictedContent = restrictedContent ?: false,
            media = this.getFirstMedia() ?: Media(),
            orderWeight = highlightOrder ?: 9,
            parentChannel = attributesSource?.caParentChannel(),
            pid = pid ?: "",
            routeType = routeType.toRouteType(),
            shortDescription = shortDescription ?: "",
            subscriptionTierIds = getSubscriptionTierIdList(),
            title = title
                ?: "",
            progress = getProgress(),
            userHasRights = userHasRights,
            verboseDate = releaseDate.getVerboseDate(),
            redirectUrl = redirectUrl ?: ""
        )
    }

    // Copies the same defaults as toMovieUI but reads the list of parent channels and a
    // ContentType. It has no channel pid, progress or tier ids.
    fun toSongUI(): Song {
        return Song(
            categoryName = categoryName ?: "",
            contentType = contentType?.let { type ->
                runCatching {
                    val upperType = type.uppercase()
                    // Case-insensitive match against ContentType values. No match or a null
                    // contentType gives NONE.
                    ContentType.values().firstOrNull { it.typeLabel.uppercase() == upperType }
                }.getOrNull()
            } ?: ContentType.NONE,
            description = description ?: "",
            formattedDate = releaseDate.getFormattedDate() ?: "",
            formattedDuration = duration.toFormattedDuration(""),
            externalId = externalId ?: "",
            image = this.getImage(),
            isRestrictedContent = restrictedContent ?: false,
            media = this.getFirstMedia() ?: Media(),
            orderWeight = highlightOrder ?: 9,
            parentChannels = attributesSource?.caParentChannels ?: emptyList(),
            pid = pid ?: "",
            routeType = routeType.toRouteType(),
            shortDescription = shortDescription ?: "",
            title = title
                ?: "",
            userHasRights = userHasRights,
            verboseDate = releaseDate.getVerboseDate()
        )
    }

    fun toSubscriptionBillUI(): Bill {
        return Bill(
            date = runCatching {
                // Keeps the part before "T" and reverses its dash-separated pieces. For example,
                // "YYYY-MM-DDThh:mm" becomes "DD/MM/YYYY". A null dueDate throws inside
                // runCatching and gives an empty string. A value with no "T" is reversed whole.
                dueDate!!.split("T")[0].split("-").reversed().joinToString("/")
            }.getOrNull() ?: "",
            description = description ?: "",
            invoiceUrl = invoiceUrl.takeUnless { it.isNullOrEmpty() },
            receiptUrl = receiptUrl.takeUnless { it.isNullOrEmpty() },
            status = status ?: "",
            value = value ?: 0.0f
        )
    }

    // The subscription is keyed by pid; title is not used.
    fun toSubscriptionUI(): Subscription {
        return Subscription(
            orderWeight = highlightOrder ?: 9,
            pid = pid ?: ""
        )
    }

    // Keeps only the ordering weight, title and pid. orderWeight defaults to 9 when highlightOrder
    // is null.
    fun toTaboola(): TaboolaItem {
        return TaboolaItem(
            orderWeight = highlightOrder ?: 9,
            title = title ?: "",
            pid = pid ?: ""
        )
    }

    // The image is the Background URL from getImageUrl with 200 as the argument. A null or unknown
    // provider maps to YOUTUBE. tokens joins the non-null cookie values with "; ", for example
    // "a=1; b=2". It stays null when cookies is null and is an empty string when no cookie value
    // is present.
    fun toMediaUI(adUnit: AdUnit = AdUnit(), image: Image = Image()): Media {
        return Media(
            adUnit = adUnit,
            adUrl = advertisingUrlAndroid,
            alternativeAudioUrl = alternativeAudioUrl,
            duration = duration ?: 0,
            externalId = externalId,
            image = image.getImageUrl(200, ImageType.Background),
            pid = pid ?: "",
            provider = when (provider?.lowercase()) {
                "dailymotion" -> VideoSource.DAILY_MOTION
                "rumble" -> VideoSource.RUMBLE
                "local" -> VideoSource.LOCAL
                "omnystudio" -> VideoSource.OMNY_STUDIO
                else -> VideoSource.YOUTUBE
            },
            publicUrl = publicUrl,
            shortDescription = shortDescription ?: "",
            title = title
                ?: "",
            tokens = cookies?.mapNotNull { it.cookie }?.joinToString("; ")
        )
    }

    // Keeps only ids longer than three characters. For example, "abc" becomes null while "abcd" is
    // kept, and null stays null.
    fun String?.takeAdUnitId(): String? {
        return if ((this?.length ?: 0) > 3) {
            this
        } else null
    }

    // The write order must match createFromParcel field for field. A nullable value is written as
    // a presence int, 0 for absent and 1 for present, followed by the value only when it is
    // present. Adding or reordering a field means changing both methods the same way.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(advertisingUrlAndroid)
        dest.writeString(adUnitId)
        dest.writeString(adUnitSizes)
        val adUnitSource = this.adUnitSource
        if (adUnitSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adUnitSource.writeToParcel(dest, flags)
        }
        dest.writeString(alternativeAudioImageUrl)
        dest.writeString(alternativeAudioTitle)
        dest.writeString(alternativeAudioUrl)
        val attributesSource = this.attributesSource
        if (attributesSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributesSource.writeToParcel(dest, flags)
        }
        // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        val available = this.available
        if (available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (available) 1 else 0)
        }
        dest.writeString(categoryName)
        dest.writeString(channelLayout)
        dest.writeString(channelType)
        dest.writeString(contentType)
        // A present list writes its size and then each element, which lets the reader size its
        // List(...) call before reading the elements.
        val cookies = this.cookies
        if (cookies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cookies.size)
            for (cookie in cookies) {
                cookie.writeToParcel(dest, flags)
            }
        }
        val dateEnd = this.dateEnd
        if (dateEnd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(dateEnd)
        }
        val dateStart = this.dateStart
        if (dateStart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(dateStart)
        }
        dest.writeString(description)
        val duration = this.duration
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
        dest.writeString(dueDate)
        dest.writeString(eventName)
        dest.writeString(externalId)
        val geoLatitudeAvailability = this.geoLatitudeAvailability
        if (geoLatitudeAvailability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(geoLatitudeAvailability)
        }
        val geoLongitudeAvailability = this.geoLongitudeAvailability
        if (geoLongitudeAvailability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(geoLongitudeAvailability)
        }
        dest.writeString(geoModeAvailability)
        val geoRadiusAvailability = this.geoRadiusAvailability
        if (geoRadiusAvailability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(geoRadiusAvailability)
        }
        val highlightOrder = this.highlightOrder
        if (highlightOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(highlightOrder)
        }
        val isHighlight = this.isHighlight
        if (isHighlight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHighlight) 1 else 0)
        }
        val imagesSource = this.imagesSource
        if (imagesSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imagesSource.writeToParcel(dest, flags)
        }
        dest.writeString(invoiceUrl)
        dest.writeString(linkedContentPid)
        dest.writeString(pid)
        dest.writeString(provider)
        dest.writeString(publicUrl)
        dest.writeString(receiptUrl)
        dest.writeString(redirectUrl)
        dest.writeString(relatedChannelImage)
        dest.writeString(relatedChannelPid)
        val relatedImagesSource = this.relatedImagesSource
        if (relatedImagesSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(relatedImagesSource.size)
            for (relatedImage in relatedImagesSource) {
                relatedImage.writeToParcel(dest, flags)
            }
        }
        val relationsSource = this.relationsSource
        if (relationsSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            relationsSource.writeToParcel(dest, flags)
        }
        val releaseDate = this.releaseDate
        if (releaseDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(releaseDate)
        }
        val restrictedContent = this.restrictedContent
        if (restrictedContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (restrictedContent) 1 else 0)
        }
        dest.writeString(routeType)
        dest.writeString(shortDescription)
        dest.writeString(subscriptionTierIds)
        dest.writeString(status)
        dest.writeString(title)
        val tournamentId = this.tournamentId
        if (tournamentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tournamentId)
        }
        val totalSeconds = this.totalSeconds
        if (totalSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(totalSeconds)
        }
        // value is the last field, so the early return on null only skips writing the float.
        val value = this.value
        if (value == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeFloat(value)
    }

    // Returns 0 because no field carries special contents such as file descriptors.
    override fun describeContents(): Int = 0

    // Declared as a companion object named CREATOR so that Android's Parcelable lookup finds it on
    // the class.
    companion object CREATOR : Parcelable.Creator<ContentSource> {
        // Nullable values are preceded by a 0/1 presence flag
        override fun createFromParcel(parcel: Parcel): ContentSource {
            // Builds the object through the primary constructor. The lists filled by
            // applyRelations and the userHasRights flag are not read from the parcel, so they come
            // back empty and true. applyRelations and an applyUserHasRights overload must run
            // again after unparcelling.
            return ContentSource(
                advertisingUrlAndroid = parcel.readString(),
                adUnitId = parcel.readString(),
                adUnitSizes = parcel.readString(),
                adUnitSource = if (parcel.readInt() == 0) null else AdUnitSource.CREATOR.createFromParcel(parcel),
                alternativeAudioImageUrl = parcel.readString(),
                alternativeAudioTitle = parcel.readString(),
                alternativeAudioUrl = parcel.readString(),
                attributesSource = if (parcel.readInt() == 0) null else AttributesSource.CREATOR.createFromParcel(parcel),
                available = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                categoryName = parcel.readString(),
                channelLayout = parcel.readString(),
                channelType = parcel.readString(),
                contentType = parcel.readString(),
                cookies = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    CookiesSource.CREATOR.createFromParcel(parcel)
                },
                dateEnd = if (parcel.readInt() == 0) null else parcel.readLong(),
                dateStart = if (parcel.readInt() == 0) null else parcel.readLong(),
                description = parcel.readString(),
                duration = if (parcel.readInt() == 0) null else parcel.readLong(),
                dueDate = parcel.readString(),
                eventName = parcel.readString(),
                externalId = parcel.readString(),
                geoLatitudeAvailability = if (parcel.readInt() == 0) null else parcel.readDouble(),
                geoLongitudeAvailability = if (parcel.readInt() == 0) null else parcel.readDouble(),
                geoModeAvailability = parcel.readString(),
                geoRadiusAvailability = if (parcel.readInt() == 0) null else parcel.readDouble(),
                highlightOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                isHighlight = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                imagesSource = if (parcel.readInt() == 0) null else ImagesSource.CREATOR.createFromParcel(parcel),
                invoiceUrl = parcel.readString(),
                linkedContentPid = parcel.readString(),
                pid = parcel.readString(),
                provider = parcel.readString(),
                publicUrl = parcel.readString(),
                receiptUrl = parcel.readString(),
                redirectUrl = parcel.readString(),
                relatedChannelImage = parcel.readString(),
                relatedChannelPid = parcel.readString(),
                relatedImagesSource = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    RelatedImagesSource.CREATOR.createFromParcel(parcel)
                },
                relationsSource = if (parcel.readInt() == 0) null else parcelableCreator<RelationsSource>().createFromParcel(parcel),
                releaseDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                restrictedContent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                routeType = parcel.readString(),
                shortDescription = parcel.readString(),
                subscriptionTierIds = parcel.readString(),
                status = parcel.readString(),
                title = parcel.readString(),
                tournamentId = if (parcel.readInt() == 0) null else parcel.readInt(),
                totalSeconds = if (parcel.readInt() == 0) null else parcel.readLong(),
                value = if (parcel.readInt() == 0) null else parcel.readFloat(),
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable contract fills in.
         */
        override fun newArray(size: Int): Array<ContentSource?> {
            return arrayOfNulls(size)
        }
    }
}
