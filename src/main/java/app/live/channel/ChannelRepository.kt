/*
 * Loads a channel page in batches of four, getting the list of child ids once, then fetching the
 * next ids as carousels and appending them. Progress lives in the page's mutable ChannelState:
 * pids holds the ids still to load, and status decides whether a paging call may run. A full
 * refresh replaces the state through startLoading, while a next-page call keeps it.
 */
package app.live.channel

import app.content.data.RemoteContentRepository
import app.model.BrowseChannelPage
import app.model.Channel
import app.model.ChannelState
import app.model.LoadStatus
import cache.CacheStore

class ChannelRepository(
    private val remoteService: RemoteContentRepository,
    private val cache: CacheStore
) {
    suspend fun refreshChannel(
        page: BrowseChannelPage,
        clearCache: Boolean,
        forceRefresh: Boolean,
        loadNextPage: Boolean
    ) {
        val moduleId = page.channel.pid2
        // Session checking is requested only on a forced refresh, and only while a fresh empty
        // state from the cache provider is not marked sessionChecked.
        val shouldCheckSession = forceRefresh
            && !cache.getCacheProvider().newEmptyState().sessionChecked
        val state = page.uiPageState
        // 1. Prepara o estado da página
        if (clearCache) state.value = ChannelState()
        val currentState = state.value
        // Without paging, a state that is neither loaded nor holding an error ends the call here.
        if (!loadNextPage && !currentState.loaded && currentState.error.value == null) return
        // Verifica se já está carregando para evitar chamadas concorrentes
        if (loadNextPage) {
            val status = currentState.status.value
            // Paging runs only from Idle or Error, so a call made while Loading, or after End, is
            // ignored.
            if (status != LoadStatus.Idle && status != LoadStatus.Error) return
            currentState.status.value = LoadStatus.Loading
        } else {
            startLoading(page)
        }
        // 2. Executa a lógica de negócio
        runCatching {
            // Read state.value again, because startLoading may have replaced the state read above.
            val localState = state.value
            val ids = loadMediaIds(moduleId, localState)
            // Pega os próximos 4 itens
            val nextIds = ids.take(4)
            val newChannels = nextIds.mapNotNull {
                fetchChannel(it, shouldCheckSession)
            }
            // Atualiza o estado com os novos dados
            applyLoadedResult(newChannels, state.value)
            // Manter apenas os IDs que ainda faltam carregar.
            val remainingIds = ids.drop(4)
            // Example: 10 ids leave 6 and Idle after the first call, and the third call loads the
            // last 2 and sets End.
            state.value.pids = remainingIds
            state.value.status.value = if (remainingIds.isEmpty()) LoadStatus.End else LoadStatus.Idle
        }.onFailure { error ->
            state.value.error.value = error
            state.value.isLoading.value = false
            state.value.status.value = LoadStatus.Error
        }
    }

    private suspend fun fetchChannel(
        moduleId: String,
        shouldCheckSession: Boolean
    ): Channel? {
        return runCatching {
            remoteService.getChannelCarousel(
                id = moduleId,
                checkSession = shouldCheckSession
            )
        }.getOrNull()
    }

    private suspend fun loadMediaIds(
        moduleId: String,
        uiState: ChannelState
    ): List<String> {
        // Stored pids are used first; otherwise the tab's children supply the ids, which are saved
        // on the state.
        return uiState.pids ?: fetchChannelDetails(moduleId)
            .children
            .map { it.pid }
            .also {
                uiState.pids = it
            }
    }

    private suspend fun fetchChannelDetails(
        moduleId: String
    ): Channel {
        return runCatching {
            remoteService.getChannelTab(moduleId)
        }.getOrNull() ?: Channel()
    }

    private companion object {
        fun startLoading(page: BrowseChannelPage) {
            runCatching {
                // Clearing pids on the copy makes the next load fetch the id list again;
                // runCatching swallows any failure here.
                page.uiPageState.value = page.uiPageState.value.copy(pids = null)
                    .also {
                        it.isLoading.value = true
                        it.status.value = LoadStatus.Loading
                    }
            }
        }

        private fun applyLoadedResult(
            result: List<Channel>,
            state: ChannelState
        ) {
            // distinct drops channels already shown, judged by Channel equality.
            state.children.value = state.children.value
                .plus(result)
                .distinct()
            if (state.isLoading.value) {
                state.isLoading.value = false
            }
        }
    }
}
