package com.telsano.sydaro.domain.usecase

import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserRepository

class GetHomeChannelCarouselsUseCase(
    private val contentRepository: ContentRepository,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke(
        browseChannelPage: BrowseChannelPage,
        force: Boolean,
        hasSubscriptions: Boolean,
        paginate: Boolean
    ) {
        val channelPid = browseChannelPage.channel.pid
        val shouldShowSubscriptions = shouldShowSubscriptions(hasSubscriptions)
        // A forced reload replaces the whole state, so the checks below always let it through.
        if (force) {
            // reseta o estado da página
            browseChannelPage.uiPageState.value = BrowseChannelPage.UiPageState()
        }

        // Não realiza a requisição se ela já foi iniciada sem erro, exceção para paginações
        if (canNotContinue(paginate, browseChannelPage.uiPageState.value)) return

        // Não realiza a requisição de paginação se estiver indisponível
        if (canNotContinuePaginate(paginate, browseChannelPage.uiPageState.value)) return

        runCatching {
            // Altera o estado para carregar ou paginação;
            if (paginate) {
                setUiPageStateForPaginate(browseChannelPage.uiPageState.value)
            } else {
                setUiPageStateForInitial(browseChannelPage)
            }

            // Recupera a lista de carrosseis que devem ser carregados
            val unloadedChildren = getUnloadedChildren(channelPid, browseChannelPage.uiPageState.value)

            // Carrega os 4 primeiros itens da lista
            val loadedChild = unloadedChildren.take(4).mapNotNull { childId ->
                getHomeChannelCarrousel(pid = childId, shouldShowSubscriptions = shouldShowSubscriptions)
            }

            // Atualiza a lista de carregados
            setUiPageState(loadedChild, browseChannelPage.uiPageState.value)

            // Atualiza a listagem dos pendentes e o estado da listagem em uso
            setPaginationState(unloadedChildren.drop(4), browseChannelPage.uiPageState.value)

        }.onFailure {
            // An error marks pagination as Error, and the next paginated call is allowed only if
            // Error.canPaginate() permits it.
            browseChannelPage.uiPageState.value.run {
                hasError.value = it
                isLoading.value = false
                paginationState.value = BrowseChannelPage.PaginationState.Error
            }
        }
    }

    /**
     * Blocks a repeated non-paginated load once the page has left its initial state, unless the
     * last attempt left an error.
     */
    private fun canNotContinue(paginate: Boolean, uiPageState: BrowseChannelPage.UiPageState): Boolean {
        val isNotPaginate = !paginate
        val isNotInitialState = !uiPageState.isInitial
        val hasNotError = uiPageState.hasError.value == null
        return isNotPaginate && isNotInitialState && hasNotError
    }

    private fun canNotContinuePaginate(paginate: Boolean, uiPageState: BrowseChannelPage.UiPageState): Boolean =
        paginate && !uiPageState.paginationState.value.canPaginate()

    /**
     * The first call fetches the tab and caches its child pids in unloadedChildren; later calls
     * reuse that list. A failed tab fetch throws, so nothing is cached and the load can be
     * retried.
     */
    private suspend fun getUnloadedChildren(channelPid: String, uiPageState: BrowseChannelPage.UiPageState): List<String> {
        val children = uiPageState.unloadedChildren
            ?: getHomeChannelTab(channelPid).children.map { it.pid }
        uiPageState.unloadedChildren = children
        return children
    }

    private fun setPaginationState(unloadedChildren: List<String>, uiPageState: BrowseChannelPage.UiPageState) {
        uiPageState.unloadedChildren = unloadedChildren
        uiPageState.paginationState.value =
            if (unloadedChildren.isEmpty()) BrowseChannelPage.PaginationState.End else BrowseChannelPage.PaginationState.Idle
    }

    private fun setUiPageState(children: List<Channel>, uiPageState: BrowseChannelPage.UiPageState) {
        // distinct() keeps a carousel from appearing twice if a page load is repeated after an
        // error.
        uiPageState.children.value = (uiPageState.children.value + children).distinct()
        if (uiPageState.isLoading.value) {
            uiPageState.isLoading.value = false
        }
    }

    private fun setUiPageStateForInitial(state: BrowseChannelPage) {
        runCatching {
            state.uiPageState.apply {
                // A new state object is assigned instead of mutating in place, so observers of
                // uiPageState see the change.
                value = value.copy(isInitial = false).apply {
                    isLoading.value = true
                    paginationState.value = BrowseChannelPage.PaginationState.Loading
                }
            }
        }
    }

    private fun setUiPageStateForPaginate(uiPageState: BrowseChannelPage.UiPageState) {
        runCatching {
            uiPageState.paginationState.value = BrowseChannelPage.PaginationState.Loading
        }
    }

    private suspend fun getHomeChannelTab(pid: String) =
        contentRepository.getHomeChannelTab(pid)

    private suspend fun getHomeChannelCarrousel(pid: String, shouldShowSubscriptions: Boolean) =
        runCatching {
            contentRepository.getHomeChannelCarrousel(channelPid = pid, shouldShowSubscriptions = shouldShowSubscriptions)
        }.getOrNull()

    /**
     * Only true when the caller asks for subscriptions and the user has none.
     */
    private fun shouldShowSubscriptions(hasSubscriptions: Boolean) =
        hasSubscriptions && !userRepository.userSubscription().hasSubscription
}
