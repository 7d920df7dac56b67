/*
 * Draws a one-dimensional bar pattern into a fixed-size bit grid and holds a set of static helpers
 * in its companion. Subclasses supply the pattern through encodePattern and may change
 * getDefaultMargin, both called by encode. The inline-class helpers chain together:
 * coerceToExpectedReceiverType and createInlineAwareCallerIfNeeded both start from
 * expectedReceiverType, then go through toInlineClass and toInlineJavaClass, and finally use
 * getUnboxMethod. Name rendering flows from renderFqName into render, and replacePrefixes relies
 * on differOnlyInNullability. writeTypedObject and readTypedObject must be used as a pair, because
 * each value is preceded by a presence flag.
 */
package app.jalrinia

import app.account.ui.EmailConfirmFragment
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import barcode.BarcodeHint
import barcode.BarcodeWriter
import builtins.SpecialBuiltins
import calls.BoundCaller
import calls.Caller
import calls.InlineAwareCaller
import com.bumptech.glide.module.GlideModule
import app.cast2.CastOverlayFragment
import core.SdkLogger
import crash.ExceptionTask
import crash.TaskCallable
import app.auth.Crashlytics
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import details.DetailsContentViewModel
import di.ParameterList
import inlineclasses.getInlineClassUnderlyingType
import inlineclasses.isInlineClassDescriptor
import inlineclasses.isInlineClassProperty
import inlineclasses.isInlineClassType
import inlineclasses.isUnderlyingProperty
import matrix.BitGrid
import names.Identifier
import app.navigation2.EmailArgs
import reflection.UnsupportedException
import reflection.toJavaClass
import renderer.Keywords
import resolve.DescriptorUtils
import sdk.CrashShieldFlags
import sdk.LogCategory
import special.SpecialMethods
import startup.StartupMonitor
import tracking.Analytics2
import types.KotlinType
import types.TypeUtils
import ui.FragmentContainer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.EnumMap
import java.util.HashMap

abstract class Dimension : BarcodeWriter {

    // Scales each module of the pattern to a whole number of pixels and centers the result.
    override fun encode(contents: String, format: Int, hints: EnumMap<BarcodeHint, *>): BitGrid {
        // Empty contents are rejected before the subclass's encodePattern runs.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        val defaultMargin = getDefaultMargin()
        val marginKey = BarcodeHint.MARGIN
        // The hint value is parsed from its toString form, so a non-numeric hint throws
        // NumberFormatException.
        val margin = if (hints.containsKey(marginKey)) Integer.parseInt(hints[marginKey]!!.toString()) else defaultMargin
        val code = encodePattern(contents)
        val inputWidth = code.size
        // For example, a 67-module pattern with margin 10 gives fullWidth 77.
        val fullWidth = margin + inputWidth
        // The width is at least 200 pixels: 77 becomes 200, while a fullWidth of 250 stays 250.
        val outputWidth = Math.max(200, fullWidth)
        val outputHeight = Math.max(1, 200)
        // Integer division: 200 / 77 = 2 pixels per module, or 1 when fullWidth is larger than
        // 200.
        val multiple = outputWidth / fullWidth
        // Whatever is left over is split on both sides: (200 - 67 * 2) / 2 = 33 pixels of left
        // padding.
        var leftPadding = (outputWidth - inputWidth * multiple) / 2
        val output = BitGrid(outputWidth, outputHeight)
        var inputX = 0
        // leftPadding moves forward by multiple for every module, so false modules leave their
        // columns unset and the bars stay in place.
        while (inputX < inputWidth) {
            if (code[inputX]) {
                // Each true module fills a column strip multiple pixels wide across the whole
                // output height.
                output.setRegion(leftPadding, 0, multiple, outputHeight)
            }
            inputX++
            leftPadding += multiple
        }
        return output
    }

    open fun getDefaultMargin(): Int {
        return 10
    }

    abstract fun encodePattern(contents: String): BooleanArray

