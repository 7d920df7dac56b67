/*
 * AppUtils groups unrelated static helpers: Compose screens that wrap fragments or lists and start
 * analytics effects, numeric, comparison and collection utilities, Glide header probing, and text
 * helpers. The screens get their Navigator and Analytics from Koin by default, so Koin must be
 * started before they compose. findLineBreakIndex scores the input per character and calls
 * computeBreakCosts to round the scores and find the lowest ones. The only shared mutable state
 * touched here is the name set read and extended by validateIdentifier, plus the global Koin
 * context read by getKoinApplication and lazyInstance.
 */
package app.di2

import account.ConfirmEmailTrackingEffect
import analytics.Analytics
import android.app.ActivityManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.core.os.bundleOf
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import detail.PodcastDetailFragment
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern
import kotlin.math.ceil
import l5.m_2
import app.model.Channel
import app.model.Song
import navigation.Navigator
import navigation.ReportErrorBlock
import navigation.ReportTarget
import org.koin.compose.koinInject
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import podcast.PodcastDetailEffect
import route.ConfirmEmailRoute
import route.PodcastDetailRoute
import sorting.ContentComparator
import app.config.CardStyle
import user.ConfirmEmailResultFragment
import v5.B_2
import widgets.ChannelSongList
import widgets.FragmentContainer

object AppUtils {
    @JvmStatic
    @Composable
    fun ChannelScreenListSong(
        channel: Channel,
        cardStyle: CardStyle,
        modifier: Modifier = Modifier,
        navigator: Navigator = koinInject(),
        onContentClick: (Channel) -> Unit = navigator::channelScreenListChannelOnContentClick,
        onSeeMoreClick: (Channel) -> Unit = navigator::channelScreenListSongOnSeeMoreClick,
        onSongClick: (Channel, Song) -> Unit = navigator::channelScreenListSongOnSongClick,
    ) {
        // The three lists are joined in that order, and ContentComparator(3) then sorts the
        // combined list, so the final order depends only on the comparator. Duplicates across the
        // lists are kept.
        val songs = (channel.contents + channel.relatedContents + channel.songs)
            .sortedWith(ContentComparator(3))
        // The item click handler sends Song items to onSongClick with the channel. Any other
        // content only reports the channel through onContentClick. The see-more click also passes
        // just the channel.
        ChannelSongList(
            songs,
            { item -> if (item is Song) onSongClick(channel, item) else onContentClick(channel) },
            { onSeeMoreClick(channel) },
            channel.title,
            cardStyle,
            modifier,
        )
    }

    @JvmStatic
    @Composable
    fun ConfirmEmailResultScreen(
        args: ConfirmEmailRoute,
        modifier: Modifier = Modifier,
        analytics: Analytics = koinInject(),
    ) {
        val token = args.token
        // The token goes to the fragment under the "TOKEN" bundle key, so the fragment must read
        // that key. The test tag includes the raw token so tests can find the screen by it.
        FragmentContainer(
            ConfirmEmailResultFragment().apply { arguments = bundleOf("TOKEN" to token) },
            modifier.testTag("ConfirmEmailResultScreen - Token: $token"),
        )

        // The key is the constant true, so the tracking effect runs once each time this screen
        // enters composition and does not run again on recomposition.
        LaunchedEffect(
            true,
            ConfirmEmailTrackingEffect(analytics, null),
        )
    }

    @JvmStatic
    @Composable
    fun PodcastDetailScreen(
        content: PodcastDetailRoute,
        modifier: Modifier = Modifier,
        analytics: Analytics = koinInject(),
    ) {
        val channel = content.channel
        val song = content.song
        // The channel and song are passed under the "CHANNEL" and "CONTENT" bundle keys. The test
        // tag includes titles, pids and the song count, so it changes whenever any of them
        // changes.
        FragmentContainer(
            PodcastDetailFragment().apply { arguments = bundleOf("CHANNEL" to channel, "CONTENT" to song) },
            modifier.testTag(
                "PodcastDetailScreen - Title: ${channel.title} - Pid: ${channel.pid} - Song: title=${song.title}, pid=${song.pid} - Songs Size: ${channel.songs.size}",
            ),
        )

        // Keyed on channel and song, so the tracking effect is cancelled and started again
        // whenever either one changes. Recomposition with equal values does not restart it.
        LaunchedEffect(
            channel,
            song,
            PodcastDetailEffect(
                analytics,
                channel.pid,
                channel.title,
                song.pid,
                song.title,
                null,
            ),
        )
    }

