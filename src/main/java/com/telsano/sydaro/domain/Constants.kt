/*
 * Compile-time constants for the domain layer. They hold comma-separated finder query values that
 * choose which relation contents, pids, images and attributes to include. They also hold pid
 * identifiers for screens and categories, version-check values, player timings and ad argument
 * keys. Each is a const val, so every use is inlined at compile time and modules that use one must
 * be rebuilt after it changes.
 */
package com.telsano.sydaro.domain

/**
 * This Object holds Constants used on Domain Layer.
 */
object Constants {
    /**
     * Default subscription tier id, zero.
     */
    const val USER_SUBSCRIPTION_TIER_ID_DEFAULT = 0

    const val HEADER_COOKIE_PROPERTY = "Cookie"

    /**
     * Endpoint's Finder Parameters
     */
    const val INCLUDE_RELATIONS_CONTENTS_ALL = "MEDIA,CHILD,MOVIE,DROP,SONG,SONGDROPS"
    /**
     * Each INCLUDE_ value here is one string of items separated by commas, with no spaces between
     * them.
     */
    const val INCLUDE_RELATIONS_CONTENTS_CHILD_MOVIE = "CHILD,MOVIE,DROP"
    const val INCLUDE_RELATIONS_CONTENTS_CHILD_MOVIE_SONG = "CHILD,MOVIE,SONG"
    const val INCLUDE_RELATIONS_CONTENTS_LINK = "LINK"
    const val INCLUDE_RELATIONS_CONTENTS_SONG_SONG_DROP = "SONG,SONGDROPS"
    const val INCLUDE_RELATIONS_CONTENTS_MOVIE = "MOVIE"
    const val INCLUDE_RELATIONS_CONTENTS_CHILD = "CHILD"
    const val INCLUDE_RELATIONS_CONTENTS_MEDIA = "MEDIA"
    const val INCLUDE_PIDS_MED = "MED"
    const val INCLUDE_PIDS_CHA_MOV = "CHA,MOV"
    /**
     * Holds the same text as FINDER_PID_SNG but is a separate constant, so changing one leaves the
     * other as it is.
     */
    const val INCLUDE_PIDS_SONG = "SNG"
    const val INCLUDE_IMAGES_BACKGROUND = "Background"
    const val INCLUDE_IMAGES_ALL = "Background,Cover,Banner,PortraitArt"
    const val INCLUDE_ATTRIBUTES_ALL = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL"
    /**
     * Default child limit of 200.
     */
    const val DEFAULT_CHILD_LIMIT = 200
    const val RELATED_CONTENTS_CHILD_VALUE = "child"
    const val RELATED_CONTENTS_MOVIE_VALUE = "movie"
    const val RELATED_CONTENTS_DROP_VALUE = "drop"

    const val FINDER_PID_PREFIX_MOV_LIV = "MOV_LIV"
    /**
     * FINDER_PID_LIVE and FINDER_PID_LIVE2 differ only by the underscore, so code that must match
     * both spellings has to check both.
     */
    const val FINDER_PID_LIVE = "AO_VIVO"
    const val FINDER_PID_LIVE2 = "AOVIVO"
    const val FINDER_PID_SNG = "SNG"
    const val FINDER_PID_MOV = "MOV"
    const val FINDER_PID_CHA = "CHA"
    /**
     * Built by string template from the constants around it, so it reads CHA,MOV,MED,SNG. A const
     * val allows this only because every part is itself a const.
     */
    const val INCLUDE_PIDS_ALL = "$FINDER_PID_CHA,$FINDER_PID_MOV,MED,$FINDER_PID_SNG"
    const val FINDER_PID_DRP = "DRP"
    const val FINDER_PID_PODCAST = "PODCASTS"
    const val FINDER_PID_HIGHLIGHT = "DESTAQUE"
    const val FINDER_PID_CATEGORY = "CATEGORIA"

    const val TOURNAMENT_TYPE_ROUND = 0
    const val TOURNAMENT_TYPE_MATCH = 1
    const val CHECK_VERSION_OK_VALUE = 200
    const val CHECK_VERSION_SHOW_REDIRECT_DIALOG = 301
    const val DEVICE_ANDROID_VALUE = 2
    const val ADS_ARGUMENT_KEY_PIDS = "pids"
    const val ADS_ARGUMENT_KEY_SLOTS = "gavetas"

    /**
     * Channels are taken four per batch by default.
     */
    const val DEFAULT_AMOUNT_OF_CHANNELS_BY_BATCH = 4
    const val CONTENT_SUBSCRIPTION_EXTERNAL_ID_FILTER = "tag-premium"
    const val CONTENT_TABOOLA_EXTERNAL_ID_FILTER = "tag-taboola"

    /**
     * Player timings are in milliseconds: 5_000L is five seconds of overlay, and 15_000L moves
     * fifteen seconds per seek in either direction.
     */
    const val PLAYER_OVERLAY_TIME_MS = 5_000L
    const val PLAYER_SEEK_FORWARD_INCREMENT_MS = 15_000L
    const val PLAYER_SEEK_BACK_INCREMENT_MS = 15_000L

    const val ERROR_CODE_WRONG_USER_OR_PASSWORD = 1003
    const val CONTENT_DEFAULT_ORDER_WEIGHT = 9

    const val PID_HOME = "CHA_HOME"
    const val PID_PROGRAMS = "CHA_PROGRAMAS"
    const val PID_RADIO = "CHA_RADIOS"
    const val PID_CATEGORIES = "CHA_CATEGORIAS"
    const val PID_LIVE = "CHA_AO_VIVO"
    const val PID_COLUMNISTS = "CHA_COLUNISTAS"
    const val PID_SUGGESTION_SEARCH = "CHA_DESTAQUE"

    const val CHA_CATEGORIES_PROGRAMS = "CHA_CATEGORIA_PROGRAMAS"
    const val CHA_CATEGORIES_RADIOS = "CHA_CATEGORIA_RADIOS"
    const val CHA_CATEGORIES_PODCASTS = "CHA_CATEGORIA_PODCASTS"
}
