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
