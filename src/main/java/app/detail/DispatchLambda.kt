/*
 * Packs many unrelated two-argument callbacks into one Function2 class. kind picks a branch,
 * captured holds that branch's context object, and p1 and p2 are cast to whatever that branch
 * reads. Every cast is unchecked, so an instance must be built with the captured type its kind
 * expects and called with matching arguments, or a ClassCastException follows. Side-effect
 * branches return Unit, the search branches return a (start, length) pair or null, and kind 11
 * returns a running count. Any kind outside 0..12 falls to the profile-binding branch.
 */
package app.detail

import android.content.Intent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.textfield.TextInputLayout
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.share.ShareActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import app.account.ui.ErrorTextWatcher
import app.account.ui.LoginFragment
import app.account.ui.detailHeaderViewModel
import app.data.User
import app.binding2.DetailsContentBinding
import app.channel.ChannelViewModel
import app.channel.LoadProgramContinuation
import app.common.ViewClickListener
import app.coroutines.launchInScope
import app.di.SingletonFactory
import app.di.SingletonProvider
import app.util.AppUtils
import app.location.GlideRequests
import app.model.Channel
import app.model.ContentItem
import app.model.Song
import app.search.FunctionObserver
import app.search2.ContentFragment
import app.search2.ContentObserver
import app.search2.SearchItemConfig
import app.share.ShareClickListener
import app.share.SocialProvider
import app.util.parseInt2

/**
 * captured and kind are fixed at construction, so one instance runs the same branch with the same
 * context on every call.
 */
