/*
 * Groups static helpers in the companion of an abstract base whose typeId chooses how hashCode and
 * toString behave. The Compose entry points take a channel view model, loaders or fragment
 * arguments and pass them to content lists, the collapsed player, or fragment hosting.
 * exportDeliveryMetrics runs in a fixed order: isAnalyticsEvent gates logEventToAnalytics, then
 * isExportToBigQueryEnabled gates building a DeliveryMetricsEvent from the intent extras and
 * sending it through a transport. findMatchingViews walks a view tree against a path, using
 * getVisibleChildren at each level. The two persist methods read, extend and save the stored
 * events under one lock, and the remaining helpers check arguments, pair Parcel reads with writes,
 * or map proto enums to descriptor values.
 */
package app.util2

import app.analytics.AnalyticsHelper
import analyticsconnector.EventLogger
import analyticsconnector.EventLoggerImpl
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import calls.CallableDescriptor
import callutils.CallableUtils
import app.config.CardStyle
import app.cast.CarouselLayouts
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.ProductData
import com.google.android.datatransport.TransportFactory
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.telsano.sydaro.R
import app.fensatix.FensaTix
import descriptors.ClassDeclaration
import descriptors.TypeParameterDeclaration
import descriptors.Visibilities
import descriptors.Visibility
import descriptorutils.DescriptorNames
import firebasecore.CoreApp
import app.billing.ReflectionUtil
import hashing.HashUtils
import home.ChannelLoader
import home.ContentScreens
import inlineclasses.InlineClassChecks
import installations.InstanceIdApi
import installations.InstanceIdProvider
import java.util.concurrent.ExecutionException
import java.util.regex.Pattern
import app.account.ui.LoginFragment
import messagebundles.MessageBundles
import metrics.DeliveryMetricsEvent
import metrics.DeliveryMetricsPayload
import metrics.MessageType
import daltario.MiniPlayerInflater
import model.ContentLayout
import names.KnownNames
import app.navigation2.ChannelContentArgs
import app.navigation2.OnSuccessArgs
import navigation.ProgramsHolder
import org.koin.compose.koinInject
import playback.PlayerActions
import proto.ProtoModality
import proto.ProtoVisibility
import app.radio.RadioFragment
import app.player3.AppTheme
import types.TypeInfo
import typeutils.TypeUtils
import viewmatch.MatchedView
import app.channel.ChannelViewModel
import viewpath.PathComponent
import viewpath.ViewTextReader
import app.window.WindowUtils

// typeId identifies the concrete subclass; hashCode and toString depend on it.
abstract class AppUtils(@JvmField val typeId: Int) {

