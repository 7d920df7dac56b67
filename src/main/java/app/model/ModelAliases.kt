package app.model

// The app.* copies name these domain types differently; they are the same types as the readable
// com.telsano.sydaro.domain.model ones, so the names below point at those.

/** Image kinds of [Image]: Background, Banner, Icon, LandscapeArt, PortraitArt. */
typealias ImageType = com.telsano.sydaro.domain.model.Image.Type

/** Ad slot of a channel or media: channel pid, unit id, size and custom targeting. */
typealias AdUnit = com.telsano.sydaro.domain.model.AdUnit

/** Where tapping a content leads (NONE, PROGRAM, LIVE...). */
typealias RouteType = com.telsano.sydaro.domain.model.RouteType

/** Card layout of a channel row (HIGHLIGHT, LANDSCAPE, PORTRAIT...). */
typealias PageType = com.telsano.sydaro.domain.model.ChannelLayout

/** Kind of channel page (CAROUSEL, VIDEOPROGRAM, LIVEVIDEOPROGRAM...). */
typealias PlayerUiState = com.telsano.sydaro.domain.model.ChannelType

/** Player that plays a media source (DAILY_MOTION, LOCAL, OMNY_STUDIO, RUMBLE, YOUTUBE). */
typealias VideoSource = com.telsano.sydaro.domain.model.Media.Provider

// Content models: the readable domain copies are the fuller ones; the renamed app/model copies
// (Channel, ContentItem, EpgContent, Media, Movie, Song, BrowseChannelPage) stay out of the build.

/** A channel (carousel, program, podcast...) with its children, movies and songs. */
typealias Channel = com.telsano.sydaro.domain.model.Channel

/** Base of every content shown in a carousel. */
typealias ContentItem = com.telsano.sydaro.domain.model.Content

/** A video content (movie, episode, live). */
typealias Movie = com.telsano.sydaro.domain.model.Movie

/** An audio content (podcast episode, radio). */
typealias Song = com.telsano.sydaro.domain.model.Song

/** The playable media of a movie or song. */
typealias Media = com.telsano.sydaro.domain.model.Media

/** One program of the EPG. */
typealias EpgContent = com.telsano.sydaro.domain.model.EpgContent

/** Airing state of an EPG program (Future, Now, Past). */
typealias ProgramTiming = com.telsano.sydaro.domain.model.EpgContent.State

/** A page of the home browser: a channel and the paging state of its carousels. */
typealias BrowseChannelPage = com.telsano.sydaro.domain.model.BrowseChannelPage

/** One bill of the user's subscription. */
typealias Bill = com.telsano.sydaro.domain.model.SubscriptionBill

/** A Taboola recommendation slot in a carousel. */
typealias TaboolaItem = com.telsano.sydaro.domain.model.Taboola

/** Banner size of an ad unit (width and height in dp; BANNER is 320 x 50). */
typealias BannerSize = com.telsano.sydaro.domain.model.AdvertisingSize

/** Base of every content (the same type as [ContentItem]). */
typealias Content = com.telsano.sydaro.domain.model.Content

/** How a channel's geo area applies (Disabled, AllowInsideArea, AllowOutsideArea). */
typealias GeoAvailabilityMode = com.telsano.sydaro.domain.model.GeoAvailabilityMode
