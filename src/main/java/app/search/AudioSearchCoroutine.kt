/*
 * Searches the service for AUDIO items with the current sort order.
 */
package app.search

suspend fun SearchViewModel.searchAudio(query: String) = repository.service.search(query, sortOrder.value, "AUDIO")
