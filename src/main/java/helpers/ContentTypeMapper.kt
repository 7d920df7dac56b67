/*
 * Holds top-level helpers that other layers call directly: Compose screens for the EPG carousel
 * card, the navigation host and the change-password view, small argument checks, parsing of a
 * codeless event binding from JSON, and JVM type mapping for value parameters of overriding
 * functions. The proto helpers read an inline field or look an id up in a TypeTable, depending on
 * bits in bitField. startTrackingActivity and stopTrackingActivity share
 * ActivityLayoutObserver.observers, keyed by the activity's hash code, and are meant to be called
 * as a pair for the same activity. The helpers share no other state.
 */
package helpers

import analytics.AnalyticsTracker
import android.app.Activity
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import builtins.BuiltInNames
import builtins.BuiltIns
import checks.Check
import app.window.ClickListenerWrapper
import codeless.BindingParameter
import codeless.BindingPathComponent
import codeless.CodelessEventBinding
import com.telsano.sydaro.data.model.RelatedImagesSource
import components.CarouselEpgItemContent
import components.ClickableCard
import config.AppConfig
import crashguard.CrashGuard
import descriptorimpl.ValueParameterDescriptor
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import java.io.IOException
import java.util.Locale
import javaannotations.LazyAnnotations
import javadescriptors.JavaClassDescriptor
import javadescriptors.JavaMethodDescriptor
import javastructure.JavaAnnotationOwner
import jvmtypes.JvmType
import jvmtypes.JvmTypeFactory
import jvmtypes.ObjectJvmType
import jvmtypes.PrimitiveJvmType
import layouttracking.ActivityLayoutObserver
import lazyjava.ResolverContext
import main.EpgItemClickHandler
import main.MainViewModel
import metadata.TypeTable
import app.model.EpgContent
import model.EpgStatus
import model.MediaItem
import model.Video
import app.model.VideoSource
import navgraph.appNavGraph
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import overrides.SpecialBuiltinOverrides
import playback.PlaybackType
import playback.SourceProvider
import player.PlayerController
import primitives.JvmPrimitiveType
import protobuf.ProtoFunction
import protobuf.ProtoProperty
import protobuf.ProtoType
import protobuf.ProtoValueParameter
import resolution.DescriptorUtils
import routes.StartDestination
import shared.SharedViewModel
import theme.appColors
import theme.appShapes
import typemapping.TypeMappingMode
import typesignatures.TypeSignatureMapping
import user.ChangePasswordViewFactory
import util.SharedUtils

@JvmField
var appConfig: AppConfig? = null

@Composable
fun CarouselEpgItem(
    epgContent: EpgContent,
    modifier: Modifier,
    clickHandler: EpgItemClickHandler = koinInject(),
) {
    // Only content with a link that is not scheduled for the future can be opened.
    val isEnabled = epgContent.link.length > 0 && epgContent.status != EpgStatus.Future
    // The card stays clickable even when disabled; the click is simply dropped, so the enabled
    // look passed to the content is the only visible difference. clip comes before background so
    // the colour is drawn inside the clipped shape.
    ClickableCard(
        { if (isEnabled) clickHandler.onItemClick(epgContent) },
        modifier.clip(appShapes().extraSmall).background(appColors().primary),
    ) {
        CarouselEpgItemContent(epgContent, isEnabled)
    }
}

@Composable
fun AppNavHost(
    controller: NavHostController,
    startDestination: StartDestination,
    viewModel: MainViewModel,
    playerController: PlayerController,
    modifier: Modifier,
    sharedViewModel: SharedViewModel = koinViewModel(),
    analyticsTracker: AnalyticsTracker = koinInject(),
) {
    // Adapts the view model's message display into the plain callback that the nav graph builder
    // takes.
    val onShowMessage: (String, Boolean) -> Unit = { message, isError ->
        viewModel.showMessage(message, isError)
    }
    // Marks the start destination as consumed on every composition, before the host is built from
    // its route.
    startDestination.consumed = true
    NavHost(
        navController = controller,
        startDestination = startDestination.route,
        modifier = modifier,
    ) {
        // The same controller is handed to the graph so its destinations can navigate on the host
        // that is showing them.
        appNavGraph(analyticsTracker, viewModel, onShowMessage, playerController, sharedViewModel, controller)
    }
}

