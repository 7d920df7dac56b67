/*
 * Turns one integer index into one of twenty behaviours: each DefinitionDispatcher runs only the
 * branch chosen by its index, whatever arguments it gets. Indices 0 and 6 to 13 treat the first
 * argument as a Koin Scope and build an object from dependencies resolved through scope.get. Index
 * 14 builds one with none. The rest are small two-argument helpers on contexts, booleans, strings
 * and counters, and any index above 19 compares a string's length with an int. The suppression
 * lets the file use the internal ThreadState type. Every argument is cast unchecked, so a wrong
 * type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import app.content.data.ContentRepository
import app.live.channel.ChannelRepository
import app.live.channel.ConfigRepository
import app.live.channel.ContentCacheService
import app.live.channel.ItemDetailsLoader
import app.live.channel.LiveChannelLoader
import app.live.channel.MediaFetcher
import app.live.channel.MovieService
import app.live.channel.PlaybackLoader
import app.live.channel.ThumbnailLoader
import app.model.ContentItem
import app.session.Api
import cache.CacheStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import org.koin.core.scope.Scope
import preferences.PreferenceStore
import storage.StorageSource
import util.PlayerStateUtils

/**
 * The index is fixed at construction, so one instance always answers with the same branch.
 */
class DefinitionDispatcher(private val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            0 -> {
                val scope = first as Scope
                // The file name is a String resolved from the scope under
                // PreferencesNameQualifier.qualifier, and mode 0 is Context.MODE_PRIVATE.
                val preferences = PlayerStateUtils.androidContext(scope).getSharedPreferences(scope.get<String>(String::class, PreferencesNameQualifier.qualifier, null), 0)
                return PreferenceStore(preferences)
            }

            // The first argument is ignored, and the result is the item's pid.
            1 -> return (second as ContentItem).pid
            2 -> return first as Boolean
            // plus replaces any element in the context that has the same key as the added element.
            3 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            4 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            // Uses equals, so two nulls compare as equal.
            5 -> return first == second
            6 -> {
                val scope = first as Scope
                // Every scope.get here and below passes no qualifier and no parameters, so the
                // unqualified definition of each type is used.
                return ChannelRepository(scope.get<ContentRepository>(ContentRepository::class, null, null), scope.get<CacheStore>(CacheStore::class, null, null))
            }

            7 -> {
                val scope = first as Scope
                return LiveChannelLoader(scope.get<ContentRepository>(ContentRepository::class, null, null),
                    scope.get<MediaFetcher>(MediaFetcher::class, null, null),
                    scope.get<ItemDetailsLoader>(ItemDetailsLoader::class, null, null))
            }

            8 -> {
                val scope = first as Scope
                return ContentCacheService(scope.get<CacheStore>(CacheStore::class, null, null))
            }

            9 -> {
                val scope = first as Scope
                return PlaybackLoader(scope.get<ContentRepository>(ContentRepository::class, null, null),
                    scope.get<MediaFetcher>(MediaFetcher::class, null, null),
                    scope.get<Api>(Api::class, null, null))
            }

            10 -> {
                val scope = first as Scope
                return MediaFetcher(scope.get<ContentRepository>(ContentRepository::class, null, null),
                    scope.get<CacheStore>(CacheStore::class, null, null))
            }

            11 -> {
                val scope = first as Scope
                return MovieService(scope.get<ItemDetailsLoader>(ItemDetailsLoader::class, null, null))
            }

            12 -> {
                val scope = first as Scope
                return ItemDetailsLoader(scope.get<ContentRepository>(ContentRepository::class, null, null),
                    scope.get<CacheStore>(CacheStore::class, null, null))
            }

            13 -> {
                val scope = first as Scope
                return ConfigRepository(scope.get<ContentRepository>(ContentRepository::class, null, null),
                    scope.get<LiveChannelLoader>(LiveChannelLoader::class, null, null),
                    scope.get<Api>(Api::class, null, null),
                    scope.get<StorageSource>(StorageSource::class, null, null),
                    scope.get<CacheStore>(CacheStore::class, null, null))
            }

            // Scope and second argument are both ignored.
            14 -> return ThumbnailLoader()
            // The cast binds before the addition, so this is (first as Int) + 1, and a null first
            // throws.
            15 -> return first as Int + 1
            // Counts thread context elements; a zero count is replaced by the element itself
            16 -> {
                // Worked cases: a null or non-Int first counts as 1 and yields 2, a first of 0
                // yields the element, and a first of 3 yields 4. Elements that are not
                // ThreadContextElements pass first through unchanged.
                val context = second as CoroutineContext.Element
                val count = when (context) {
                    is ThreadContextElement<*> -> {
                        (first as? Int ?: 1).let { if (it == 0) context else it + 1 }
                    }

                    else -> first
                }
                return count
            }

            // Keeps the first thread context element found
            17 -> {
                return when {
                    // A non-null first must itself be a ThreadContextElement or the cast throws.
                    // If first is null, a second that is not one yields null.
                    first as ThreadContextElement<*>? != null -> first
                    else -> second as CoroutineContext.Element as? ThreadContextElement<*>
                }
            }

            // Updates each thread context element and records its previous state
            18 -> {
                val threadState = first as ThreadState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // updateThreadContext installs the element's value on the current thread and
                    // returns the old value, which append keeps for later restoring.
                    val oldState = element.updateThreadContext(threadState.context)
                    threadState.append(element, oldState)
                }
                return threadState
            }

            // A true flag yields null, and a false one yields the second argument as a String.
            19 -> return if (first as Boolean) null else second as String
            else -> return (first as String).length >= second as Int
        }
    }
}
