package app.search

/**
 * Searches the VIDEOPROGRAM category with the current sort order.
 */
suspend fun SearchViewModel.searchVideoProgram(query: String) = repository.service.search(query, sortOrder.value, "VIDEOPROGRAM")
