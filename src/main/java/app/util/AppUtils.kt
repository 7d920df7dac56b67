/*
 * Collects shared helpers for the app. These include pt-BR and UTC date and duration formatting, a
 * relative "Há ... atrás" label, deep-link and notification-delegation setup, and Compose screens
 * that host fragments or a player. The rest are Parcel and Closeable extensions, one-element
 * CoroutineContext operations, and a reader that checks a version header before parsing a package
 * from a stream. The date helpers take epoch seconds and multiply by 1000 for Date.
 * formatTimestamp does the formatting for the duration and clock helpers, formatDate is the
 * fallback of timeAgo, and readVersion and closeWithSuppressed serve readBuiltInsPackage.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.analytics.AnalyticsHelper
import app.session.Api
import app.channel.ChannelViewModel
import app.config.DateSettings
import app.model.CardShape
import app.navigation.DeepLinkConfigurer
import app.navigation2.ChannelArgs
import app.navigation2.RadiosTab
import app.session.AppTheme
import app.timeago.TimeAgoMessages
import app.ui.FragmentHost
import app.cast.CarouselLayouts
import app.ui.carousel.LoadChannelAction
import app.ui.detail.SeeMoreFragment
import app.ui.player.ExpandedAudioPlayer
import app.ui.player.PlayerActionHandler
import app.ui.player.expandedPlayerContent
import app.config.CardStyle
import app.ui.user.PasswordResetFragment
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import org.koin.compose.koinInject
import org.koin.java.KoinJavaComponent
import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * Abstract base with three no-op hooks; its companion functions and the nested Effects object are
 * reached through the class name without an instance.
 */
