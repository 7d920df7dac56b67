/*
 * Holds the search screen's state as LiveData, with the repository and preferences injected by
 * Koin. search turns the current query and sortOrder into SearchParams, picks a source from the
 * query text, and fetches through the repository. It maps the response to UI models and posts a
 * screen event to events. The sort screen shares this instance: it changes sortOrder and then
 * calls search with query to rerun it.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ContentItem
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchViewModel() : ViewModel(), KoinComponent {
    /**
     * Resolved lazily by Koin on first access, not when the view model is built.
     */
    private val repository: Repository by inject()
    private val preferences: PreferencesSource by inject()
    /**
     * Starts empty, and search returns at once on an empty string, so a sort change made before
     * this is set runs no search.
     */
    var query:String = ""
    val searchMode: MutableLiveData<SearchType> = MutableLiveData(SearchType.SUGGESTION)
    val results = MutableLiveData<List<Set<ContentItem>>?>()
    val suggestions = MutableLiveData<Set<ContentItem>?>()
    val loading = MutableLiveData<Set<ContentItem>?>()
    val errorMessage = MutableLiveData<Set<ContentItem>?>()
    val history = MutableLiveData<Set<ContentItem>?>()
    val selectedItem: MutableLiveData<Set<ContentItem>?> = MutableLiveData<Set<ContentItem>?>()
    /**
     * Read only when search runs, so a new value takes effect on the next search call.
     */
    var sortOrder: SortOrder = SortOrder.NONE
    val pendingItem = MutableLiveData<ContentItem?>(null)
    val events = MutableLiveData<SearchScreenEvent?>()
    val messages = MutableLiveData<SearchScreenMessage?>()
    val lastQuery = MutableLiveData<String?>(null)

    /**
     * Warms the repository and calls onReload. It then keeps only video items that have a
     * mediaBaseId, plus web items. Any throwable becomes an Error carrying its message, or "error
     * generic" if the message is null.
     */
    fun reload() {
        viewModelScope.launch {
            val reloadModel: LoadingState = try {
                repository.warm()
                    .onReload("platformstest")

                val filteredItems: List<ContentItem> = SearchMapper.homeToUi().items
                    .filter { (it is ContentItem.VideoItem && it.mediaBaseId !== null) || it is ContentItem.WebItem }

                LoadingState.Success(filteredItems)
            } catch (error: Throwable) {
                LoadingState.Error(error.message ?: "error generic")
            }
        }
    }

    fun search(query: String) {
        if (query.isEmpty()) return

        // Taken before the coroutine starts, so runAt records when the search was requested, not
        // when the response arrived.
        val now = System.currentTimeMillis()

        viewModelScope.launch {
            val starredState: LoadingState =
                try {
                    repository.warm()
                    // The when is exhaustive over SortOrder, so a new constant needs its own
                    // branch here; NONE searches by relevance.
                    val orderSearch = when (sortOrder) {
                        SortOrder.NONE -> CatalogueOrder.RELEVANCE
                        SortOrder.ALFABETICAL -> CatalogueOrder.ALPHABETICAL
                        SortOrder.MOSTRECENT -> CatalogueOrder.MOSTRECENT
                        SortOrder.MOSTVIEW -> CatalogueOrder.MOSTVIEW
                    }

                    val searchParams = SearchParams(query, orderSearch)

                    // For example, "search#news" is read with Source.AUTO, while "news" always
                    // goes to the network.
                    val getFrom = if (searchParams.query.startsWith("search#")) {
                        Source.AUTO
                    } else {
                        Source.NETWORK
                    }

                    // getOrThrow rethrows a failed result, so a repository failure lands in the
                    // catch blocks below.
                    val response = repository.search(searchParams, getFrom).getOrThrow()
                    val body = SearchMapper.homeToUi(response)

                    LoadingState.Success(body)
                } catch (e: CronosUtilsException) {
                    LoadingState.Error("search error ${e.errorCode}")
                } catch (e: Throwable) {
                    LoadingState.Error(message = e.message ?: "error generic")
                }


            // Error becomes an error message. Success becomes a result that carries the mapped
            // model and the request time from now.
            val searchTypeModel = when (starredState) {
                is LoadingState.Error -> {
                    SearchScreenMessage.Error(starredState.message)
                }

                LoadingState.Loading -> {
                    SearchScreenMessage.Loading
                }

                is LoadingState.Success<HomeResponseModel> -> {
                    SearchScreenResultReady(starredState.model, runAt = now)
                }


            }

            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            events.value = searchTypeModel as SearchScreenEvent?
        }

    }

    /**
     * Warms the repository, then resolves the content through SearchMapper.openUseCase. Only
     * DomainException is turned into an Error; any other exception leaves the coroutine uncaught.
     */
    fun openContent(content: ContentItem) {
        viewModelScope.launch {
            val resolvedState: LoadingState = try {
                repository.warm()

                val video = SearchMapper.openUseCase(content)
                LoadingState.Success(video)
            } catch (e: DomainException) {
                LoadingState.Error(e.message.toString())
            }
        }
    }
}
