/*
 * Searches the service for AUDIOPROGRAM items with the current sort order.
 */
package app.search

suspend fun SearchViewModel.searchAudioProgram(query: String) = repository.service.search(query, sortOrder.value, "AUDIOPROGRAM")