    /**
     * When typeId is 16, the hash comes from the simple class name returned by toString, so every
     * instance of one such subclass hashes the same. Other ids use the Any implementation.
     */
    override fun hashCode(): Int {
        return when (typeId) {
            16 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * For typeId 16 this returns the runtime class's simple name. The `!!` throws for anonymous
     * classes, whose simpleName is null.
     */
    override fun toString(): String {
        return when (typeId) {
            16 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @Composable
        @JvmStatic
        fun programScreen(loadChannel: (Any?, Any?) -> Unit, viewModel: ChannelViewModel, cardStyle: CardStyle?, modifier: Modifier) {
            // The route, titleRes and icon all come from this one shared holder, so the route and
            // title each appear twice in the contentList call below.
            val programsHolder = ProgramsHolder.PROGRAMS
            // onClick on the shared PROGRAMS holder is reassigned on each composition. remember
            // keyed on loadChannel returns the same ChannelLoader until loadChannel changes.
            programsHolder.onClick = remember(loadChannel) { ChannelLoader(loadChannel, 2) }
            val title = stringResource(programsHolder.titleRes)
            // Two separate ChannelLoader wrappers of the same loadChannel exist: the one built
            // with 2 is stored on the holder, and the one built with 3 goes to the list.
            ContentScreens.contentList(
                ContentLayout.PORTRAIT_PROGRAM,
                programsHolder.route,
                title,
                remember(loadChannel) { ChannelLoader(loadChannel, 3) },
                programsHolder.route,
                title,
                programsHolder.icon,
                true,
                viewModel,
                cardStyle,
                modifier
            )
        }

        @Composable
        @JvmStatic
        fun audioPlayerCollapsedScreen(viewModel: ChannelViewModel, modifier: Modifier, appTheme: AppTheme = koinInject()) {
            // This scope is tied to the composable's lifetime, so any coroutine that PlayerActions
            // launches in it is cancelled when the collapsed player leaves composition.
            val coroutineScope = rememberCoroutineScope()
            CarouselLayouts.collapsedPlayer(
                remember { MiniPlayerInflater },
                remember(appTheme, coroutineScope, viewModel) {
                    // Rebuilt only when the theme, scope or view model changes. The 1 is passed to
                    // PlayerActions as is.
                    PlayerActions(appTheme, coroutineScope, 1, viewModel)
                },
                modifier
            )
        }

        @Composable
        @JvmStatic
        fun radioDetailScreen(channelContent: ChannelContentArgs, modifier: Modifier, analyticsHelper: AnalyticsHelper = koinInject()) {
            val channel = channelContent.channel
            val content = channelContent.content
            // A new fragment and Bundle are built on every composition. The "pid" and "CONTENT"
            // keys must match what RadioFragment looks up.
            val radioFragment: Fragment = RadioFragment().apply {
                arguments = Bundle().apply {
                    putString("pid", channel.pid2)
                    putParcelable("CONTENT", content)
                }
            }
            ReflectionUtil.showFragment(radioFragment, modifier)

            // Keyed on channel and content, so tracking fires once per distinct pair and not on
            // every recomposition. A change to either key cancels and reruns the effect.
            LaunchedEffect(channel, content) {
                analyticsHelper.trackRadio(channelContent)
            }
        }

        @Composable
        @JvmStatic
        fun loginScreen(onSuccess: OnSuccessArgs, modifier: Modifier) {
            // The onSuccess callback is taken from the args and handed to the fragment
            // constructor. A new LoginFragment is created on each composition.
            ReflectionUtil.showFragment(LoginFragment(onSuccess.onSuccess), modifier)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is allowed. For example, size 5 accepts toIndex 5 and rejects
            // 6.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun requireNonNegative(index: Long, name: String) {
            // Zero passes. For example, -1 throws with a message such as "offset (-1) must be >=
            // 0".
            if (index < 0) {
                throw IllegalArgumentException("$name ($index) must be >= 0")
            }
        }

        @JvmStatic
        fun checkArgumentCount(descriptor: CallableDescriptor, args: Array<Any?>) {
            // The count is computed a second time only on mismatch, to build the message.
            if (CallableUtils.countItems(descriptor) != args.size) {
                throw IllegalArgumentException("Callable expects ${CallableUtils.countItems(descriptor)} arguments, but ${args.size} were provided.")
            }
        }

        @JvmStatic
        fun readNullableParcelable(`in`: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Reads the flag written by writeNullableParcelable. A nonzero value means an object
            // follows and the creator reads it from the current position. 0 means null, and
            // nothing more is consumed.
            val flag = `in`.readInt()
            return if (flag != 0) {
                creator.createFromParcel(`in`)
            } else {
                null
            }
        }

        @JvmStatic
        fun writeNullableParcelable(dest: Parcel, parcelable: Parcelable?, flags: Int) {
            // Writes 1 and then the object, or only 0 for null. Reads must use
            // readNullableParcelable at the same position so later fields stay aligned.
            if (parcelable != null) {
                dest.writeInt(1)
                parcelable.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }

        /**
         * Recursively matches views from root, using one PathComponent per tree level. index is
         * the position in the path, childIndex is root's position among its parent's visible
         * children, and mapKey is the parent's traversal id. Each view gets the id
         * mapKey.childIndex; for example, parent id "0" and third visible child give "0.2". A view
         * is collected when it passes the last component, and every visible view below a collected
         * view is collected too.
         */
        @JvmStatic
        fun findMatchingViews(root: View?, path: List<PathComponent>, index: Int, childIndex: Int, mapKey: String): ArrayList<MatchedView> {
            val curTraversalId = "$mapKey.$childIndex"
            val nodes = ArrayList<MatchedView>()
            // A null root yields an empty list, which also ends a branch of the recursion.
            if (root == null) {
                return nodes
            }
            if (index >= path.size) {
                // Past the end of the path: record this view and still walk its children
                nodes.add(MatchedView(root, curTraversalId))
            } else {
                val nextAncestor = path[index]
                if (nextAncestor.className == "..") { // step up to the parent's visible children
                    val parent = root.parent
                    if (parent is ViewGroup) {
                        // Each sibling is tested against the next component, using its own
                        // visible-child index and this view's traversal id as the key.
                        val visibleChildren = getVisibleChildren(parent)
                        visibleChildren.indices.forEach { i ->
                            nodes.addAll(findMatchingViews(visibleChildren[i], path, index + 1, i, curTraversalId))
                        }
                    }
                    // Returning here skips the child walk at the end, so ".." moves across the
                    // parent's children and never descends into root's own children.
                    return nodes
                } else if (nextAncestor.className == ".") { // the current view itself
                    // "." records root and stops, so neither later components nor children are
                    // examined.
                    nodes.add(MatchedView(root, curTraversalId))
                    return nodes
                } else if (nextAncestor.index != -1 && childIndex != nextAncestor.index) {
                    // An index of -1 accepts any position. Otherwise root's position among its
                    // visible siblings must equal that index.
                    return nodes
                } else if (root.javaClass.canonicalName != nextAncestor.className) {
                    // Only android classes may still match by their simple name
                    if (!Pattern.compile(".*android\\..*").matcher(nextAncestor.className).matches()) {
                        return nodes
                    }

                    // For example, "android.widget.TextView" yields the last segment "TextView",
                    // which matches any root whose class has that simple name, whatever its
                    // package.
                    val split = nextAncestor.className.split(".")

                    if (split.isEmpty()) {
                        return nodes
                    }
                    val lastLevelPossibleClass = split[split.size - 1]
                    if (root.javaClass.simpleName != lastLevelPossibleClass) {
                        return nodes
                    }
                }

                // if id is specified
                if (nextAncestor.matchBitmask and 0x01 > 0 && nextAncestor.id != root.id) {
                    // Each set bit in matchBitmask adds one required check. Failing any check
                    // drops this view and its whole subtree. The checks run in this order: 0x01
                    // id, 0x02 text, 0x08 content description, 0x10 hint, 0x04 tag.
                    return nodes
                }

                // if text is specified
                if (nextAncestor.matchBitmask and 0x02 > 0) {
                    // Text, description, hint and tag each match either as the raw string or as
                    // the HashUtils hash of its encoding, so a path may store the hashed value
                    // instead.
                    val text = ViewTextReader.textOf(root)
                    val textHash = HashUtils.hash(HashUtils.encode(text))
                    if (nextAncestor.text != text && nextAncestor.text != textHash) {
                        return nodes
                    }
                }

                // if contentDescription is specified
                if (nextAncestor.matchBitmask and 0x08 > 0) {
                    // A null content description is compared as an empty string.
                    val cDesc = root.contentDescription?.toString() ?: ""
                    val cDescHash = HashUtils.hash(HashUtils.encode(cDesc))
                    if (nextAncestor.description != cDesc && nextAncestor.description != cDescHash) {
                        return nodes
                    }
                }

                // if hint is specified
                if (nextAncestor.matchBitmask and 0x10 > 0) {
                    val hint = ViewTextReader.hintOf(root)
                    val hintHash = HashUtils.hash(HashUtils.encode(hint))
                    if (nextAncestor.hint != hint && nextAncestor.hint != hintHash) {
                        return nodes
                    }
                }

                // if tag is specified
                if (nextAncestor.matchBitmask and 0x04 > 0) {
                    // A null tag is likewise treated as empty, and a non-null tag is compared
                    // through its toString.
                    val tagStr = if (root.tag != null) root.tag.toString() else ""
                    val tagValueHash = HashUtils.hash(HashUtils.encode(tagStr))
                    if (nextAncestor.tag != tagStr && nextAncestor.tag != tagValueHash) {
                        return nodes
                    }
                }
                // Only the final component records a match. Earlier components just let the walk
                // continue into children with index + 1.
                if (index == path.size - 1) {
                    nodes.add(MatchedView(root, curTraversalId))
                }
            }
            // Reached after a match and in the past-the-end case. For example, with a
            // two-component path, a view passing component 1 is added, and its children are then
            // called with index 2, so they and all their visible descendants are recorded.
            if (root is ViewGroup) {
                val visibleChildren = getVisibleChildren(root)
                visibleChildren.indices.forEach { i ->
                    nodes.addAll(findMatchingViews(visibleChildren[i], path, index + 1, i, curTraversalId))
                }
            }
            return nodes
        }

        @JvmStatic
        fun getVisibleChildren(root: ViewGroup): ArrayList<View> {
            val visibleChildren = ArrayList<View>()
            // Children keep getChildAt order, and INVISIBLE or GONE children are skipped, so
            // childIndex counts only visible siblings.
            for (index in 0 until root.childCount) {
                val child = root.getChildAt(index)
                if (child.visibility != View.VISIBLE) continue
                visibleChildren.add(child)
            }
            return visibleChildren
        }

        @JvmStatic
        fun isPictureInPictureAllowed(context: Context): Boolean {
            val sdkInt = Build.VERSION.SDK_INT
            // Requires API 24 or later and the picture-in-picture system feature, then API 26 or
            // later with the op mode equal to 0 for this uid and package. Devices on API 24 or 25
            // with the feature still get false.
            if (sdkInt >= 24 && context.packageManager.hasSystemFeature("android.software.picture_in_picture")) {
                // A null AppOpsManager makes the result false instead of throwing.
                val appOps = context.getSystemService("appops") as AppOpsManager?
                if (sdkInt >= 26 && (if (sdkInt >= 29) {
                        appOps != null && androidx.media3.exoplayer.source.mediaparser.a_2.b(
                            appOps,
                            android.os.Process.myUid(),
                            context.packageName
                        ) == 0
                    } else {
                        // Below API 29, the picture-in-picture op is read with checkOpNoThrow,
                        // which reports the mode without throwing a SecurityException.
                        appOps != null && appOps.checkOpNoThrow(
                            "android:picture_in_picture",
                            android.os.Process.myUid(),
                            context.packageName
                        ) == 0
                    })
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isLandscape(context: Context): Boolean {
            // Uses the current display metrics, so a square display with equal sides counts as not
            // landscape.
            val metrics = context.resources.displayMetrics
            return metrics.widthPixels > metrics.heightPixels
        }

        @JvmStatic
        fun exportDeliveryMetrics(intent: Intent?) {
            var message: DeliveryMetricsEvent? = null
            // Analytics logging of "_nr" runs first, independently of the export below. Both steps
            // skip null and direct-boot intents.
            if (isAnalyticsEvent(intent)) {
                logEventToAnalytics(intent?.getExtras(), "_nr")
            }

            // Export needs a non-null, non-direct-boot intent and export enabled by preference or
            // manifest.
            if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.getAction() && isExportToBigQueryEnabled()) {
                // When the factory read here is null, export stops with an error log and nothing
                // is sent.
                val provider = FirebaseMessaging.m.get() as TransportFactory?
                if (provider == null) {
                    Log.e(
                        "FirebaseMessaging",
                        "TransportFactory is null. Skip exporting message delivery metrics to Big Query",
                    )
                    return
                }
                if (intent != null) {
                    // Missing extras become an empty Bundle, so every lookup below falls back to
                    // its default.
                    val extras = intent.getExtras() ?: Bundle.EMPTY
                    // TTL may arrive as an Int or a numeric String. For example, "3600" gives
                    // 3600, while a non-numeric string logs a warning and leaves 0, and any other
                    // type also leaves 0.
                    var ttl = 0
                    val `object` = extras.get("google.ttl")
                    if (`object` is Int) {
                        ttl = `object`
                    } else if (`object` is String) {
                        try {
                            ttl = `object`.toInt()
                        } catch (e: NumberFormatException) {
                            Log.w("FirebaseMessaging", "Invalid TTL: " + `object`)
                        }
                    }

                    var destination: String? = extras.getString("google.to")
                    // With no "google.to", the destination falls back to the id from the
                    // InstanceIdApi component. Tasks.await blocks the calling thread and throws if
                    // called on the main thread.
                    if (TextUtils.isEmpty(destination)) {
                        try {
                            val firebaseApp = CoreApp.getInstance()
                            Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
                            destination = Tasks.await((firebaseApp.get(InstanceIdApi::class.java) as InstanceIdProvider).getId())
                        } catch (e: ExecutionException) {
                            // Failures of the id lookup are rethrown unchecked and leave this
                            // method uncaught.
                            throw RuntimeException(e)
                        } catch (e: InterruptedException) {
                            throw RuntimeException(e)
                        }
                    }

                    val packageApp = CoreApp.getInstance()
                    packageApp.checkNotDeleted()
                    val packageName = packageApp.applicationContext.getPackageName()

                    // Whether the extras carry a notification decides DISPLAY_NOTIFICATION or
                    // DATA_MESSAGE.
                    val messageType: MessageType = if (MessageBundles.hasNotification(extras)) {
                        MessageType.DISPLAY_NOTIFICATION
                    } else {
                        MessageType.DATA_MESSAGE
                    }

                    // "google.message_id" is preferred and "message_id" is the fallback. If both
                    // are absent, an empty string is sent.
                    var messageId: String? = extras.getString("google.message_id")
                    if (messageId == null) {
                        messageId = extras.getString("message_id")
                    }

                    // Only senders starting "/topics/" count as a topic; for example,
                    // "/topics/news" is reported whole, and any other sender gives an empty topic.
                    var topic = extras.getString("from")
                    if (topic == null || !topic.startsWith("/topics/")) {
                        topic = null
                    }

                    var topicParts = ""
                    if (topic != null) {
                        topicParts = topic
                    }

                    // The project number is tried in order: the "google.c.sender.id" extra, then
                    // the app options' senderId, then the app id. A parse failure in the first two
                    // logs and moves on, while the app id step yields 0 on failure.
                    val parsedNumber: Long = run {
                        if (extras.containsKey("google.c.sender.id")) {
                            try {
                                return@run java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                            } catch (e: NumberFormatException) {
                                Log.w("FirebaseMessaging", "error parsing project number", e)
                            }
                        }
                        val app = CoreApp.getInstance()
                        app.checkNotDeleted()
                        val options = app.options
                        val senderId = options.senderId
                        if (senderId != null) {
                            try {
                                return@run java.lang.Long.parseLong(senderId)
                            } catch (e: NumberFormatException) {
                                Log.w("FirebaseMessaging", "error parsing sender ID", e)
                            }
                        }
                        app.checkNotDeleted()
                        val appId = options.appId
                        // An app id starting "1:" uses its second colon segment, so
                        // "1:1234:android:abc" gives 1234. Any other app id is parsed whole.
                        if (!appId.startsWith("1:")) {
                            try {
                                java.lang.Long.parseLong(appId)
                            } catch (e: NumberFormatException) {
                                Log.w("FirebaseMessaging", "error parsing app ID", e)
                                0L
                            }
                        } else {
                            val appIdSegments: Array<String> =
                                appId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // A missing or empty second segment gives 0. For example, "1:" splits
                            // to ["1"] and "1::x" has an empty segment 1.
                            if (appIdSegments.size >= 2 && appIdSegments[1].isNotEmpty()) {
                                try {
                                    java.lang.Long.parseLong(appIdSegments[1])
                                } catch (e: NumberFormatException) {
                                    Log.w("FirebaseMessaging", "error parsing app ID", e)
                                    0L
                                }
                            } else {
                                0L
                            }
                        }
                    }
                    // Negative parsed values are clamped, so -5 becomes 0.
                    val projectNumber = if (parsedNumber > 0L) parsedNumber else 0L

                    // A missing message id, collapse key or label becomes an empty string, and
                    // topicParts is empty when there is no topic.
                    message = DeliveryMetricsEvent(
                        projectNumber,
                        messageId ?: "",
                        destination,
                        messageType,
                        packageName,
                        extras.getString("collapse_key") ?: "",
                        ttl,
                        topicParts,
                        extras.getString("google.c.a.m_l") ?: "",
                        extras.getString("google.c.a.c_l") ?: "",
                    )
                }
                if (message != null) {
                    try {
                        // The "google.product_id" extra overrides the default product id. The
                        // event is sent as a proto-encoded DeliveryMetricsPayload on the
                        // FCM_CLIENT_EVENT_LOGGING transport.
                        val productData: ProductData = ProductData.withProductId(intent.getIntExtra("google.product_id", 111881503))
                        provider.getTransport(
                            "FCM_CLIENT_EVENT_LOGGING",
                            DeliveryMetricsPayload::class.java,
                            Encoding.of("proto"),
                            androidx.media3.extractor.flac.a_2(23)
                        ).send(Event.ofData(DeliveryMetricsPayload(message), productData))
                    } catch (e: RuntimeException) {
                        // Only RuntimeException from building or sending is caught here, and it is
                        // logged, not rethrown.
                        Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e)
                    }
                }
            }
        }

        @JvmStatic
        fun isExportToBigQueryEnabled(): Boolean {
            // getInstance throws IllegalStateException when no default app exists. That case is
            // treated as direct boot and returns false.
            try {
                CoreApp.getInstance()
            } catch (e: IllegalStateException) {
                Log.i(
                    "FirebaseMessaging",
                    "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query")
                return false
            }
            val app = CoreApp.getInstance()
            app.checkNotDeleted()
            val context = app.applicationContext
            val messagingPrefs = context.getSharedPreferences(
                "com.google.firebase.messaging",
                Context.MODE_PRIVATE
            )
            // A stored preference wins over manifest meta-data, so a value saved under
            // "export_to_big_query" overrides the manifest flag.
            if (messagingPrefs.contains("export_to_big_query")) {
                return messagingPrefs.getBoolean("export_to_big_query", false)
            }
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    // Falls back to the manifest meta-data boolean. An absent key, null meta-data,
                    // a null package manager or an unknown package all give false.
                    val applicationInfo = packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null) {
                        val metaData = applicationInfo.metaData
                        if (metaData != null && metaData.containsKey(
                                "delivery_metrics_exported_to_big_query_enabled"
                            )
                        ) {
                            return applicationInfo.metaData.getBoolean(
                                "delivery_metrics_exported_to_big_query_enabled",
                                false
                            )
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
            return false
        }

        @JvmStatic
        fun isAnalyticsEvent(intent: Intent?): Boolean {
            // Only the exact string "1" under "google.c.a.e" counts. Null extras, a missing key or
            // any other value gives false.
            return if (intent == null || intent.getAction() == "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT") {
                false
            } else "1" == intent.getExtras()?.getString("google.c.a.e")
        }

        /**
         * Builds an analytics params bundle from message extras and logs it with origin "fcm"
         * under the given event name. Nothing is logged when no default app exists.
         */
        @JvmStatic
        fun logEventToAnalytics(extras: Bundle?, event: String) {
            try {
                CoreApp.getInstance()
            } catch (e: IllegalStateException) {
                Log.e(
                    "FirebaseMessaging",
                    "Default FirebaseApp has not been initialized. Skip logging event to GA.")
                return
            }

            // Null extras become an empty Bundle, so every lookup returns null and no parameter is
            // added.
            val gaExtras = extras ?: Bundle()
            val params = Bundle()

            // The composer id and label are copied whenever present, even if empty, while the
            // message label and channel below need a non-empty value.
            val composerID = gaExtras.getString("google.c.a.c_id")
            if (composerID != null) {
                params.putString("_nmid", composerID)
            }

            val composerLabel = gaExtras.getString("google.c.a.c_l")
            if (composerLabel != null) {
                params.putString("_nmn", composerLabel)
            }

            val messageLabel = gaExtras.getString("google.c.a.m_l")
            if (!TextUtils.isEmpty(messageLabel)) {
                params.putString("label", messageLabel)
            }

            val messageChannel = gaExtras.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(messageChannel)) {
                params.putString("message_channel", messageChannel)
            }

            // Uses the same topic rule as the export: only values starting "/topics/" go into
            // "_nt".
            var topic = gaExtras.getString("from")
            topic = if (topic != null && topic.startsWith("/topics/")) {
                topic
            } else {
                null
            }
            if (topic != null) {
                params.putString("_nt", topic)
            }

            // Both timestamps must parse as Int. A value above 2147483647 throws
            // NumberFormatException, which is logged, and that parameter is left out.
            val messageTime = gaExtras.getString("google.c.a.ts")
            if (messageTime != null) {
                try {
                    params.putInt("_nmt", messageTime.toInt())
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
                }
            }

            val sendTime = gaExtras.getString("google.c.a.udt")
            if (sendTime != null) {
                try {
                    params.putInt("_ndt", sendTime.toInt())
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
                }
            }

            // Message type ("data" vs "display")
            val msgType = if (MessageBundles.hasNotification(gaExtras)) "display" else "data"
            // Only "_nr" and "_nf" events carry "_nmc". Other event names are logged without it.
            if (event == "_nr" || event == "_nf") {
                params.putString("_nmc", msgType)
            }

            // The payload is written to logcat only when DEBUG is loggable for the tag.
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Logging to scion event=" + event + " scionPayload=" + params)
            }

            // The component must be an EventLoggerImpl, because the cast below throws for any
            // other implementation.
            val analyticsProvider: EventLogger? =
                CoreApp.getInstance().get(EventLogger::class.java) as EventLogger?
            if (analyticsProvider != null) {
                (analyticsProvider as EventLoggerImpl).logEvent("fcm", event, params)
            } else {
                Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
            }
        }

        @JvmStatic
        fun openLinkChooser(context: Context, createLink: String?) {
            // A null link fails require, and like any other exception from starting the chooser,
            // it is caught and reported with a toast.
            try {
                require(createLink != null)
                // Surrounding whitespace is trimmed before Uri.parse. The chooser title comes from
                // a string resource.
                context.startActivity(
                    Intent.createChooser(
                        Intent("android.intent.action.VIEW", Uri.parse(createLink.trim().toString())),
                        context.getString(R.string.open_link_text)
                    )
                )
            } catch (_: Throwable) {
                Toast.makeText(
                    context,
                    R.string.no_open_links_found,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Both persist methods are synchronized in the same companion, so their read, add and save
         * steps on stored events do not interleave. They do nothing once FensaTix reports this
         * class as crashing, and any failure is handed to FensaTix.
         */
        @Synchronized
        @JvmStatic
        fun persistEvent(name: EventKey?, legacyPayload: EventBuffer?) {
            if (FensaTix.isObjectCrashing(AppUtils::class.java)) {
                return
            }
            try {
                // The whole stored collection is read, extended and saved back, so calls outside
                // these two locked methods could overwrite each other's additions.
                val eventStore = EventStorage.readPersisted()
                // legacyPayload!! throws on null, and the catch hands that to FensaTix. name is
                // passed through even when null.
                eventStore.addEvents(name, legacyPayload!!.getEventsToPersist())
                EventStorage.savePersisted(eventStore)
            } catch (throwable: Throwable) {
                FensaTix.handleThrowable(AppUtils::class.java, throwable)
            }
        }

        @Synchronized
        @JvmStatic
        fun persistEvents(eventsToPersist: EventCollection) {
            if (FensaTix.isObjectCrashing(AppUtils::class.java)) {
                return
            }
            try {
                val eventStore = EventStorage.readPersisted()
                // Every key's buffer is added before a single save. If any get returns null,
                // checkNotNull throws and nothing from this batch is saved.
                for (name in eventsToPersist.keys()) {
                    val eventBuffer = checkNotNull(eventsToPersist.get(name))
                    eventStore.addEvents(name, eventBuffer.getEventsToPersist())
                }
                EventStorage.savePersisted(eventStore)
            } catch (throwable: Throwable) {
                FensaTix.handleThrowable(AppUtils::class.java, throwable)
            }
        }

        @JvmStatic
        fun showToast(context: Context?) {
            // A null context is a silent no-op.
            if (context == null) {
                return
            }
            Toast.makeText(
                context,
                R.string.set_ringtone_success,
                Toast.LENGTH_LONG
            ).show()
        }

        /**
         * Only an Activity context has any effect. Other contexts fall through the safe cast and
         * do nothing.
         */
        @JvmStatic
        fun setFullscreen(context: Context, fullscreen: Boolean) {
            (context as? Activity)?.run {
                when {
                    fullscreen -> WindowUtils.enterFullscreen(this)
                    // Bring the system bars back
                    else -> WindowCompat.getInsetsController(window, window.decorView).apply {
                        systemBarsBehavior = 0
                        // Shows both status and navigation bars through the window's insets
                        // controller.
                        show(WindowInsetsCompat.Type.systemBars())
                    }
                }
            }
        }

        @JvmStatic
        fun toDescriptorVisibility(visibility: ProtoVisibility?): Visibility =
            when (visibility) {
                // Each known proto visibility maps to the descriptor value with the same name.
                // Null or any unlisted value maps to PRIVATE.
                ProtoVisibility.PRIVATE_TO_THIS -> Visibilities.PRIVATE_TO_THIS
                ProtoVisibility.PRIVATE -> Visibilities.PRIVATE
                ProtoVisibility.PROTECTED -> Visibilities.PROTECTED
                ProtoVisibility.INTERNAL -> Visibilities.INTERNAL
                ProtoVisibility.PUBLIC -> Visibilities.PUBLIC
                ProtoVisibility.LOCAL -> Visibilities.LOCAL
                else -> Visibilities.PRIVATE
            }

        /**
         * Ranks FINAL 1, OPEN 2, ABSTRACT 3 and SEALED 4. Null or an unlisted value also gives 1,
         * the same as FINAL.
         */
        @JvmStatic
        fun mapModalityRank(modality: ProtoModality?): Int {
            return when (modality) {
                ProtoModality.FINAL -> 1
                ProtoModality.OPEN -> 2
                ProtoModality.ABSTRACT -> 3
                ProtoModality.SEALED -> 4
                else -> 1
            }
        }

        @JvmStatic
        fun isValueClassType(kotlinType: TypeInfo): Boolean {
            // True when the declaration is a value class other than KnownNames.EXCLUDED_CLASS. For
            // a type parameter, the isValueClass test fails first, so the cast on the next line is
            // reached only for value-class declarations.
            val declaration = kotlinType.typeConstructor().declaration()
            if (declaration == null || !InlineClassChecks.isValueClass(declaration) ||
                DescriptorNames.fqName(declaration as ClassDeclaration) == KnownNames.EXCLUDED_CLASS
            ) {
                // A type parameter qualifies through its upper bound
                val typeParameter = kotlinType.typeConstructor().declaration() as? TypeParameterDeclaration
                // Recurses through bound chains. For example, T : U with U : SomeValueClass
                // returns true. A null declaration, or a bound that never reaches a value class,
                // gives false.
                if (typeParameter == null || !isValueClassType(TypeUtils.upperBoundOf(typeParameter))) {
                    return false
                }
            }
            return true
        }
    }
}