    /**
     * Returns a + b unless the calculation overflows, in which case an [ArithmeticException] is thrown
     */
    @JvmStatic
    fun checkedAdd(a: Int, b: Int): Int {
        // Adding in Long cannot overflow for two Ints. For example, 2147483647 + 1 gives
        // 2147483648, which truncates to -2147483648. The two values differ, so the method throws.
        val widen: Long = a.toLong() + b
        val truncated = widen.toInt()
        if (truncated.toLong() != widen) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return truncated
    }

    @JvmStatic
    fun <T : Comparable<T>> compareNullable(x: T?, y: T?): Int {
        // The identity check also covers both arguments being null, which gives 0. Otherwise a
        // null argument sorts before any non-null value.
        if (x === y) return 0
        if (x == null) return -1
        if (y == null) return 1
        return x.compareTo(y)
    }

    @JvmStatic
    fun <T : Any> unionCollections(c1: MutableCollection<T>?, c2: MutableCollection<T>): MutableCollection<T>? =
        if (c2.isEmpty()) {
            c1
        } else if (c1 == null) {
            c2
        } else if (c1 is LinkedHashSet<T>) {
            // c1 is changed in place only when it is already a LinkedHashSet. That keeps insertion
            // order and drops elements of c2 that are already present.
            c1.addAll(c2)
            c1
        } else {
            // Any other c1, such as a List, is copied into a new LinkedHashSet first, so
            // duplicates inside c1 are removed too and the caller's collection stays unchanged.
            LinkedHashSet(c1).also { it.addAll(c2) }
        }

    @JvmStatic
    fun copyValueParameters(
        newTypes: List<X5.y_2>,
        oldValueParameters: Collection<l5.Q_2>,
        newOwner: i5.s_2,
    ): ArrayList<l5.Q_2> {
        newTypes.size
        oldValueParameters.size

        // zip stops at the shorter input, so if the counts differ, the extra types or parameters
        // are dropped without an error.
        val list = newTypes.zip(oldValueParameters)
        return ArrayList<l5.Q_2>(
            list.size,
        ).apply {
            for ((newType, oldValueParameter) in list) {
                // Each new l5.Q_2 belongs to newOwner and takes newType. It copies f, annotations,
                // name, w0(), h, i and source from the old parameter. The casts require each old
                // parameter to also be an R5.a_2, an m_2 and an l5.n.
                add(
                    l5.Q_2(
                        newOwner,
                        null,
                        oldValueParameter.f,
                        (oldValueParameter as R5.a_2).annotations,
                        (oldValueParameter as m_2).name,
                        newType,
                        oldValueParameter.w0(),
                        oldValueParameter.h,
                        oldValueParameter.i,
                        if ((oldValueParameter.j != null)) {
                            // A new value for this slot is built from newType only when the old
                            // parameter's j is non-null. Otherwise the slot stays null.
                            N5.e_2.j(newOwner).c().f(newType)
                        } else {
                            null
                        },
                        (oldValueParameter as l5.n).source,
                    ),
                )
            }
        }
    }

    /**
     * Rounds each score up into retLineCounts and flags in retNumLines the entries that share the
     * smallest rounded score, which is returned.
     */
    @JvmStatic
    fun computeBreakCosts(currentScore: FloatArray, retLineCounts: IntArray, retNumLines: ByteArray): Int {
        // Both output arrays must hold at least six entries, and currentScore too, or indexing
        // throws.
        Arrays.fill(retNumLines, 0.toByte())
        var minScore = Integer.MAX_VALUE
        for (i in 0 until 6) {
            // Each score is rounded up before comparing. For example, the scores 1.5, 2, 2, 0.7,
            // 3, 1 round to 2, 2, 2, 1, 3, 1, so the minimum is 1 and only entries 3 and 5 end up
            // flagged.
            val score = ceil(currentScore[i].toDouble()).toInt()
            retLineCounts[i] = score
            // A new lower score clears the flags set for earlier, larger scores. After the loop,
            // each entry at the minimum holds exactly 1.
            if (minScore > score) { // reset counts
                Arrays.fill(
                    retNumLines,
                    0.toByte(),
                )
                minScore = score
            }
            if (minScore == score) {
                ++retNumLines[i]
            }
        }
        return minScore
    }

