/*
 * Runs the five typed searches concurrently, sorts each result list and posts the sets and a
 * derived search mode to the view model's LiveData fields. awaitAll returns results in launch
 * order, so index 0 is VOD through index 4 RADIO, and all the index-based code below depends on
 * that order.
 */
package app.search

import app.content.ActivityComparator
import app.logging.AppLog
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun SearchViewModel.searchAll(query: String, timestamp: Long) {
    coroutineScope {
        runCatching {
            listOf(
                async { searchVod(query) },
                async { searchVideoProgram(query) },
                async { searchAudio(query) },
                async { searchAudioProgram(query) },
                async { searchRadio(query) },
            ).awaitAll()
        }.onSuccess { sorted ->
            this@searchAll.query = query
            // Each list is sorted by its own ActivityComparator, then toSet drops duplicates while
            // keeping the sorted order.
            val v = sorted[0].sortedWith(ActivityComparator(2)).toSet()
            val vp = sorted[1].sortedWith(ActivityComparator(3)).toSet()
            val a=sorted[2].sortedWith(ActivityComparator(4)).toSet()
            val aP= sorted[3].sortedWith(ActivityComparator(5)).toSet()
            val r= sorted[4].sortedWith(ActivityComparator(6)).toSet()

            suggestions.postValue(v)
            errorMessage.postValue(vp)
            selectedItem.postValue(a)
            loading.postValue(aP)
            history.postValue(r)
            results.postValue(listOf(v,vp,a,aP,r))
            // No non-empty list gives EMPTY, and two or more give ALL; with exactly one, its index
            // picks the type, e.g. only the audio list filled gives index 2, AUDIO.
            searchMode.postValue(when(sorted.count{it.isNotEmpty()}){
                0->SearchType.EMPTY
                1-> when(sorted.indexOfFirst{it.isNotEmpty()}){
                    0-> SearchType.VOD
                    1-> SearchType.VIDEOPROGRAM
                    2-> SearchType.AUDIO
                    3-> SearchType.VIDEOPROGRAM
                    4-> SearchType.RADIO
                    else->SearchType.ALL
                }
                else->SearchType.ALL
            })
            AppLog.logger.log()
        }.onFailure { e ->
            lastQuery.postValue(e)
            AppLog.logger.log()
        }
    }
}
