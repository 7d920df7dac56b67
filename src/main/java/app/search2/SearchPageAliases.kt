package app.search2

// The renamed app.search2 copies of the search result pages stay out of the build; their readable
// com.telsano.sydaro.search.pages twins are the ones built, and the names below point at those.

/** The result pager's adapter: one page per search state. */
typealias SearchPagerAdapter = com.telsano.sydaro.search.pages.SearchViewPagerAdapter

/** Result rows of the ALL, VIDEOPROGRAM and RADIO pages. */
typealias SearchFragment = com.telsano.sydaro.search.pages.SearchDetailFragment

/** The VOD results page. */
typealias FilterFragment = com.telsano.sydaro.search.pages.SearchVodDetailFragment

/** The podcast episodes page. */
typealias ContentFragment = com.telsano.sydaro.search.pages.SearchPodcastDetailFragment

/** The suggestions page shown before a search. */
typealias HistoryFragment = com.telsano.sydaro.search.pages.SearchSuggestionDetailFragment

/** Binds one result card of a row. */
typealias SearchItemDelegate = com.telsano.sydaro.search.pages.SearchContentItem

/** Layout, header and item behaviour of the result rows. */
typealias SearchItemConfig = com.telsano.sydaro.search.pages.SearchRecyclerInterfaceImpl

/** The podcast episode list. */
typealias SearchItemAdapter = com.telsano.sydaro.search.pages.PodcastRecyclerAdapter