abstract class AppUtils {
    companion object {
        // Reads a count followed by that many ints.
        @Throws(IOException::class)
        fun readVersion(stream: InputStream): C5.a_2 {
            // DataInputStream reads big-endian 4-byte ints. A count of 0 or less makes 1..count
            // empty, so an empty array is passed, and a stream that ends early throws
            // EOFException.
            val input = DataInputStream(stream)
            val count = input.readInt()
            return C5.a_2(
                *(1..count).map { input.readInt() }.toIntArray()
            )
        }

        fun utcTimeZone(): TimeZone = TimeZone.getTimeZone("UTC")

        fun ptBrLocale(): Locale = Locale("pt", "BR")

        fun formatTimestamp(seconds: Long, pattern: String): String {
            val df = SimpleDateFormat(pattern, ptBrLocale())
            // Formatting in UTC makes a span of seconds come out as plain clock digits, e.g. 125
            // under HH:mm:ss gives 00:02:05.
            df.timeZone = utcTimeZone()
            return df.format(Date(seconds * 1000))
        }

        /**
         * Null, zero or negative seconds yield null, and runCatching turns any formatting
         * exception into null; both cases return fallback.
         */
        fun formatDurationOr(fallback: String, seconds: Long?): String = runCatching {
            if (seconds != null && seconds > 0) {
                // 3725 s is 1 whole hour, so HH:mm:ss gives 01:02:05; 125 s is 0 hours, so mm:ss
                // gives 02:05.
                val pattern = if (TimeUnit.SECONDS.toHours(seconds) > 0L) {
                    "HH:mm:ss"
                } else {
                    "mm:ss"
                }
                formatTimestamp(seconds, pattern)
            } else {
                null
            }
        }.getOrNull() ?: fallback

        /**
         * Follows the same rules as formatDurationOr with the fixed fallback "00:00"; 3725 gives
         * 01:02.
         */
        fun formatHourMinute(seconds: Long?): String = runCatching {
            if (seconds != null && seconds > 0) {
                formatTimestamp(seconds, "HH:mm")
            } else {
                null
            }
        }.getOrNull() ?: "00:00"

        /**
         * Unlike formatTimestamp, no time zone is set here, so the formatter uses the device's
         * default zone; null input gives null.
         */
        fun formatDate(seconds: Long?): String? = seconds?.let {
            SimpleDateFormat("dd/MM/yyyy", ptBrLocale()).format(Date(it * 1000))
        }

        fun currentTimestampGmtMinus3(): String {
            val temp = SimpleDateFormat("yyyyMMddHHmmss", ptBrLocale())
            temp.timeZone = TimeZone.getTimeZone("GMT-03:00")
            // Calendar.time is an instant, so the zone passed to getInstance does not change the
            // digits; the formatter's GMT-03:00 zone does, giving 14 digits from year to seconds.
            return temp.format(Calendar.getInstance(temp.timeZone, ptBrLocale()).time)
        }

        /**
         * Both links use the same path and differ only in the second argument to
         * DeepLinkConfigurer (1 and 2), so each path yields two entries.
         */
        fun buildNavDeepLinks(path: String): ArrayList<NavDeepLink> = arrayListOf(
            navDeepLink(DeepLinkConfigurer(path, 1)),
            navDeepLink(DeepLinkConfigurer(path, 2))
        )

        fun timeAgo(seconds: Long?): String {
            // Resolves the injected settings before formatting.
            KoinJavaComponent.inject<DateSettings>(DateSettings::class.java).value
            if (seconds == null) return ""
            val date = seconds * 1000
            // 31449600000 ms is 364 days; a timestamp that old or older falls to formatDate. A
            // future timestamp makes t negative and lands in the "segundos" branch.
            return if (date > System.currentTimeMillis() - 31449600000L) {
                // Message lookups; their results are not used.
                TimeAgoMessages.get("TimeAgo.AGO")
                TimeAgoMessages.get("TimeAgo.SUFFIX_FROM_NOW")
                TimeAgoMessages.get("TimeAgo.SECONDS")
                TimeAgoMessages.get("TimeAgo.MINUTE")
                TimeAgoMessages.get("TimeAgo.MINUTES")
                TimeAgoMessages.get("TimeAgo.HOUR")
                TimeAgoMessages.get("TimeAgo.HOURS")
                TimeAgoMessages.get("TimeAgo.DAY")
                TimeAgoMessages.get("TimeAgo.DAYS")
                TimeAgoMessages.get("TimeAgo.MONTH")
                TimeAgoMessages.get("TimeAgo.MONTHS")
                TimeAgoMessages.get("TimeAgo.YEAR")
                TimeAgoMessages.get("TimeAgo.YEARS")
                // t is elapsed seconds, and each larger unit is derived from it as a double. For 3
                // hours ago, t=10800, min=180 and hours=3, giving "Há 3 horas atrás".
                val t = ((System.currentTimeMillis() - date) / 1000L).toDouble()
                val min = t / 60
                val hours = min / 60
                val days = hours / 24
                val years = days / 365
                // Branches are tried in order, so each bound applies only after the earlier ones
                // fail. 44.6 minutes rounds to "45 minutos", 60 minutes gives "hora", and 100 days
                // gives floor(100/30)=3.0, which MessageFormat prints as "3 meses".
                val s = when {
                    t < 45 -> "segundos"
                    t < 90 -> "um minuto"
                    min < 45 -> MessageFormat.format("{0} minutos", min.roundToLong())
                    min < 90 -> "hora"
                    hours < 24 -> MessageFormat.format("{0} horas", hours.roundToLong())
                    hours < 48 -> "um dia"
                    days < 30 -> MessageFormat.format("{0} dias", floor(days))
                    days < 60 -> "um mês"
                    days < 365 -> MessageFormat.format("{0} meses", floor(days / 30))
                    years < 2 -> "um ano"
                    else -> MessageFormat.format("{0} anos", floor(years))
                }
                "Há $s atrás"
            } else {
                formatDate(seconds) ?: ""
            }
        }

        fun initNotificationDelegation(context: Context) {
            // Once the stored flag is true the whole setup is skipped; this function only reads
            // the flag.
            if (H0.b_2.o(context).getBoolean("proxy_notification_initialized", false)) return
            val enabled = try {
                val applicationContext = context.applicationContext
                val info = applicationContext.packageManager?.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.GET_META_DATA
                )
                val bundle = info?.metaData
                // Delegation defaults to true when the bundle is null, the key is absent or the
                // package lookup fails.
                if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    bundle.getBoolean("firebase_messaging_notification_delegation_enabled")
                } else {
                    true
                }
            } catch (_: PackageManager.NameNotFoundException) {
                true
            }