    companion object {
        @JvmField
        var enabled: Boolean = false

        /**
         * The return type is Nothing, which lets loadGlideModule treat module as definitely
         * assigned after its catch blocks.
         */
        fun throwInstantiateError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e)
        }

        /**
         * Returns the inline class's Java class, or null when the type is not an inline class. For
         * a nullable inline type, it also returns null when the underlying type is missing,
         * nullable or primitive. In that case coerceToExpectedReceiverType passes the receiver
         * through unchanged.
         */
        fun toInlineClass(type: KotlinType): Class<*>? {
            val klass = toInlineJavaClass(type.getConstructor().getDeclarationDescriptor())
            if (klass != null) {
                if (TypeUtils.isNullableType(type)) {
                    val underlyingType = getInlineClassUnderlyingType(type)
                    if (underlyingType == null || TypeUtils.isNullableType(underlyingType)
                        || SpecialBuiltins.isPrimitiveType(underlyingType)
                    ) {
                        return null
                    }
                }
                return klass
            }
            return null
        }

        /**
         * A non-class or non-inline descriptor gives null. An inline class descriptor with no
         * resolvable Java class throws UnsupportedException and never returns null.
         */
        fun toInlineJavaClass(descriptor: ClassifierDescriptor?): Class<*>? {
            if (descriptor is ClassDescriptor && isInlineClassDescriptor(descriptor)) {
                val klass = toJavaClass(descriptor)
                if (klass == null) {
                    throw UnsupportedException(
                        "Class object for the class " + descriptor.getName() + " cannot be found (classId="
                                + DescriptorUtils.getClassId(descriptor) + ")"
                    )
                }
                return klass
            }
            return null
        }

        /**
         * The first test removes every '?', so "List<Int>" matches "List<Int?>?". The third test
         * covers a wrapped form: "() -> Unit" matches "(() -> Unit)?", which the first two tests
         * miss.
         */
        fun differOnlyInNullability(lower: String, upper: String): Boolean {
            return lower == upper.replace("?", "") || upper.endsWith("?") && (lower + "?") == upper
                    || ("(" + lower + ")?") == upper
        }

        @Composable
        fun CastPlayerCollapsedScreen(modifier: Modifier) {
            // The cast overlay fragment is hosted at a fixed height of 48 dp, whatever height the
            // modifier had.
            FragmentContainer(CastOverlayFragment(), modifier.height(48.dp))
        }

        @Composable
        fun PasswordSuccessScreen(emailArgs: EmailArgs, modifier: Modifier) {
            val email = emailArgs.email
            val fragment = EmailConfirmFragment()
            val bundle = Bundle()
            // The email is passed to the fragment as a string argument under the key "EMAIL".
            bundle.putString("EMAIL", email)
            fragment.arguments = bundle
            FragmentContainer(fragment, modifier)
        }

        fun readTypedObject(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Any non-zero flag counts as present; the flag is read before the object itself.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        fun writeTypedObject(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                // The flag 1 marks a present object and 0 marks null, matching what
                // readTypedObject checks.
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        // Writes runs of alternating colors starting at pos; returns the number of cells written.
        fun appendPattern(target: BooleanArray, pos: Int, pattern: IntArray, startColor: Boolean): Int {
            // For example, pattern [2, 1, 3] from pos 5 with startColor true sets cells 5–6 true,
            // 7 false and 8–10 true, and returns 6. The caller must size target for this, or
            // ArrayIndexOutOfBoundsException is thrown.
            var position = pos
            var color = startColor
            var numAdded = 0
            for (len in pattern) {
                var j = 0
                while (j < len) {
                    target[position] = color
                    j++
                    position++
                }
                numAdded += len
                // The color flips after every run, including runs of length 0.
                color = !color
            }
            return numAdded
        }

        fun checkRadix(radix: Int) {
            // Only radices 2 through 36 inclusive pass.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
            }
        }

        // Unboxes the receiver when the callable expects an inline class receiver.
        fun coerceToExpectedReceiverType(receiver: Any?, descriptor: CallableDescriptor): Any? {
            // Underlying-value properties receive the receiver as is; it is never unboxed.
            if (descriptor is PropertyDescriptor && isUnderlyingProperty(descriptor)) {
                return receiver
            }
            val expectedType = expectedReceiverType(descriptor) ?: return receiver
            val inlineClass = toInlineClass(expectedType) ?: return receiver
            return getUnboxMethod(inlineClass, descriptor).invoke(receiver)
        }

        fun createInlineAwareCallerIfNeeded(caller: Caller<*>, descriptor: FunctionDescriptor, isDefault: Boolean): Caller<*> {
            // Wrapping is needed if the property, any value parameter, the return type or the
            // expected receiver is inline-class typed. The receiver test is skipped when caller is
            // a BoundCaller.
            val needsInlineAwareCaller = isInlineClassProperty(descriptor)
                    || descriptor.getValueParameters().any { isInlineClassType(it.getType()) }
                    || descriptor.getReturnType()?.let { isInlineClassType(it) } == true
                    || (caller !is BoundCaller && expectedReceiverType(descriptor)?.let { isInlineClassType(it) } == true)
            return if (needsInlineAwareCaller) InlineAwareCaller(caller, descriptor, isDefault) else caller
        }

        fun decimalDigit(c: Char): Int {
            // Character.digit with radix 10 accepts any Unicode decimal digit, not just '0' to
            // '9'.
            val digit = Character.digit(c.code, 10)
            if (digit < 0) {
                throw IllegalArgumentException("Char " + c + " is not a decimal digit")
            }
            return digit
        }

        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // Uppercase forms are compared first, then the lowercase of those uppercase forms, so
            // pairs that only agree after both mappings still match.
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        fun expectedReceiverType(descriptor: CallableDescriptor): KotlinType? {
            val extensionReceiver = descriptor.getExtensionReceiverParameter()
            val dispatchReceiver = descriptor.getDispatchReceiverParameter()
            // An extension receiver takes priority over a dispatch receiver.
            if (extensionReceiver != null) {
                return extensionReceiver.getType()
            }
            if (dispatchReceiver != null) {
                // Constructors use the dispatch receiver's own type, while other members use the
                // containing class's default type. A callable with no receivers, or whose
                // container is not a class, gives null.
                if (descriptor is ConstructorDescriptor) {
                    return dispatchReceiver.getType()
                }
                val classDescriptor = descriptor.getContainingDeclaration() as? ClassDescriptor
                if (classDescriptor != null) {
                    return classDescriptor.getDefaultType()
                }
            }
            return null
        }

        fun getFirebaseMessagingPrefs(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            // The application context is preferred, with the given context as a fallback when it
            // is null; mode 0 is private.
            return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
        }

        fun getUnboxMethod(clazz: Class<*>, descriptor: CallableDescriptor): Method {
            try {
                // Looks up the no-argument declared method "unbox-impl". If it is missing,
                // UnsupportedException is thrown naming both the class and the descriptor.
                return clazz.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw UnsupportedException("No unbox method found in inline class: " + clazz + " (calling " + descriptor + ")")
            }
        }

        fun hasSpecialSignature(callableMemberDescriptor: CallableDescriptor): Boolean {
            // A name outside the set returns false at once.
            if (SpecialMethods.names.contains(callableMemberDescriptor.getName())) {
                // An exact qualified-name match with no value parameters is special directly.
                // Otherwise only built-in members go on, and they are special when any overridden
                // descriptor is special, checked recursively.
                if (!SpecialMethods.fqNames.contains(DescriptorUtils.getFqName(callableMemberDescriptor))
                    || !callableMemberDescriptor.getValueParameters().isEmpty()
                ) {
                    if (!SpecialBuiltins.isBuiltIn(callableMemberDescriptor)) {
                        return false
                    }
                    val overriddenDescriptors = callableMemberDescriptor.getOverriddenDescriptors()
                    return overriddenDescriptors.any { hasSpecialSignature(it) }
                }
                return true
            }
            return false
        }

        fun isWhitespace(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        fun recordError(message: String?, tag: String?, cause: Throwable?) {
            // The message and cause are wrapped in a new Exception so that the report keeps the
            // call site.
            val exception = Exception(message, cause)
            // runCatching swallows any failure in logging, startup or submission, so recordError
            // never throws.
            runCatching {
                Analytics2.log(tag)
                // Startup is ensured before the Crashlytics instance is read.
                StartupMonitor.ensureStarted()
                val controller = Crashlytics.getInstance().core.controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val task = ExceptionTask(controller, currentTimeMillis, exception, thread)
                val worker = controller.backgroundWorker
                // The task records the current time and calling thread, and it runs on the
                // controller's background worker instead of the caller's thread.
                worker.submit(TaskCallable(task, 0))
            }
        }

        fun parametersOf(vararg values: Any?): ParameterList {
            // The varargs are copied into a mutable list.
            return ParameterList(values.toMutableList())
        }

        fun loadGlideModule(className: String) {
            try {
                val clazz = Class.forName(className)
                val module: Any
                try {
                    // All four reflective failures are turned into a RuntimeException by
                    // throwInstantiateError.
                    module = clazz.getDeclaredConstructor().newInstance()
                } catch (e: InstantiationException) {
                    throwInstantiateError(clazz, e)
                } catch (e: IllegalAccessException) {
                    throwInstantiateError(clazz, e)
                } catch (e: NoSuchMethodException) {
                    throwInstantiateError(clazz, e)
                } catch (e: InvocationTargetException) {
                    throwInstantiateError(clazz, e)
                }

                // A class that loads but is not a GlideModule fails with a RuntimeException
                // showing the instance.
                if (module !is GlideModule) throw RuntimeException("Expected instanceof GlideModule, but found: " + module)
            } catch (e: ClassNotFoundException) {
                // Only a missing class gets here; RuntimeExceptions from instantiation or the type
                // check pass through this handler.
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
        }

        fun renderEmptyContent(content: DetailsContentViewModel, block: Function0<*>?, action: Function1<*, *>?) {
        }

        // Wraps the name in backticks when it is a keyword or contains other than letters, digits and '_'.
        fun render(name: Identifier): String {
            // An empty name passes the character test, so it comes back unquoted unless it is a
            // keyword.
            val string = name.asString()
            if (!Keywords.all.contains(string) && string.all { Character.isLetterOrDigit(it) || it == '_' }) {
                return name.asString()
            }
            return "`" + name.asString() + "`"
        }

        fun renderFqName(pathSegments: List<Identifier>): String {
            val builder = StringBuilder()
            for (segment in pathSegments) {
                // Dots go only between segments; an empty list renders as "".
                if (builder.length > 0) {
                    builder.append(".")
                }
                // Each segment is quoted on its own, so ["com", "my-app"] gives com.`my-app`.
                builder.append(render(segment))
            }
            return builder.toString()
        }

        fun replacePrefixes(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            // With prefixes "Mutable" and "", and folded prefix "(Mutable)", the inputs
            // "MutableList<String>" and "List<String>" give "(Mutable)List<String>". With
            // "List<String>?" as the upper input, the result is "(Mutable)List<String>!".
            if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
                val lowerWithoutPrefix = lowerRendered.substring(lowerPrefix.length)
                val upperWithoutPrefix = upperRendered.substring(upperPrefix.length)
                // The folded result always uses the lower remainder.
                val folded = foldedPrefix + lowerWithoutPrefix
                if (lowerWithoutPrefix == upperWithoutPrefix) {
                    return folded
                }
                if (differOnlyInNullability(lowerWithoutPrefix, upperWithoutPrefix)) {
                    return folded + "!"
                }
            }
            // A missing prefix, or remainders that differ beyond nullability, gives null.
            return null
        }

        fun saveJalriNiaCredentials(map: HashMap<String, Any?>) {
            val sharedPrefs = CrashShieldFlags.getApplicationContext().getSharedPreferences("com.facebook.sdk.JalriNiaSavedCredentials", 0)

            sharedPrefs?.let {

                val datasetID =  map["dataset_id"]
                val jalriNiaURL =  map["endpoint"]
                val accessKey =  map["access_key"]

                // Values are stored only when all three keys are present. Otherwise nothing is
                // written and earlier saved values stay.
                if (datasetID != null && jalriNiaURL != null && accessKey != null) {
                    val editor = sharedPrefs.edit()

                    editor.putString("dataset_id",  datasetID.toString())
                    editor.putString("endpoint", jalriNiaURL.toString())
                    editor.putString("access_key", accessKey.toString())
                    // apply writes asynchronously, so a read right after may still see the
                    // in-memory values only.
                    editor.apply()
                    // The access key is logged as "***"; only the dataset id and endpoint appear.
                    SdkLogger.log(LogCategory.APP_EVENTS, "H0.b"," \n\nSaving Jalrinia settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",  datasetID,  jalriNiaURL,  "***")
                }
            }
        }
    }
}
