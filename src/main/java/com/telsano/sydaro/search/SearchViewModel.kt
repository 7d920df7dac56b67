/*
 * Drives a search screen: it loads a suggestion carousel, runs five searches at once (one per
 * content type) and loads the channel behind a clicked item. Each public method launches a
 * coroutine in viewModelScope and calls one of two injected repositories. Results are published
 * with postValue to the LiveData fields, and every failure goes to errorLiveData. doSearch reads
 * orderBy and stores lastQuery only after success, so a later call with no argument repeats the
 * last successful query. currentViewState is switched by callers or chosen from which search lists
 * came back non-empty.
 */
package com.telsano.sydaro.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.repository.ContentRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SearchViewModel : ViewModel(), KoinComponent {

    private val contentRepository: ContentRepository by inject()
    /**
     * Both repositories share a simple name, so this one is fully qualified; in this class only
     * doSearch uses it.
     */
    private val legacyContentRepository: com.telsano.sydaro.data.source.ContentRepository by inject()

    /**
     * Starts empty, so doSearch() with no argument returns at once until one search has succeeded.
     */
    var lastQuery: String = ""
    var currentViewState: MutableLiveData<SearchViewState> = MutableLiveData(SearchViewState.SUGGESTION)
    var filteredAll: MutableLiveData<List<Set<Content>>> = MutableLiveData()
    var filteredVODs: MutableLiveData<Set<Content>> = MutableLiveData()
    var filteredAudioProgram: MutableLiveData<Set<Content>> = MutableLiveData()
    var filteredVideoProgram: MutableLiveData<Set<Content>> = MutableLiveData()
    var filteredRadio: MutableLiveData<Set<Content>> = MutableLiveData()
    var filteredPodcasts: MutableLiveData<Set<Content>> = MutableLiveData()
    /**
     * Its query string is sent as the order parameter of every search; NONE sends an empty string.
     */
    var orderBy: OrderByFilterOption = OrderByFilterOption.NONE


    val suggestionViewLiveData = MutableLiveData<List<Content>?>(null)
    val autocompleteLiveData: MutableLiveData<List<Content>> = MutableLiveData<List<Content>>()
    val clickedContentLiveData: MutableLiveData<Pair<Content, Channel>?> = MutableLiveData()
    val errorLiveData: MutableLiveData<Throwable?> = MutableLiveData(null)

    /**
     * value is the label (toString returns it), and query is the sort key sent to the search.
     */
    enum class OrderByFilterOption(val value: String, val query: String) {
        MOSTVIEW("Mais Populares", "VIEWS:D"),
        MOSTRECENT("Mais Recentes", "RELEASEDATE:D"),
        ALFABETICAL("A-Z", "TITLE"),
        NONE("Ordenar", "");

        override fun toString(): String {
            return value
        }
    }

    data class NewsUiState(
        // Whether content has been clicked
        val clickedContent: Boolean = false,
    )

    fun loadInitialCarousel() {
        viewModelScope.launch {
            runCatching {
                contentRepository.getSuggestionSearchChannel()
            }.onSuccess {
                // Sorting by a Boolean descending puts restricted content (true) before the rest,
                // and the stable sort keeps each group's original order.
                suggestionViewLiveData.postValue(it.allChildren.sortedByDescending { content -> content.isRestrictedContent })
            }.onFailure {
                it.let { errorLiveData.postValue(it) }
            }
        }
    }

    fun switchFilterView(state: SearchViewState){
        // postValue makes this callable from any thread, and observers receive only the latest
        // posted state.
        currentViewState.postValue(state)
    }

    fun clearClick(){
        viewModelScope.launch {
            // Resets the clicked pair to null; loadClickedContent is the only other writer of this
            // field.
            clickedContentLiveData.postValue(null)
        }
    }

    fun doSearch(query: String = lastQuery) {
        // An empty query posts nothing, so the previous results and view state stay as they were.
        if (query.isEmpty()) return
        val timerStart = System.currentTimeMillis()
        viewModelScope.launch {
            runCatching {
                // awaitAll returns results in argument order, so indices 0 to 4 below correspond
                // to the VOD, VIDEOPROGRAM, AUDIO, AUDIOPROGRAM and RADIO searches.
                awaitAll(
                    async {
                        legacyContentRepository.doSearch(query, order = orderBy.query, ca_search_type = SearchViewState.VOD.toString())
                    },
                    async {
                        legacyContentRepository.doSearch(query, order = orderBy.query, ca_search_type = SearchViewState.VIDEOPROGRAM.toString())
                    },
                    async {
                        legacyContentRepository.doSearch(query, order = orderBy.query, ca_search_type = SearchViewState.AUDIO.toString())
                    },
                    async {
                        legacyContentRepository.doSearch(query, order = orderBy.query, ca_search_type = SearchViewState.AUDIOPROGRAM.toString())
                    },
                    async {
                        legacyContentRepository.doSearch(query, order = orderBy.query, ca_search_type = SearchViewState.RADIO.toString())
                    },
                )
            }.onSuccess {
                lastQuery = query
                // toSet keeps the sorted order and drops duplicate items; index 2 (the AUDIO
                // search) is stored as podcasts.
                val vods = it[0].sortedByDescending { content -> content.isRestrictedContent }.toSet()
                val videoProgram = it[1].sortedByDescending { content -> content.isRestrictedContent }.toSet()
                val podcasts = it[2].sortedByDescending { content -> content.isRestrictedContent }.toSet()
                val audioProgram = it[3].sortedByDescending { content -> content.isRestrictedContent }.toSet()
                val radio = it[4].sortedByDescending { content -> content.isRestrictedContent }.toSet()
                filteredVODs.postValue(vods)
                filteredVideoProgram.postValue(videoProgram)
                filteredPodcasts.postValue(podcasts)
                filteredAudioProgram.postValue(audioProgram)
                filteredRadio.postValue(radio)
                filteredAll.postValue(listOf(vods, videoProgram, podcasts, audioProgram, radio))
                // The view is chosen by counting non-empty lists. For example, sizes [0,3,0,0,0]
                // have one non-empty list at index 1, giving VIDEOPROGRAM; sizes [2,0,0,1,0] give
                // ALL; all zeros give EMPTY.
                if (it.all { result -> result.isEmpty() })
                    currentViewState.postValue(SearchViewState.EMPTY)
                else if (it.filter { result -> result.isNotEmpty() }.size > 1)
                    currentViewState.postValue(SearchViewState.ALL)
                else when(it.indexOfFirst { result -> result.isNotEmpty() }) {
                    0 -> currentViewState.postValue(SearchViewState.VOD)
                    1 -> currentViewState.postValue(SearchViewState.VIDEOPROGRAM)
                    2 -> currentViewState.postValue(SearchViewState.AUDIO)
                    3 -> currentViewState.postValue(SearchViewState.VIDEOPROGRAM)
                    4 -> currentViewState.postValue(SearchViewState.RADIO)
                    else -> currentViewState.postValue(SearchViewState.ALL)
                }
                // Logs the elapsed milliseconds from the call to the end of success handling.
                Timber.d("Success at doSearch ${System.currentTimeMillis() - timerStart}")
            }.onFailure {
                errorLiveData.postValue(it)
                Timber.d("Failed at doSearch ${System.currentTimeMillis() - timerStart}")
            }
        }
    }

    /**
     * Requests the search channel for a clicked content, loading the podcast instead when the
     * channel has songs, and posts the content together with its channel.
     */
    fun loadClickedContent(content: Content) {
        viewModelScope.launch {
            runCatching {
                // When the search channel has songs, it is replaced by the podcast fetched with
                // that channel's pid.
                var channel = contentRepository.getSearchChannel(content)
                if (channel.hasSongs) channel = contentRepository.getPodcast(channel.pid)
                channel
            }.onSuccess { channel ->
                clickedContentLiveData.postValue(content.let {
                    when (it) {
                        is Channel -> channel
                        else -> it
                    }
                } to channel)
            }.onFailure {
                // The error is logged under its own tag and also posted, so observers see the same
                // failure as for the other requests.
                Timber.tag("RequestError").e(it, "loadClickedContent")
                errorLiveData.postValue(it)
            }
        }
    }
}
