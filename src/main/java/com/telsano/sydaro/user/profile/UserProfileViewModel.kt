/*
 * Loads the logged-in user and their favorites from UserRepository and exposes them as LiveData
 * for the profile screen. Each load runs in viewModelScope, so it is cancelled when the ViewModel
 * is cleared, and it returns its Job. Failures from either load go to the shared errorLiveData.
 */
package com.telsano.sydaro.user.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.model.Content

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class UserProfileViewModel : ViewModel() {
    /**
     * Resolved lazily through Koin on first use.
     */
    private val userDataSource: UserRepository by KoinJavaComponent.inject(UserRepository::class.java)

    val favoritesLiveData = MutableLiveData<HashMap<String, List<Content>>>()
    val errorLiveData = MutableLiveData<Throwable>()
    var userLiveData = MutableLiveData<User>()

    fun loadUserInfo(): Job = viewModelScope.launch {
        runCatching {
            // If no user is logged in, this posts null to userLiveData rather than an error.
            userDataSource.getLoggedUser()?.first
        }.onSuccess {
            userLiveData.postValue(it)
        }.onFailure {
            errorLiveData.postValue(it)
        }
    }

    fun loadFavorites(): Job = viewModelScope.launch {
        runCatching {
            val favorites =
                hashMapOf<String, List<Content>>()
            // The four lookups run one after another, and if any throws, nothing is posted to
            // favoritesLiveData and the exception goes to errorLiveData.
            val program = userDataSource.getFavoritesAsContent("program")
            val episode = userDataSource.getFavoritesAsContent("episode")
            val columnists = userDataSource.getFavoritesAsContent("columnist")
            val podcasts = userDataSource.getFavoritesAsContent("podcast")

            // Only non-empty categories are published
            if (program.isNotEmpty())
                favorites["program"] = program

            if (episode.isNotEmpty())
                favorites["episode"] = episode

            if (columnists.isNotEmpty())
                favorites["columnist"] = columnists

            if (podcasts.isNotEmpty())
                favorites["podcast"] = podcasts

            // If all four lists are empty, an empty map is still posted.
            return@runCatching favorites

        }.onSuccess {
            favoritesLiveData.postValue(it)
        }.onFailure {
            errorLiveData.postValue(it)
        }

    }
}