class DispatchLambda(val captured: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // A Channel opens with itself and its movies() result, or with a new Song built from
            // 187 and the channel's rights and restriction flags when that is null. A Song opens
            // paired with the owner's episode. Any other ContentItem does nothing.
            0 -> {
                val content: ContentItem = p1 as ContentItem
                val owner: SelectEpisodeContinuation = captured as SelectEpisodeContinuation
                if (content is Channel) {
                    val episode: Song = content.movies()
                        ?: Song(null, 187, content.userHasRights2, content.isRestrictedContent2)
                    owner.navigatorLazy.value.navigateToEpisode(content, episode)
                } else if (content is Song) {
                    owner.navigatorLazy.value.navigateToEpisode(owner.episode, content)
                }
                return Unit
            }
            // Removing every observer tied to the view lifecycle before adding a new one keeps a
            // single messages observer, however many items are opened.
            1 -> {
                val contentFragment: ContentFragment = captured as ContentFragment
                val item: ContentItem = p1 as ContentItem
                contentFragment.viewModelLazy.value.openContent(item)
                contentFragment.viewModelLazy.value.messages.removeObservers(contentFragment.viewLifecycleOwner)
                contentFragment.viewModelLazy.value.messages.observe(
                    contentFragment.viewLifecycleOwner,
                    FunctionObserver(ContentObserver(contentFragment, 1), 1)
                )
                return Unit
            }
            2 -> {
                val item: ContentItem = p1 as ContentItem
                (captured as SearchItemConfig).callbacks.invoke(item)
                return Unit
            }
            // Picks the button's listener by enum ordinal: ordinals 0 to 6 map to
            // ShareClickListener kinds 4, 7, 5, 0, 6, 3 and 2. Ordinal 7 gets a plain-text
            // ACTION_SEND intent carrying the activity's shareLink. Because the match is on
            // ordinal, reordering SocialProvider changes which listener each button gets.
            3 -> {
                val provider: SocialProvider = p1 as SocialProvider
                val imageButton: ImageButton = p2 as ImageButton
                val activity: ShareActivity = captured as ShareActivity
                when (provider.ordinal) {
                    0 -> imageButton.setOnClickListener(ShareClickListener(activity, 4))
                    1 -> imageButton.setOnClickListener(ShareClickListener(activity, 7))
                    2 -> imageButton.setOnClickListener(ShareClickListener(activity, 5))
                    3 -> imageButton.setOnClickListener(ShareClickListener(activity, 0))
                    4 -> imageButton.setOnClickListener(ShareClickListener(activity, 6))
                    5 -> imageButton.setOnClickListener(ShareClickListener(activity, 3))
                    6 -> imageButton.setOnClickListener(ShareClickListener(activity, 2))
                    7 -> {
                        val intent: Intent = Intent()
                        intent.setAction("android.intent.action.SEND")
                        intent.putExtra("android.intent.extra.TEXT", activity.shareLink)
                        intent.setType("text/plain")
                        imageButton.setOnClickListener(ViewClickListener(activity, intent, 5))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            4 -> {
                (p1 as CastContext).sessionManager.addSessionManagerListener(captured as MainActivity)
                return Unit
            }
            5 -> return SavedStateHandleSaverKt.b(captured as Saver<Any, Any>, p1 as SaverScope, p2 as MutableState<*>)
            // Finds the first of the captured chars at or after startIndex, case-sensitive, and
            // returns (index, 1), since each delimiter is one char long. For text "a,b;c", chars
            // [',', ';'] and start 2, the result is (3, 1); no match gives null.
            6 -> {
                val text: CharSequence = p1 as CharSequence
                val startIndex: Int = p2 as Int
                val found: Int = text.indexOfAny(captured as CharArray, startIndex, false)
                return if (found >= 0) Pair(found, 1) else null
            }
            // Returns where the earliest captured delimiter starts at or after index, paired with
            // that delimiter's length, or null if none occurs.
            7 -> {
                val text: CharSequence = p1 as CharSequence
                val index: Int = p2 as Int
                val delimiters: List<String> = captured as List<String>
                var firstIndex: Pair<Int, String>? = null
                // With a single delimiter, one indexOf call finds its first occurrence.
                if (delimiters.size == 1) {
                    val delimiter: String = delimiters.single()
                    val found: Int = text.indexOf(delimiter, index)
                    if (found >= 0) {
                        firstIndex = Pair(found, delimiter)
                    }
                } else {
                    // Scans each position from index (a negative index is clamped to 0) through
                    // text.length. At each position the first listed delimiter that matches wins,
                    // so list order decides between overlapping delimiters. For text "a<=b",
                    // delimiters ["<", "<="] and index 0, position 1 matches "<" first, giving (1,
                    // 1).
                    val indices: IntProgression = IntRange(index.coerceAtLeast(0), text.length)
                    if (text is String) {
                        for (currentIndex in indices) {
                            val foundDelimiter: String? = delimiters.firstOrNull {
                                it.regionMatches(0, text, currentIndex, it.length, false)
                            }
                            if (foundDelimiter != null) {
                                firstIndex = Pair(currentIndex, foundDelimiter)
                                break
                            }
                        }
                    } else {
                        for (currentIndex in indices) {
                            val foundDelimiter: String? = delimiters.firstOrNull {
                                it.regionMatches(0, text, currentIndex, it.length, false)
                            }
                            if (foundDelimiter != null) {
                                firstIndex = Pair(currentIndex, foundDelimiter)
                                break
                            }
                        }
                    }
                }

                // Replaces the delimiter with its length, so callers get the same (start, length)
                // shape that kind 6 returns.
                return firstIndex?.let { Pair(it.first, it.second.length) }
            }
            // Launches a LoadProgramContinuation for program pid with the relevance flag in the
            // captured ChannelViewModel's scope.
            8 -> {
                val relevance: Boolean = p1 as Boolean
                val pid: String = p2 as String
                val continuation: LoadProgramContinuation = LoadProgramContinuation(pid, relevance, null)
                launchInScope(captured as ChannelViewModel, continuation)
                return Unit
            }
            // Kinds 9 and 10 ignore p1 and p2 and return what the captured object's create()
            // gives.
            9 -> {
                return (captured as SingletonFactory).create()
            }
            10 -> {
                return (captured as SingletonProvider).create()
            }
            // p1 is a running count and p2 one element of a coroutine context. That element must
            // be the same instance that the collector's context holds under its key, or
            // Int.MIN_VALUE is returned. The count grows by one for each matching element.
            11 -> {
                val totalCount: Int = p1 as Int
                val element: CoroutineContext.Element = p2 as CoroutineContext.Element
                val key: CoroutineContext.Key<*> = element.key
                val collectElement: CoroutineContext.Element? = (captured as SafeCollector<*>).collectContext[key]
                // Job's companion object is its context key, so this identity test singles out the
                // Job element.
                if (key === Job) {
                    val currentJob: Job? = collectElement as Job?
                    // Climbs through scope coroutines up to the job that really emits.
                    var job: Job? = element as Job
                    while (job != null) {
                        // Stops at the collector's job or at the first job that is not a
                        // ScopeCoroutine. Running out of parents leaves job null, which matches
                        // only when the collector has no job either.
                        if (job === currentJob || job !is ScopeCoroutine<*>) {
                            break
                        }
                        job = job.parent
                    }
                    if (job !== currentJob) {
                        val message: String = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $job, expected child of $currentJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        throw IllegalStateException(message)
                    }
                    // A matching Job adds to the count only when the collector has one; when both
                    // are null, the count stays the same.
                    return if (currentJob != null) totalCount + 1 else totalCount
                }
                // The test is on identity, not equality: an equal but distinct element still
                // yields Int.MIN_VALUE.
                return if (element !== collectElement) Int.MIN_VALUE else totalCount + 1
            }
            12 -> {
                return ErrorTextWatcher(captured as LoginFragment, p1 as TextInputLayout, p2 as (String) -> Boolean)
            }
            else -> {
                // Fills the detail header from a User. A non-empty avatar URL loads circle-cropped
                // into the avatar view; a null or empty URL shows the avatar's text in the name
                // view instead.
                val viewModel: detailHeaderViewModel = p1 as detailHeaderViewModel
                val profile: User = p2 as User
                val binding: DetailsContentBinding = captured as DetailsContentBinding
                val profileImage: ImageView = binding.userAvatar
                val profileName: TextView = binding.iconText
                val avatar = profile.avatar
                val imageUrl: String? = avatar.url
                if (!imageUrl.isNullOrEmpty()) {
                    (Glide.with(profileImage) as GlideRequests)
                        .load(imageUrl).circleCrop().into(profileImage)
                } else {
                    profileName.text = avatar.text
                }

                // Each view-model field is set only while it is still null. Values it already
                // holds are kept, so this branch can run again without overwriting them.
                viewModel.dateText = viewModel.dateText ?: run {
                    val dateMillis: Long = profile.dateMillis
                    // A date of 0 or less, or any exception while formatting, leaves dateText
                    // null, so a later call tries again.
                    if (dateMillis <= 0L) null else runCatching {
                        // Formats the date as day/month/year in the app's locale and time zone.
                        val format: DateFormat = SimpleDateFormat("dd/MM/yyyy", AppUtils.appLocale())
                        format.timeZone = AppUtils.appTimeZone()
                        val instant = f7.d_2.C(0, dateMillis)
                        val nanos: Int = instant.d
                        val seconds: Long = instant.c
                        // Converts the seconds/nanos pair into epoch milliseconds.
                        val epochMillis: Long = if (seconds >= 0L) {
                            P0.v_2.G(P0.v_2.I(seconds), (nanos / 1000000).toLong())
                        } else {
                            P0.v_2.J(P0.v_2.I(seconds + 1L), 1000L - nanos / 1000000)
                        }
                        format.format(Date(epochMillis))
                    }.getOrNull()
                }

                viewModel.label = viewModel.label ?: profile.label

                viewModel.code = viewModel.code ?: profile.code?.let { parseInt2(it) }

                viewModel.note = viewModel.note ?: profile.note
                return Unit
            }
        }
    }
}