            // Below Android Q no work runs and an already-completed task is made; from Q on, a_2
            // receives the context, the flag and the completion source.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult<Void?>(null)
            } else {
                val source = TaskCompletionSource<Void?>()
                androidx.work.impl.a_2(context, enabled, source).run()
                source.task
            }
        }
    }

    object Effects {
        @Composable
        fun AudioPlayerExpandedScreen(
            viewModel: ChannelViewModel,
            modifier: Modifier,
            api: Api = koinInject(),
            appTheme: AppTheme = koinInject()
        ) {
            val scope = rememberCoroutineScope()
            val content = remember { ::expandedPlayerContent }
            // The handler is rebuilt only when api, appTheme, scope or viewModel changes, so
            // recompositions reuse it, while the content reference is remembered once with no
            // keys.
            val onAction = remember(api, appTheme, scope, viewModel) {
                PlayerActionHandler(api, appTheme, scope, viewModel, 1)
            }
            ExpandedAudioPlayer(content, onAction, modifier)
        }

        @Composable
        fun PasswordResetScreen(
            modifier: Modifier
        ) {
            FragmentHost(PasswordResetFragment(), modifier)
        }

        @Composable
        fun RadiosScreen(
            loadChannel: (String, String) -> Unit,
            viewModel: ChannelViewModel,
            cardStyle: CardStyle,
            modifier: Modifier
        ) {
            val radios = RadiosTab
            // RadiosTab is a shared object, so this assignment replaces its onClick for every
            // reader on each recomposition; remember keeps the same action while loadChannel is
            // unchanged.
            radios.onClick = remember(loadChannel) { LoadChannelAction(loadChannel, 4) }
            val title = stringResource(radios.titleRes)
            val cardShape = CardShape.SQUARE
            // A separate LoadChannelAction built with 5 handles item taps, apart from the tab
            // click action built with 4.
            val onItemClick = remember(loadChannel) { LoadChannelAction(loadChannel, 5) }
            // radios.id and title are each passed twice, in two different parameter positions.
            CarouselLayouts.ChannelCarousel(
                cardShape,
                radios.id,
                title,
                onItemClick,
                radios.id,
                title,
                radios.icon,
                true,
                viewModel,
                cardStyle,
                modifier,
                null
            )
        }

        @Composable
        fun SeeMoreScreen(
            channelArgs: ChannelArgs,
            modifier: Modifier,
            analytics: AnalyticsHelper = koinInject()
        ) {
            // Compose wrapper for the See More fragment.
            val channel = channelArgs.channel
            val pid = channel.pid2
            val title = channel.title2
            // Tests can locate the hosted fragment by this tag, e.g. "SeeMoreScreen - Title: News
            // - Pid: 12".
            val testTag = "SeeMoreScreen - Title: $title - Pid: $pid"

            val fragment = SeeMoreFragment()
            // putParcelable needs the channel to be Parcelable, and channelLayout.name stores the
            // enum constant's name rather than its ordinal.
            fragment.arguments = Bundle().apply {
                putParcelable("CHANNEL", channel)
                putString("LAYOUT_TYPE", channel.channelLayout.name)
            }
            FragmentHost(fragment, modifier.testTag(testTag))

            // Keyed on channel, the page is tracked when the screen first composes and again only
            // when a different channel arrives, not on every recomposition.
            LaunchedEffect(channel) {
                analytics.trackPage(pid, title)
            }
        }
    }

    // Hook for subclasses; does nothing by default.
    open fun prepare() {}

    // Hook for subclasses; does nothing by default.
    open fun update() {}

    // Hook for subclasses; does nothing by default.
    open fun release() {}
}

fun Parcel.readOptionalBundle(): Bundle? {
    // Reads the marker int written by writeBundle, and any nonzero value means a bundle follows,
    // so both sides must keep the same order of reads and writes.
    return if (readInt() != 0) {
        Bundle.CREATOR.createFromParcel(this)
    } else {
        null
    }
}

fun Parcel.writeBundle(value: Bundle?, flags: Int) {
    if (value != null) {
        // 1 comes before a bundle and 0 stands for null, matching readOptionalBundle.
        writeInt(1)
        value.writeToParcel(this, flags)
    } else {
        writeInt(0)
    }
}

