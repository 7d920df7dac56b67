/*
 * Lists every layout a channel may use; strings map to it case-insensitively by constant name, and
 * two flags group chosen constants.
 */
package com.telsano.sydaro.domain.model

enum class ChannelLayout {
    /**
     * Fallback returned by toChannelLayout for null or unmatched strings.
     */
    NONE,
    HIGHLIGHT,
    LANDSCAPE,
    PORTRAIT,
    PORTRAIT_PODCAST,
    PORTRAIT_PROGRAM,
    AVATAR,
    MOST_VIEW,
    LIVE,
    VOD,
    SEARCH,
    RADIO,
    ADVERTISING,
    MOVIERECOMENDATION,
    PROGRAMRECOMENDATION,
    USERFAVORITES,
    COLUMNISTDETAILS,
    PROGRAMDETAILS,
    POPULARMOVIE,
    PROGRAMHIGHLIGHT,
    PROGRAMFIRSTHIGHLIGHT,
    PROGRAMPARALLAXHIGHLIGHT,
    PLAYABLEVIDEOHIGHLIGHT,
    TOURNAMENTPAGE,
    SQUARE,
    CONTINUEWATCHING,

    V2_CARDS_CONTINUE_ASSISTINDO,
    V2_CARDS_HOME_DESTAQUES,
    V2_CARDS_HOME_TOP10,
    V2_CARDS_HOME_EVENTOS,
    V2_CARDS_HOME_CATEGORIAS,
    V2_CARDS_HOME_UNIVERSO_TELSANO,
    V2_CARDS_HOME_AUDIO,
    V2_CARDS_HOME_PROGRAM_HIGHLIGHT_SEPARATED_TEXT,
    V2_CARDS_HOME_PROGRAM_HIGHLIGHT_WITH_EPISODES,
    V2_CARDS_HOME_PROGRAM_HIGHLIGHT_OVERLAY_TEXT,

    V2_NIU;

    /**
     * True only for ADVERTISING and the separated-text and overlay-text program highlight cards.
     */
    val isSelfContent: Boolean
        get() = this === ADVERTISING ||
            this === V2_CARDS_HOME_PROGRAM_HIGHLIGHT_SEPARATED_TEXT ||
            this === V2_CARDS_HOME_PROGRAM_HIGHLIGHT_OVERLAY_TEXT

    /**
     * CONTINUEWATCHING and V2_CARDS_CONTINUE_ASSISTINDO both count as keep-watching.
     */
    val isKeepWatching
        get() = this === CONTINUEWATCHING || this === V2_CARDS_CONTINUE_ASSISTINDO
}
