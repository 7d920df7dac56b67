package com.telsano.sydaro.databinding

// The search screens' bindings under the names the readable fragments use, joined to the
// app.binding2 bindings of the same layouts (the base module's DataBinderMapperImpl builds those
// for fragment_search, fragment_detail_search, fragment_search_podcast_detail and fragment_filter).

/** fragment_search: query field, type buttons, result text and the result pager. */
typealias FragmentSearchBinding = app.binding2.SearchFilterBinding

/** fragment_detail_search: one ContentRecyclerView of result rows. */
typealias FragmentDetailSearchBinding = app.binding2.ContentListBindingBase

/** fragment_search_podcast_detail: one vertical RecyclerView (podcasts, videos, suggestions). */
typealias FragmentSearchPodcastDetailBinding = app.binding2.RecyclerListBinding

/** fragment_filter: the sort-order buttons. */
typealias FragmentFilterBinding = app.binding2.FragmentFilterBinding
