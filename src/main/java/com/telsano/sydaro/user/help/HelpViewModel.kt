/*
 * Backs a help screen: it loads FAQ categories, filters them by a search query and sends contact
 * requests, each in a viewModelScope coroutine that posts its result to LiveData. searchFaq
 * filters the cached faqCategories list, so loadCategories must succeed first; until then a search
 * posts an empty list. Errors from loading and searching go to errorLiveData.
 */
package com.telsano.sydaro.user.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsano.sydaro.data.source.ContentRepository
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.model.Link
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HelpViewModel : ViewModel(), KoinComponent {

    private val contentRepository: ContentRepository by inject()
    val userRepository: UserRepository by inject()
    val faqCategoriesLiveData = MutableLiveData<List<Link>>()
    /**
     * Holds the last loaded categories with all their children, and searchFaq reads it as the
     * unfiltered source.
     */
    var faqCategories: List<Link> = emptyList()
    val errorLiveData = MutableLiveData<Throwable>()
    val contactResultLiveData = MutableLiveData<Boolean>()

    fun loadCategories() {
        viewModelScope.launch {
            runCatching {
                contentRepository.getFaqCategories()
            }.onSuccess { categories ->
                faqCategories = categories
                faqCategoriesLiveData.postValue(categories)
            }.onFailure {
                errorLiveData.postValue(it)
            }
        }
    }

    fun searchFaq(query: String) {
        viewModelScope.launch {
            runCatching {
                contentRepository.searchCategories(query)
            }.onSuccess { categories ->
                // Each Link is copied, so the filtered children are set on the copies and
                // faqCategories keeps every child for the next search.
                val newCategories = faqCategories.map { it.copy() }
                newCategories.forEach {
                    // A child stays only if some search result has the same pid; for example,
                    // results with pids 3 and 7 keep children 3 and 7 and drop child 5.
                    it.children = it.children.filter { child ->
                        categories.any { item ->
                            item.pid == child.pid
                        }
                    }
                }
                // Categories left with no matching children are hidden from observers.
                faqCategoriesLiveData.postValue(newCategories.filter { it.children.isNotEmpty() })
            }.onFailure {
                errorLiveData.postValue(it)
            }
        }
    }

    fun sendContact(category: String, device: String, body: String) {
        viewModelScope.launch {
            runCatching {
                // Platform code sent with the contact request
                val d = when (device) {
                    "Aplicativo Android" -> 2
                    "Aplicativo iOS" -> 1
                    else -> 0
                }
                userRepository.contactUs(category, d, body)
            }.onSuccess {
                // Posts the Boolean returned by contactUs.
                contactResultLiveData.postValue(it)
            }
        }
    }

}