// Marks the builder read-only; an empty one is replaced by the shared empty instance.
fun G4.c.markUsed(): G4.c {
    e()
    this.c = true
    return if (this.b > 0) this else G4.c.d
}

fun createBuilder(): G4.c = G4.c(10)

fun Class<*>.createProxy(invocationHandler: InvocationHandler?): Any? {
    // A null handler returns null without creating a proxy. Proxy.newProxyInstance needs the
    // receiver to be an interface visible from the AppUtils class loader and throws
    // IllegalArgumentException otherwise; cast then types the proxy as the receiver.
    return invocationHandler?.let {
        cast(
            Proxy.newProxyInstance(
                AppUtils::class.java.classLoader,
                arrayOf<Class<*>>(this),
                it
            )
        )
    }
}

/**
 * With no pending exception, errors from close propagate. With one, they are added as suppressed,
 * so the original stays primary for the caller to rethrow, as readBuiltInsPackage does.
 */
fun Closeable?.closeWithSuppressed(exception: Throwable?) {
    if (this == null) return
    if (exception == null) {
        close()
        return
    }
    try {
        close()
    } catch (closeException: Throwable) {
        exception.addSuppressed(closeException)
    }
}

fun Any?.singletonList(): List<Any?> {
    // The list is immutable and holds exactly one element, which may be null.
    return Collections.singletonList(this)
}

/**
 * These helpers treat a single element as a one-entry context: fold applies the operation once,
 * and get and minusKey compare only against this element's own key.
 */
fun <R> CoroutineContext.Element.foldInternal(
    initial: R,
    operation: (R, CoroutineContext.Element) -> R
): R {
    return operation(initial, this)
}

fun CoroutineContext.Element.getInternal(key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    return if (this.key == key) {
        this
    } else {
        null
    }
}

fun d5.e_2.arity(): Int = a().size

fun CoroutineContext.Element.minusKeyInternal(key: CoroutineContext.Key<*>): CoroutineContext {
    return if (this.key == key) {
        EmptyCoroutineContext
    } else {
        this
    }
}

// Adds each element of the given context on top of this element.
fun CoroutineContext.Element.plusInternal(context: CoroutineContext): CoroutineContext {
    return if (context === EmptyCoroutineContext) {
        this
    } else {
        // Folding from this with + lets an element of the given context replace one here with the
        // same key, since CoroutineContext.plus keeps the right-hand element.
        context.fold<CoroutineContext>(this) { acc, element -> acc + element }
    }
}

fun readBuiltInsPackage(
    fqName: G5.c,
    storage: W5.l_2,
    module: i5.x_2,
    stream: InputStream
): U5.d_2 {
    // The rest of the stream is parsed only when version.b(expectedVersion) returns true;
    // otherwise result stays null.
    val expectedVersion = C5.a_2.f
    val version: C5.a_2
    var result: B5.E_2? = null
    try {
        // readVersion consumes the header ints from this same stream, so the body parse that
        // follows starts right after them.
        version = AppUtils.readVersion(stream)
        if (version.b(expectedVersion)) {
            val registry = H5.j()
            C5.b_2.a(registry)
            val input = H5.f(stream)
            val message = B5.E_2.k.a(input, registry) as H5.b_2
            try {
                // If this call throws H5.t_2, the parsed message is stored in the exception's
                // field a before it is rethrown.
                input.a(0)
            } catch (ex: H5.t_2) {
                ex.a = message
                throw ex
            }
            H5.c.b(message)
            result = message as B5.E_2
        }
    } catch (ex: Throwable) {
        stream.closeWithSuppressed(ex)
        throw ex
    }
    stream.close()
    val packageProto = result
    // A null result here means the version check failed, and the message reports both the expected
    // and the actual version.
    if (packageProto == null) {
        val versionDesc = "expected $expectedVersion, actual $version"
        throw UnsupportedOperationException(
            "Kotlin built-in definition format version is not supported: $versionDesc. Please update Kotlin"
        )
    }
    return U5.d_2(fqName, storage, module, packageProto, version)
}
