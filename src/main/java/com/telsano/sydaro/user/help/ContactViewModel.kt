package com.telsano.sydaro.user.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsano.sydaro.data.source.UserRepository
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactViewModel : ViewModel(), KoinComponent {

    val userRepository: UserRepository by inject()

    val contactResultLiveData = MutableLiveData<Boolean>()

    fun sendContact(category: String, device: String, body: String) {

        viewModelScope.launch {

            // Device label mapped to the numeric code sent with the contact request
            val deviceNumber = when (device) {
                "Aplicativo iOS" -> 1
                "Aplicativo Android" -> 2
                else -> 0
            }

            // A thrown error from contactUs is posted as a false result, so the screen still gets a
            // result.
            kotlin.runCatching {

                userRepository.contactUs(category, deviceNumber, body)

            }.onSuccess {

                // postValue is used because this may run off the main thread; observers see the
                // repository's Boolean as returned.
                contactResultLiveData.postValue(it)

            }.onFailure {

                contactResultLiveData.postValue(false)

            }

        }

    }

}
