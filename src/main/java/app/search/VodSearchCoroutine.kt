package app.search

/**
 * Searches the VOD category with the view model's current sort order.
 */
suspend fun SearchViewModel.searchVod(query: String) = repository.service.search(query, sortOrder.value, "VOD")