@Composable
fun UserChangePasswordScreen(modifier: Modifier) {
    // Hosts a classic Android view inside Compose; the view is built by the factory.
    AndroidView(factory = ChangePasswordViewFactory(), modifier = modifier)
}

@Throws(IOException::class)
fun StringBuilder.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
    // A supplied transform wins over type checks. Otherwise null and CharSequence go through
    // append(CharSequence), where null becomes the text "null", a Char is appended as the
    // character rather than its code, and anything else via toString().
    when {
        transform != null -> append(transform(element))
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

/**
 * Throws IllegalArgumentException with the given message, which may be null, when the condition is
 * false.
 */
fun checkArgument(message: String?, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

fun ensureArgumentNotNull(value: Any?) {
    ensureNotNull(value, "Argument must not be null")
}

/**
 * Throws NullPointerException with the given message when the value is null; any non-null value
 * passes.
 */
fun ensureNotNull(value: Any?, message: String?) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Both values must be positive. The message depends on whether they differ: size 0 and step 2
 * gives "Both size 0 and step 2 must be greater than zero.", while size 0 and step 0 (or -1 and
 * -1) reports only the size.
 */
fun checkWindowSizeStep(size: Int, step: Int) {
    if (size <= 0 || step <= 0) {
        val message = if (size != step) {
            "Both size $size and step $step must be greater than zero."
        } else {
            "size $size must be greater than zero."
        }
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * Returns true when a parameter of the Java method is mapped to a primitive JVM type
 * while the matching parameter of the overridden function is not, or the other way round.
 */
fun isParameterMappingChanged(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
    if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
        subDescriptor.valueParameters.size
        superDescriptor.valueParameters.size
        // Compares the original descriptors' parameters; zip stops at the shorter list, so extra
        // parameters on either side are never compared.
        val subParameters = subDescriptor.original.valueParameters
        val superParameters = superDescriptor.original.valueParameters
        for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
            // The first pair whose primitive-or-not mapping differs decides the result; if no pair
            // differs, or the descriptors are not a Java method over a function, the result is
            // false.
            val isSubPrimitive = mapValueParameterType(subDescriptor as FunctionDescriptor, subParameter) is PrimitiveJvmType
            if (isSubPrimitive != mapValueParameterType(superDescriptor, superParameter) is PrimitiveJvmType) {
                return true
            }
        }
    }
    return false
}

@Throws(JSONException::class)
fun parseEventBinding(mapping: JSONObject): CodelessEventBinding {
    val eventName = mapping.getString("event_name")
    // Uppercasing with Locale.ENGLISH keeps matching independent of the device locale. For
    // example, "inference" becomes INFERENCE and maps to 2; any other value throws, naming the
    // unmatched value.
    val method = mapping.getString("method").uppercase(Locale.ENGLISH)
    // Mapping methods and action types are passed on as 1-based ordinals.
    val mappingMethod = when (method) {
        "MANUAL" -> 1
        "INFERENCE" -> 2
        else -> throw IllegalArgumentException(
            "No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.$method"
        )
    }
    val eventType = mapping.getString("event_type").uppercase(Locale.ENGLISH)
    val actionType = when (eventType) {
        "CLICK" -> 1
        "SELECTED" -> 2
        "TEXT_CHANGED" -> 3
        else -> throw IllegalArgumentException(
            "No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.$eventType"
        )
    }
    // getString and getJSONArray throw JSONException when event_name, method, event_type,
    // app_version or path is missing.
    val appVersion = mapping.getString("app_version")
    val jsonPathArray = mapping.getJSONArray("path")
    val path = ArrayList<BindingPathComponent>()
    for (i in 0 until jsonPathArray.length()) {
        val jsonPath = jsonPathArray.getJSONObject(i)
        path.add(BindingPathComponent(jsonPath))
    }
    // Unlike the required keys, the path type defaults to "absolute", a missing parameters array
    // gives an empty list, and component_id and activity_name fall back to optString's default.
    val pathType = mapping.optString("path_type", "absolute")
    val jsonParameterArray = mapping.optJSONArray("parameters")
    val parameters = ArrayList<BindingParameter>()
    if (jsonParameterArray != null) {
        for (i in 0 until jsonParameterArray.length()) {
            val jsonParameter = jsonParameterArray.getJSONObject(i)
            parameters.add(BindingParameter(jsonParameter))
        }
    }
    val componentId = mapping.optString("component_id")
    val activityName = mapping.optString("activity_name")
    return CodelessEventBinding(
        eventName,
        mappingMethod,
        actionType,
        appVersion,
        path,
        parameters,
        componentId,
        pathType,
        activityName
    )
}

fun findMobileImageUrl(imageType: String?, images: List<RelatedImagesSource>?): String? {
    if (images != null) {
        // Only mobile images are searched, and among them the first one with the requested type
        // wins, so later duplicates are ignored. A match with a null or empty url gives null, as
        // do a missing list and no match.
        val source = images
            .filter { it.deviceType == "Mobile" }
            .firstOrNull { it.imageType == imageType }
        if (source != null) {
            val url = source.url
            if (url != null && url.length > 0) {
                return url
            }
        }
        return null
    }
    return null
}

fun describeFailure(check: Check, functionDescriptor: JavaMethodDescriptor): String? {
    // Returns null when the check passes, otherwise the check's description as the failure text.
    if (!check.check(functionDescriptor)) {
        return check.description
    }
    return null
}

/**
 * Maps a value parameter to its JVM type. Parameters whose JVM signature has to stay an
 * object (such as the element of a mutable collection's `remove`) are mapped as nullable.
 */
fun mapValueParameterType(f: FunctionDescriptor, valueParameterDescriptor: ValueParameterDescriptor): JvmType {
    val mode = TypeMappingMode.DEFAULT
    // First special case: a one-parameter remove that neither belongs to a Java class nor is
    // itself built in. If its parameter maps to primitive int but the built-in it overrides is
    // declared in MutableCollection and takes java/lang/Object, the parameter is mapped as
    // nullable so it boxes instead of becoming int. A Kotlin collection of Int with
    // remove(element: Int) is a typical case.
    if (f.name.asString() == "remove" &&
        f.valueParameters.size == 1 &&
        DescriptorUtils.propertyIfAccessor(f).containingDeclaration !is JavaClassDescriptor &&
        !BuiltIns.isBuiltIn(f)
    ) {
        val parameterType = f.original.valueParameters.single().type
        val jvmType: JvmType = TypeSignatureMapping.mapType(parameterType, JvmTypeFactory.INSTANCE, mode)
        val primitiveJvmType = jvmType as? PrimitiveJvmType
        if (primitiveJvmType?.primitiveType == JvmPrimitiveType.INT) {
            val overridden = SpecialBuiltinOverrides.overriddenBuiltin(f)
            if (overridden != null) {
                val overriddenParameterType = overridden.original.valueParameters.single().type
                val overriddenJvmType: JvmType =
                    TypeSignatureMapping.mapType(overriddenParameterType, JvmTypeFactory.INSTANCE, mode)
                val containingDeclaration = overridden.containingDeclaration
                if (DescriptorUtils.fqNameUnsafe(containingDeclaration) == BuiltInNames.MUTABLE_COLLECTION.toUnsafe() &&
                    overriddenJvmType is ObjectJvmType &&
                    overriddenJvmType.internalName == "java/lang/Object"
                ) {
                    return TypeSignatureMapping.mapType(
                        SharedUtils.makeNullable(valueParameterDescriptor.type),
                        JvmTypeFactory.INSTANCE,
                        mode
                    )
                }
            }
        }
    }
    // Functions that do not take exactly one parameter are mapped plainly.
    if (f.valueParameters.size != 1) {
        return TypeSignatureMapping.mapType(valueParameterDescriptor.type, JvmTypeFactory.INSTANCE, mode)
    }
    val classDescriptor = f.containingDeclaration as? ClassDescriptor
        ?: return TypeSignatureMapping.mapType(valueParameterDescriptor.type, JvmTypeFactory.INSTANCE, mode)
    val parameterClass = f.valueParameters.single().type.constructor.declarationDescriptor as? ClassDescriptor
    // Second special case: the containing class has a primitive type according to BuiltIns, and
    // the single parameter's class has the same fully qualified name. Only then is the parameter
    // mapped as nullable; every other case gets the plain mapping.
    if (parameterClass == null ||
        BuiltIns.primitiveTypeOf(classDescriptor) == null ||
        DescriptorUtils.fqNameSafe(classDescriptor) != DescriptorUtils.fqNameSafe(parameterClass)
    ) {
        return TypeSignatureMapping.mapType(valueParameterDescriptor.type, JvmTypeFactory.INSTANCE, mode)
    }
    return TypeSignatureMapping.mapType(
        SharedUtils.makeNullable(valueParameterDescriptor.type),
        JvmTypeFactory.INSTANCE,
        mode
    )
}

/**
 * A null video and a video with a null source both give NONE. The when has no else, so every
 * VideoSource value must match a branch here.
 */
fun Video?.toSourceProvider(): SourceProvider = when (this?.source) {
    null -> SourceProvider.NONE
    VideoSource.DAILY_MOTION -> SourceProvider.DAILY_MOTION
    VideoSource.RUMBLE -> SourceProvider.RUMBLE
    VideoSource.LOCAL -> SourceProvider.LOCAL
    VideoSource.OMNY_STUDIO -> SourceProvider.OMNY_STUDIO
    VideoSource.YOUTUBE -> SourceProvider.YOUTUBE
}

fun ProtoType.outerType(typeTable: TypeTable): ProtoType? {
    // An inline value (bit 0x100) takes precedence over an id resolved through the type table (bit
    // 0x200); with neither bit set there is no outer type.
    if ((bitField and 0x100) == 0x100) {
        return outerType
    }
    if ((bitField and 0x200) == 0x200) {
        return typeTable.get(outerTypeId)
    }
    return null
}

fun ProtoFunction.receiverType(typeTable: TypeTable): ProtoType? {
    // As with outerType, the inline receiver (bit 0x20) is preferred to the table id (bit 0x40),
    // and null means no receiver.
    if ((bitField and 0x20) == 0x20) {
        return receiverType
    }
    if ((bitField and 0x40) == 0x40) {
        return typeTable.get(receiverTypeId)
    }
    return null
}

fun ResolverContext.resolveAnnotations(annotationsOwner: JavaAnnotationOwner): LazyAnnotations =
    LazyAnnotations(this, annotationsOwner, false)

fun ProtoFunction.returnType(typeTable: TypeTable): ProtoType {
    // Unlike the nullable lookups, a return type is required, so having neither the inline bit 8
    // nor the id bit 0x10 is an IllegalStateException.
    if ((bitField and 8) == 8) {
        return returnType
    }
    if ((bitField and 0x10) != 0x10) {
        throw IllegalStateException("No returnType in ProtoBuf.Function")
    }
    return typeTable.get(returnTypeId)
}

fun ProtoProperty.returnType(typeTable: TypeTable): ProtoType {
    // Same bit layout and failure as the function variant, but with the property message.
    if ((bitField and 8) == 8) {
        return returnType
    }
    if ((bitField and 0x10) != 0x10) {
        throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
    return typeTable.get(returnTypeId)
}

fun View.setOnClickActionInternal(action: (() -> Unit)?) {
    // Replaces any listener already set on the view; the wrapper receives the view, 0 and the
    // possibly null action.
    setOnClickListener(ClickListenerWrapper(this, 0, action))
}

/**
 * Maps by position in the media type enum rather than by name, so reordering that enum changes the
 * result; positions beyond 3 fall back to NONE.
 */
fun MediaItem.toPlaybackType(): PlaybackType = when (type.ordinal) {
    0 -> PlaybackType.VIDEO_ON_DEMAND
    1 -> PlaybackType.LIVE_VIDEO
    2 -> PlaybackType.AUDIO_ON_DEMAND
    3 -> PlaybackType.LIVE_AUDIO
    else -> PlaybackType.NONE
}

fun startTrackingActivity(activity: Activity) {
    // Observers are keyed by the activity's hash code, so stop must be called with the same
    // activity to find the entry.
    val key = activity.hashCode()
    var observers: HashMap<Int, ActivityLayoutObserver>? = null
    // Every step runs only while CrashGuard does not report the class, or the observer, as
    // crashing, and any Throwable is handed to CrashGuard instead of propagating.
    if (!CrashGuard.isCrashing(ActivityLayoutObserver::class.java)) {
        try {
            observers = ActivityLayoutObserver.observers
        } catch (e: Throwable) {
            CrashGuard.handle(ActivityLayoutObserver::class.java, e)
        }
    }
    // Creates and stores an observer on first use; if the shared map could not be read, tracking
    // is skipped.
    val observer = observers?.getOrPut(key) { ActivityLayoutObserver(activity) } ?: return
    if (!CrashGuard.isCrashing(ActivityLayoutObserver::class.java)) {
        try {
            if (!CrashGuard.isCrashing(observer)) {
                try {
                    // getAndSet makes registration happen once: a second start for the same
                    // activity finds the flag already true and adds no second listener.
                    if (!observer.isTracking.getAndSet(true)) {
                        val rootView = SharedUtils.rootViewOf(observer.activityReference.get())
                        if (rootView != null) {
                            val viewTreeObserver = rootView.viewTreeObserver
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.addOnGlobalLayoutListener(observer)
                                // Processes once right away rather than waiting for the next
                                // layout pass.
                                observer.process()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(observer, e)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handle(ActivityLayoutObserver::class.java, e)
        }
    }
}

fun stopTrackingActivity(activity: Activity) {
    val key = activity.hashCode()
    var observers: HashMap<Int, ActivityLayoutObserver>? = null
    if (!CrashGuard.isCrashing(ActivityLayoutObserver::class.java)) {
        try {
            observers = ActivityLayoutObserver.observers
        } catch (e: Throwable) {
            CrashGuard.handle(ActivityLayoutObserver::class.java, e)
        }
    }
    // The entry is removed from the map before the listener is detached, so a later start builds a
    // fresh observer.
    val observer = observers?.remove(key)
    if (observer != null && !CrashGuard.isCrashing(ActivityLayoutObserver::class.java)) {
        try {
            if (!CrashGuard.isCrashing(observer)) {
                try {
                    // The listener is removed only if the observer was tracking, and the flag is
                    // reset in the same step, so repeated stops do nothing.
                    if (observer.isTracking.getAndSet(false)) {
                        val rootView = SharedUtils.rootViewOf(observer.activityReference.get())
                        if (rootView != null) {
                            val viewTreeObserver = rootView.viewTreeObserver
                            if (viewTreeObserver.isAlive) {
                                // Skipped when the root view is gone or its tree observer is no
                                // longer alive, since the listener can no longer be detached
                                // there.
                                viewTreeObserver.removeOnGlobalLayoutListener(observer)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(observer, e)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handle(ActivityLayoutObserver::class.java, e)
        }
    }
}

fun ProtoValueParameter.type(typeTable: TypeTable): ProtoType {
    // Bit 4 marks an inline type and bit 8 a table id; a parameter with neither is an
    // IllegalStateException.
    if ((bitField and 4) == 4) {
        return type
    }
    if ((bitField and 8) != 8) {
        throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }
    return typeTable.get(typeId)
}
