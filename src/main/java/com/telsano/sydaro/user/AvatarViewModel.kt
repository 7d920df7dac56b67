/*
 * Fetches the avatar list and submits an avatar change through the user repository, each in a
 * coroutine bound to the view model's lifetime. Results reach observers through two live-data
 * fields.
 */
package com.telsano.sydaro.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsano.sydaro.data.Avatar
import com.telsano.sydaro.data.source.UserRepository
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AvatarViewModel: ViewModel(), KoinComponent {

    val userRepository: UserRepository by inject()

    val avatarListLiveData = MutableLiveData<List<Avatar>>()
    val updateResult = MutableLiveData<Boolean>()

    fun loadAvatars() {
        viewModelScope.launch {
            // runCatching swallows failures, so a thrown error posts nothing and observers keep
            // their last value; the same holds for setAvatar.
            runCatching { userRepository.getAvatars() }
                .onSuccess { avatarListLiveData.postValue(it) }
        }
    }

    fun setAvatar(avatar: Avatar) {
        viewModelScope.launch {
            runCatching { userRepository.changeAvatar(avatar) }
                .onSuccess { updateResult.postValue(it) }
        }
    }

}
