/*
 * Searches the service for RADIO items with the current sort order.
 */
package app.search

suspend fun SearchViewModel.searchRadio(query: String) = repository.service.search(query, sortOrder.value, "RADIO")