    @JvmStatic
    fun getSameUidProcesses(
        context: Context,
    ): ArrayList<k2.t_2> {
        // The app's own uid and main process name set the filter and mark which process is the
        // current one.
        val uid = context.applicationInfo.uid
        val processName = context.applicationInfo.processName

        // If the service is missing or the list is null, the result is an empty list instead of an
        // error.
        return (
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses
                ?: emptyList<ActivityManager.RunningAppProcessInfo>()
            )
            .filterNotNull()
            .filter { process -> process.uid == uid }
            .mapTo(ArrayList()) { process ->
                k2.t_2(
                    process.processName,
                    process.pid,
                    process.importance,
                    process.processName == processName,
                )
            }
    }

    /** Get current Koin instance or throw Exception */
    @JvmStatic
    fun getKoinApplication(): Koin {
        // This throws IllegalStateException when Koin has not been started, instead of returning
        // null.
        return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readOrientation(pool: ArrayPool, `is`: InputStream?, parsers: ArrayList<ImageHeaderParser>): Int {
        var `is` = `is`
        if (`is` != null) {
            // Streams without mark support are wrapped in a pool-backed buffered stream, so that
            // each parser can rewind to the start.
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(
                    `is`,
                    pool,
                )
            }
            // The mark allows up to 5 MiB to be read and still reset. A parser that reads past
            // that limit makes reset throw an IOException.
            `is`.mark(5 * 1024 * 1024)
            for (i in 0 until parsers.size) {
                var result: Int
                val parser = parsers[i]
                try {
                    result = parser.getOrientation(
                        `is`,
                        pool,
                    )
                } finally {
                    // The reset is in finally, so the next parser starts at the header even if
                    // this parser throws. The exception still leaves the method.
                    `is`.reset()
                }
                // Parsers are tried in list order, and the first one that finds a known
                // orientation wins. A null stream or an empty list gives UNKNOWN_ORIENTATION.
                if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    return result
                }
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION
    }

    @JvmStatic
    fun i5.e_2.findClassDescriptorBinding(): B_2? {
        N5.e_2.a
        var firstSuperClass: i5.e_2? = null
        // Supertypes are checked in order. Those for which f5.i_2.x is true are skipped, and the
        // first classifier that passes J5.f.n with 1 or 3 is taken.
        for (supertype in f().s0().e()) {
            if (f5.i_2.x(supertype)) {
                continue
            }
            val classifier = supertype.s0().d()
            if (J5.f.n(classifier, 1) || J5.f.n(classifier, 3)) {
                firstSuperClass = classifier as i5.e_2
                break
            }
        }
        if (firstSuperClass == null) {
            return null
        }

        val scope = firstSuperClass.Y()
        // If that class's Y() is not a B_2, the search repeats from that class upward. It ends
        // with null when there is no qualifying supertype.
        return if (scope is B_2) scope else firstSuperClass.findClassDescriptorBinding()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getImageType(
        pool: ArrayPool,
        `is`: InputStream?,
        parsers: ArrayList<ImageHeaderParser>,
    ): ImageHeaderParser.ImageType {
        if (`is` == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        }
        var `is` = `is`
        // This works like readOrientation: it wraps the stream for mark support, marks 5 MiB,
        // resets after each parser in finally, and returns the first known type.
        if (!`is`.markSupported()) {
            `is` = RecyclableBufferedInputStream(
                `is`,
                pool,
            )
        }
        `is`.mark(5 * 1024 * 1024)
        for (i in 0 until parsers.size) {
            val parser = parsers[i]
            var type: ImageHeaderParser.ImageType
            try {
                type = parser.getType(`is`)
            } finally {
                `is`.reset()
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    @JvmStatic
    fun throwIllegalCharacter(c: Char) {
        // The code is shown as four or more hex digits. For example, 'é' is reported as 0x00e9.
        throw IllegalArgumentException(
            "Illegal character: $c (0x${Integer.toHexString(c.code).padStart(4, '0')})",
        )
    }

    @JvmStatic
    fun lazyInstance(aClass: Class<*>): Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinJavaComponent.get<Any>(aClass) }

    @JvmStatic
    fun Char.isDigit() = this in '0'..'9'

    @JvmStatic
    fun Char.isLatin1Supplement() = this in '\u0080'..'\u00FF'

    @JvmStatic
    fun isSpecialOrUpperAlnum(ch: Char) =
        ch == '\r' || ch == '*' || ch == '>' || ch == ' ' || (ch in '0'..'9') || (ch in 'A'..'Z')

    /**
     * Replaces each %s in template with the next argument; arguments left over are appended in
     * square brackets. An argument whose toString() throws is shown by its class and identity hash.
     */
    @JvmStatic
    fun lenientFormat(
        template: String,
        vararg args: Any?,
    ): String {
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        for (index in args.indices) {
            val arg = args[index]
            args[index] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        while (i < args.size) {
            // Each %s takes the next argument. Once the arguments run out, any remaining %s stays
            // as literal text. For example, "a %s b %s" with one argument x gives "a x b %s".
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /** Keeps the entries that are neither null nor the shared empty instance. */
    @JvmStatic
    fun filterNonNullItems(list: ArrayList<Q5.o?>): g6.f<Q5.o> {
        val out = g6.f<Q5.o>()
        for (item in list) {
            // The shared instance is excluded by identity (!==), so an equal but separate object
            // is still kept.
            if (item != null && item !== Q5.n.b) {
                out.add(item)
            }
        }
        return out
    }

    /** Scores the six types over the text from startIndex on and returns the index of the preferred one. */
    @JvmStatic
    fun findLineBreakIndex(sequence: CharSequence, startIndex: Int, lastLineRemainingChars: Int): Int {
        // When there is nothing left to scan, lastLineRemainingChars is returned unchanged as the
        // index.
        if (startIndex >= sequence.length) {
            return lastLineRemainingChars
        }
        val currentScore: FloatArray
        if (lastLineRemainingChars == 0) {
            currentScore = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
        } else {
            currentScore = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
            // A non-zero lastLineRemainingChars must be in the range 1 to 5, or this indexing
            // throws. That slot starts at 0 while the others start one higher.
            currentScore[lastLineRemainingChars] = 0.0f
        }
        var charsProcessed = 0
        while (true) {
            // End of input: decide from the scores gathered so far
            if (startIndex + charsProcessed == sequence.length) {
                // Slot 0 wins when it ties for the lowest rounded score. Otherwise a single
                // minimum in slot 5, 4, 2 or 3 is chosen, in that order, and any multi-way tie
                // falls back to 1.
                val typeCounts = ByteArray(6)
                val retLineCounts = IntArray(6)
                val minScore = computeBreakCosts(currentScore, retLineCounts, typeCounts)
                var numMinTypes = 0
                for (i in 0 until 6) {
                    numMinTypes += typeCounts[i]
                }
                if (retLineCounts[0] != minScore) {
                    if (numMinTypes == 1 && typeCounts[5] > 0) {
                        return 5
                    }
                    if (numMinTypes == 1 && typeCounts[4] > 0) {
                        return 4
                    }
                    if (numMinTypes == 1 && typeCounts[2] > 0) {
                        return 2
                    }
                    if (numMinTypes == 1 && typeCounts[3] > 0) {
                        return 3
                    }
                    return 1
                }
                return 0
            }
            val c = sequence[startIndex + charsProcessed]
            charsProcessed++
            if (c.isDigit()) {
                currentScore[0] += 0.5f
            } else if (c.isLatin1Supplement()) {
                // Slot 0 is rounded up before adding, so a half step from earlier digits is never
                // carried over. For example, two digits give 1.0, and a letter after them gives
                // ceil(1.0) + 1 = 2.0.
                currentScore[0] = ceil(currentScore[0].toDouble()).toFloat() + 2.0f
            } else {
                currentScore[0] = ceil(currentScore[0].toDouble()).toFloat() + 1.0f
            }
            // Spaces, digits and A to Z cost two thirds here, Latin-1 supplement characters cost
            // eight thirds, and anything else costs four thirds. For example, 'A' adds 0.6666667.
            if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
                if (c.isLatin1Supplement()) {
                    currentScore[1] += 2.6666667f
                } else {
                    currentScore[1] += 1.3333334f
                }
            } else {
                currentScore[1] += 0.6666667f
            }
            // This is the same as slot 1 but with a to z as the cheap letters, so 'A' adds
            // 1.3333334 here.
            if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                if (c.isLatin1Supplement()) {
                    currentScore[2] += 2.6666667f
                } else {
                    currentScore[2] += 1.3333334f
                }
            } else {
                currentScore[2] += 0.6666667f
            }
            if (isSpecialOrUpperAlnum(c)) {
                currentScore[3] += 0.6666667f
            } else if (c.isLatin1Supplement()) {
                currentScore[3] += 4.3333335f
            } else {
                currentScore[3] += 3.3333333f
            }
            // The range from space to '^' covers the ASCII punctuation, digits and uppercase
            // letters, each costing 0.75. Lowercase letters fall in the 3.25 case.
            if (c >= ' ' && c <= '^') {
                currentScore[4] += 0.75f
            } else if (c.isLatin1Supplement()) {
                currentScore[4] += 4.25f
            } else {
                currentScore[4] += 3.25f
            }
            // Slot 5 costs exactly 1 per character, whatever the character is.
            currentScore[5] += 1.0f
            // Decide only once at least four characters have been scored
            if (charsProcessed < 4) continue
            val retLineCounts = IntArray(6)
            val typeCounts = ByteArray(6)
            computeBreakCosts(
                currentScore,
                retLineCounts,
                typeCounts,
            )
            var numMinTypes = 0
            for (i in 0 until 6) {
                numMinTypes += typeCounts[i]
            }
            val firstCount = retLineCounts[0]
            val lastCount = retLineCounts[5]
            // Slot 0 returns as soon as it is strictly lower than all five other rounded scores.
            if (firstCount < lastCount && firstCount < retLineCounts[1] && firstCount < retLineCounts[2] &&
                firstCount < retLineCounts[3] && firstCount < retLineCounts[4]
            ) {
                return 0
            }
            // When slot 5 drops below slot 0, the loop stops and the method returns 5.
            if (lastCount < firstCount) {
                break
            }
            // If no slot from 1 to 4 is at the minimum, only slot 0 or 5 can be. Slot 0 was not
            // strictly lowest, so 5 is returned.
            if (typeCounts[1] + typeCounts[2] + typeCounts[3] + typeCounts[4] == 0) {
                return 5
            }
            if (numMinTypes == 1 && typeCounts[4] > 0) {
                return 4
            }
            if (numMinTypes == 1 && typeCounts[2] > 0) {
                return 2
            }
            if (numMinTypes == 1 && typeCounts[3] > 0) {
                return 3
            }
            val secondCount = retLineCounts[1]
            val secondPlusOne = secondCount + 1
            // Slot 1 is taken only when it beats slots 0, 2, 4 and 5 by more than one after
            // rounding, and slot 3 is not lower than it.
            if (secondPlusOne < firstCount && secondPlusOne < lastCount && secondPlusOne < retLineCounts[4] &&
                secondPlusOne < retLineCounts[2]
            ) {
                val fourthCount = retLineCounts[3]
                if (secondCount < fourthCount) {
                    return 1
                }
                if (secondCount == fourthCount) {
                    // Tie: look further ahead for a character that settles it
                    var position = startIndex + charsProcessed + 1
                    while (position < sequence.length) {
                        val next = sequence[position]
                        if (next == '\r' || next == '*' || next == '>') {
                            return 3
                        }
                        if (!isSpecialOrUpperAlnum(next)) {
                            return 1
                        }
                        position++
                    }
                    return 1
                }
            }
        }
        return 5
    }

    @JvmStatic
    fun max(a: Dp, b: Dp): Dp = if (a >= b) a else b

    /**
     * Runs the error report for the given target and throwable.
     */
    @JvmStatic
    fun reportError(h: ReportTarget, error: Throwable) {
        // The target and throwable are wrapped in a ReportErrorBlock and handed to S0.e_2.C. What
        // happens to the report after that is up to that call.
        S0.e_2.C(ReportErrorBlock(h, error, null))
    }

    @JvmStatic
    fun validateIdentifier(identifier: String) {
        // Check if length is less or equal than 40 characters.
        if (identifier.isEmpty() || identifier.length > 40) {
            // The limit allows exactly 40 characters. Only 41 or more, or an empty string, throw
            // here.
            throw E0.v_2(
                String.format(
                    Locale.ROOT,
                    "Identifier '%s' must be less than %d characters",
                    identifier,
                    40,
                ),
            )
        }

        // Names already registered skip the pattern check.
        val names = F0.f.f
        // The check and the later add are two separate locked blocks, so two threads can both
        // validate the same new name. Adding it twice to the set is harmless.
        val contains = synchronized(names) {
            names.contains(identifier)
        }
        if (!contains) {
            // The first character must be a letter, digit or underscore. After that, spaces and
            // hyphens are also allowed, so " a" and "-a" fail while "a b-c" passes.
            val pattern = Pattern.compile("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$")
            val matcher = pattern.matcher(identifier)
            if (!matcher.matches()) {
                throw E0.v_2(
                    String.format(
                        "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                        identifier,
                    ),
                )
            }
            synchronized(names) {
                // Only names that pass the pattern are stored, so later calls with the same name
                // skip the regex.
                names.add(identifier)
            }
        }
    }
}
