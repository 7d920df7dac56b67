package app.search

// The renamed app.search copies of the search screen (SearchFragment, SortFragment, SearchViewModel)
// stay out of the build; their readable com.telsano.sydaro.search twins are the ones built, and the
// names below point at those.

/** The search screen: query field, type buttons and the result pager. */
typealias SearchFragment = com.telsano.sydaro.search.SearchFragment

/** The sort-order screen (Mais Populares, Mais Recentes, A-Z). */
typealias SortFragment = com.telsano.sydaro.search.FilterFragment

/** The search state shared by the search screen, its pages and the sort screen. */
typealias SearchViewModel = com.telsano.sydaro.search.SearchViewModel

/** Result groups and states of the search (the app.* copies name it both ways). */
typealias SearchType = com.telsano.sydaro.search.SearchViewState

/** Result groups and states of the search. */
typealias SearchViewState = com.telsano.sydaro.search.SearchViewState

/** The autocomplete dropdown of the search field (at most three rows; a tap submits the row). */
typealias SearchSuggestionAdapter = com.telsano.sydaro.search.CustomCursorAdapter
