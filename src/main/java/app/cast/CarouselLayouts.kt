/*
 * Gathers unrelated helpers in a companion object, next to a small abstract base that implements
 * j7.k. The coroutine helpers choose a wrapper for a completion based on whether its context is
 * the EmptyContext2 singleton, and awaitTask turns a Task into a suspend call. The reflection
 * helpers walk classes and annotation values and pass the results to visitor objects, using
 * toClassId for every Class value they meet. The Compose helpers host fragments or view bindings
 * inside composition. setupFacebookLogin wires a visible button to a hidden login button and
 * returns the callback manager it registers. Instances hold only their variant code, which
 * toString reads.
 */
package app.cast

import android.content.ContentProviderClient
import android.content.Context
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.account.EmailConfirmationFragment
import app.channel.ErrorFragment
import app.component.CarouselContentItemCardBasic
import app.ui.carousel.CarouselSongItemSquareLambda
import app.config.CardStyle
import app.descriptor.DescriptorBase
import app.dialog2.LoginResult
import app.host.FragmentContainer
import app.host.currentAccessToken
import kotlin.reflect.impl.ImageLoadOptions
import app.model.ContentItem
import app.navigation2.ErrorArgs
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.base.MainActivity
import coroutine.ContextCoroutine
import coroutine.ContextLambdaCoroutine
import coroutine.RestrictedCoroutine
import coroutine.RestrictedLambdaCoroutine
import coroutine.base.BaseCoroutine
import coroutine.base.InterceptableCoroutine
import app.auth.B_2
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class CarouselLayouts : j7.k {

    /**
     * Set at construction and never changed; only the value 2 changes behaviour, by making
     * toString use describe.
     */
    @JvmField
    val variant: Int

    constructor(variant: Int) {
        this.variant = variant
    }

    /**
     * The flag is ignored; this constructor always stores variant 9.
     */
    constructor(flag: Boolean) {
        this.variant = 9
    }

    companion object {
        @JvmField
        var descriptor: DescriptorBase? = null

        /**
         * Wraps completion so the block sees a continuation with the right context. The check is
         * by identity, so only the EmptyContext2 singleton gets RestrictedCoroutine; any other
         * context gets ContextCoroutine. The block runs directly on the caller's thread, and
         * whatever it returns is passed back unchanged.
         */
        @JvmStatic
        fun invokeWithCompletion(
            block: (Any?, ContinuationNode<Any?>) -> Any?,
            receiver: Any?,
            completion: ContinuationNode<Any?>
        ): Any? {
            val context = completion.context
            val wrapped: BaseCoroutine =
                if (context === EmptyContext2) RestrictedCoroutine(completion) else ContextCoroutine(context, completion)
            return block(receiver, wrapped)
        }

        @JvmStatic
        @Composable
        fun CarouselSongItemSquare(
            content: ContentItem,
            onClick: () -> Unit,
            style: CardStyle,
            modifier: Modifier
        ) {
            // style.c widens the card from 140 to 156 dp; the height stays 160 dp either way.
            val width = if (style.c) 156.dp else 140.dp
            val height = 160.dp
            CarouselContentItemCardBasic(onClick, modifier) {
                CarouselSongItemSquareLambda(content, width, height, style)
            }
        }

        @JvmStatic
        @Composable
        fun ErrorScreen(errorArgs: ErrorArgs, modifier: Modifier) {
            // A new fragment is built on each call. errorArgs.a reaches it as ERROR_SUBTITLE and
            // errorArgs.b as ERROR_TITLE, through its arguments bundle.
            val fragment = ErrorFragment()
            fragment.arguments = Bundle().apply {
                putString("ERROR_SUBTITLE", errorArgs.a)
                putString("ERROR_TITLE", errorArgs.b)
            }
            FragmentContainer(fragment, modifier)
        }

        /**
         * Inflates the binding once, inside the AndroidView factory and without attaching it to a
         * parent, and lets factory set it up. The function that factory returns is kept as the
         * release callback. It runs when this composable leaves composition, and the binding
         * reference is dropped after it.
         */
        @JvmStatic
        @Composable
        fun <B : ViewBinding> BindingContainer(
            inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
            factory: (B, Context) -> () -> Unit,
            modifier: Modifier
        ) {
            var binding: B? = null
            var onRelease: () -> Unit = remember { {} }
            AndroidView(
                factory = { context: Context ->
                    val created = inflate(LayoutInflater.from(context), null, false)
                    binding = created
                    onRelease = factory(created, context)
                    created.root
                },
                modifier = modifier,
                update = {}
            )
            // Keyed on a constant, so the effect is set up once and its dispose runs only when the
            // composable leaves composition.
            DisposableEffect(true) {
                onDispose {
                    onRelease()
                    binding = null
                }
            }
        }

        @JvmStatic
        @Composable
        fun UserConfigScreen(modifier: Modifier) {
            val fragment = EmailConfirmationFragment()
            FragmentContainer(fragment, modifier)
        }

        /**
         * Suspends until task finishes and returns its result. A failure is checked before
         * cancellation, so a task with both reports the exception, rethrown as is. A cancelled
         * task raises CancellationException.
         */
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // Fast path: an already complete task is resolved without suspending or registering a
            // listener.
            if (task.isComplete) {
                val e = task.exception
                if (e != null) {
                    throw e
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            return suspendCancellableCoroutine { continuation ->
                // the listener runs on whichever thread completes the task
                task.addOnCompleteListener(Executor { it.run() }) { completed ->
                    val error = completed.exception
                    if (error != null) {
                        continuation.resumeWithException(error)
                    } else if (completed.isCanceled) {
                        // Cancelling the continuation makes the awaiting caller see a cancellation
                        // instead of a value.
                        continuation.cancel()
                    } else {
                        continuation.resume(completed.result)
                    }
                }
            }
        }

        @JvmStatic
        fun toClassId(klass: Class<*>): L5.f {
            var current: Class<*> = klass
            var arrayDimensions = 0
            // Strips array layers and counts them; for example, int[][] leaves current = int and
            // arrayDimensions = 2.
            while (current.isArray) {
                arrayDimensions++
                current = current.componentType
            }

            if (current.isPrimitive) {
                if (current == Void.TYPE) {
                    return L5.f(G5.b_2.j(f5.n.d.g()), arrayDimensions)
                }
                val primitiveType = O5.c.b(current.name).d()
                // For a primitive element inside an array, the innermost level is named by the id
                // from primitiveType.d, so one fewer dimension is recorded. int[][] gives the d id
                // with 1, while a bare int gives the c id with 0.
                return if (arrayDimensions > 0) {
                    L5.f(G5.b_2.j(primitiveType.d.value), arrayDimensions - 1)
                } else {
                    L5.f(G5.b_2.j(primitiveType.c.value), arrayDimensions)
                }
            }

            // Other classes take their id from o5.d_2.a. If h5.d_2.h has an entry keyed by that
            // id, the entry replaces it; otherwise the direct id is kept.
            val classId = o5.d_2.a(current)
            val mappedClassId = h5.d_2.h[classId.b().i()]
            return L5.f(mappedClassId ?: classId, arrayDimensions)
        }

        /**
         * A null closeable does nothing. With no pending cause, the close runs directly and any
         * exception from it propagates. With a cause, a failure while closing is added to cause as
         * suppressed instead of replacing it.
         */
        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable == null) {
                return
            }
            if (cause == null) {
                when (closeable) {
                    is AutoCloseable -> closeable.close()
                    is ExecutorService -> androidx.compose.ui.text.platform.extensions.a_2.t(closeable)
                    is TypedArray -> closeable.recycle()
                    is MediaMetadataRetriever -> closeable.release()
                    is MediaDrm -> closeable.release()
                    is DrmManagerClient -> closeable.release()
                    is ContentProviderClient -> closeable.release()
                    else -> throw IllegalArgumentException()
                }
                return
            }
            try {
                androidx.constraintlayout.core.motion.utils.a_2.r(closeable)
            } catch (e2: Throwable) {
                cause.addSuppressed(e2)
            }
        }

        /**
         * An empty table yields the shared D5.h_2.b instance instead of a new object; otherwise
         * the table's b is wrapped.
         */
        @JvmStatic
        fun requirementTableOf(table: B5.e0_2): D5.h_2 {
            if (table.b.size == 0) {
                return D5.h_2.b
            }
            return D5.h_2(table.b)
        }

        /**
         * Returns a continuation that, when resumed, runs block with receiver and reports to
         * completion. A block that is itself a BaseCoroutine creates its own instance. Other
         * lambdas are wrapped, and the restricted form is chosen only for the EmptyContext2
         * singleton.
         */
        @JvmStatic
        fun createCoroutine(
            receiver: ContinuationNode<Any?>,
            completion: ContinuationNode<Any?>,
            block: (Any?, ContinuationNode<Any?>) -> Any?
        ): ContinuationNode<Any?> {
            if (block is BaseCoroutine) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyContext2) {
                return RestrictedLambdaCoroutine(completion, receiver, block)
            }
            return ContextLambdaCoroutine(completion, context, block, receiver)
        }

        @JvmStatic
        fun intercepted(continuation: ContinuationNode<Any?>): ContinuationNode<Any?> {
            // A continuation that is not an InterceptableCoroutine, or whose intercepted() yields
            // null, is returned unchanged.
            return (continuation as? InterceptableCoroutine)?.intercepted() ?: continuation
        }

        /**
         * Returns false as soon as any existing backing field or getter reports isAccessible
         * false; for Z4.m_2 the setter is checked too. Absent (null) members are skipped, so a
         * property with none of them counts as accessible.
         */
        @JvmStatic
        fun isAccessible(property: c5.k0_2): Boolean {
            if (property is Z4.m_2) {
                val field = Q6.c.i(property)
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = Q6.c.j(property.getter)
                if (getter != null && !getter.isAccessible) {
                    return false
                }
                val setter = Q6.c.j(property.setter)
                if (setter != null && !setter.isAccessible) {
                    return false
                }
            } else {
                val field = Q6.c.i(property)
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = Q6.c.j(property.getter)
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun launchContinue(loginResult: LoginResult, context: Context, text: String, activity: FragmentActivity, flag: Boolean) {
            // Shows the dialog labelled Continuar and supplies text through the lambda passed to
            // showDialog.
            LoginResult.showDialog(context, "Continuar", activity, flag, null) { text }
        }

        /**
         * Reports the value of every declared method of annotation to visitor, picking the visitor
         * call by the value's runtime class, then finishes with visitor.a(). Methods whose
         * invocation throws IllegalAccessException are skipped; other exceptions propagate.
         */
        @JvmStatic
        fun visitAnnotationArguments(visitor: z5.k, annotation: Annotation, annotationType: Class<*>) {
            for (method in annotationType.declaredMethods) {
                val value: Any = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = G5.f.e(method.name)
                var clazz: Class<*> = value.javaClass
                // Class values go through toClassId so that array classes keep their dimension
                // count.
                if (clazz == Class::class.java) {
                    visitor.e(name, toClassId(value as Class<*>))
                } else if (n5.d_2.a.contains(clazz)) {
                    visitor.i(name, value)
                } else if (Enum::class.java.isAssignableFrom(clazz)) {
                    // enum constants with bodies are subclasses of the enum
                    if (!clazz.isEnum) {
                        clazz = clazz.enclosingClass
                    }
                    visitor.g(name, o5.d_2.a(clazz), G5.f.e((value as Enum<*>).name))
                } else if (Annotation::class.java.isAssignableFrom(clazz)) {
                    // An annotation instance's runtime class is a proxy, so its annotation type is
                    // recovered from the first interface it implements.
                    val annotationClass = clazz.interfaces.first()
                    val nested = visitor.h(o5.d_2.a(annotationClass), name)
                    // When the visitor returns no nested visitor, this annotation's arguments are
                    // not walked.
                    if (nested != null) {
                        visitAnnotationArguments(nested, value as Annotation, annotationClass)
                    }
                } else {
                    // A value that matches no earlier case and is not an array has no visitor
                    // call, so it is rejected.
                    if (!clazz.isArray) {
                        throw UnsupportedOperationException("Unsupported annotation argument value ($clazz): $value")
                    }
                    // A null array visitor skips the whole array. Otherwise each element is
                    // reported by kind, and the array is closed with arrayVisitor.a().
                    val arrayVisitor = visitor.d(name)
                    if (arrayVisitor != null) {
                        val componentType = clazz.componentType
                        if (componentType.isEnum) {
                            val enumClassId = o5.d_2.a(componentType)
                            for (element in value as Array<*>) {
                                arrayVisitor.b(enumClassId, G5.f.e((element as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (element in value as Array<*>) {
                                arrayVisitor.c(toClassId(element as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (element in value as Array<*>) {
                                // A fresh nested visitor is requested for each element, so each
                                // annotation in the array is walked separately.
                                val nested = arrayVisitor.j(o5.d_2.a(componentType))
                                if (nested != null) {
                                    visitAnnotationArguments(nested, element as Annotation, componentType)
                                }
                            }
                        } else {
                            for (element in value as Array<*>) {
                                arrayVisitor.f(element)
                            }
                        }
                        arrayVisitor.a()
                    }
                }
            }
            visitor.a()
        }

        /**
         * Turns an accessor name into a property name, or returns null. Bit 4 of defaults turns on
         * prefix removal, and bit 8 discards addPrefix. Names with b set, names equal to the
         * prefix, and names that continue with a lower-case letter all give null.
         */
        @JvmStatic
        fun propertyNameFromAccessor(name: G5.f, prefix: String, addPrefix: String?, defaults: Int): G5.f? {
            val removePrefix = (defaults and 4) != 0
            var newPrefix = addPrefix
            if ((defaults and 8) != 0) {
                newPrefix = null
            }
            if (!name.b) {
                val identifier = name.c()
                if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
                    val charAt = identifier[prefix.length]
                    // the accessor name must not continue with a lower-case letter
                    if ('a' > charAt || charAt >= '{') {
                        // With a replacement prefix, the old one is swapped with no case change;
                        // for example, prefix "get", newPrefix "set" and name "getFoo" give
                        // "setFoo".
                        if (newPrefix != null) {
                            return G5.f.e(newPrefix + identifier.removePrefix(prefix))
                        }
                        // Without prefix removal, the original name is returned unchanged.
                        if (!removePrefix) {
                            return name
                        }
                        var propertyName = identifier.removePrefix(prefix)
                        if (propertyName.length != 0 && Q6.c.l(0, propertyName)) {
                            if (propertyName.length != 1 && Q6.c.l(1, propertyName)) {
                                // lower-case the leading run of upper-case letters
                                val firstNotUpper = propertyName.indices.firstOrNull { !Q6.c.l(it, propertyName) }
                                if (firstNotUpper != null) {
                                    // Ending one before the first non-upper character keeps the
                                    // last capital for the next word. For "URLValue",
                                    // firstNotUpper is 4 and end is 3, giving "url" + "Value".
                                    val end = firstNotUpper - 1
                                    propertyName = Q6.c.s(propertyName.substring(0, end)) + propertyName.substring(end)
                                } else {
                                    propertyName = Q6.c.s(propertyName)
                                }
                            } else if (propertyName.length != 0) {
                                val first = propertyName[0]
                                // '[' follows 'Z', so only an ASCII capital first letter is
                                // lower-cased.
                                if ('A' <= first && first < '[') {
                                    propertyName = Character.toLowerCase(first).toString() + propertyName.substring(1)
                                }
                            }
                        }
                        // The result is returned only if it passes G5.f.f; otherwise control falls
                        // through to null.
                        if (G5.f.f(propertyName)) {
                            return G5.f.e(propertyName)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun setupFacebookLogin(
            loginButton: MaterialButton,
            fragment: Fragment,
            onLoginSuccess: (E0.a_2) -> Unit,
            onLoginCancel: () -> Unit,
            onLoginError: () -> Unit
        ): X0.i_2? {

            // Returns null before any listener or behavior is set when the fragment is not hosted
            // by MainActivity.
            val activity = fragment.activity as? MainActivity ?: return null
            val behavior = f1.p_2.WEB_ONLY
            // The web-only behavior is written both to the shared object from B_2.i.a() and to the
            // hidden button.
            B_2.i.a().a = behavior
            val facebookLoginButton = g1.e_2(activity)
            facebookLoginButton.setLoginBehavior(behavior)
            facebookLoginButton.setPermissions("email")
            facebookLoginButton.setFragment(fragment)

            // Each tap on the visible button runs onLoginError, then forwards the click to the
            // hidden login button.
            loginButton.setOnClickListener {
                onLoginError()
                facebookLoginButton.performClick()
            }

            val callbackManager = X0.i_2()
            val token = currentAccessToken()
            // A stored token whose expiry token.a has not yet passed is reported at once, after
            // onLoginError, with no new login.
            if (token != null && !Date().after(token.a)) {
                onLoginError()
                onLoginSuccess(token)
            }

            val callback = ImageLoadOptions(onLoginCancel, onLoginSuccess)
            val loginManager = facebookLoginButton.E.value
            // The callback is registered in callbackManager.a under the request code from
            // A2.c.b(1).
            val requestCode = A2.c.b(1)
            callbackManager.a.put(requestCode, f1.v_2(loginManager, callback))
            // The button keeps only the first callback manager assigned to it; a different one
            // later only logs the warning.
            if (facebookLoginButton.I == null) {
                facebookLoginButton.I = callbackManager
            } else if (facebookLoginButton.I !== callbackManager) {
                Log.w(
                    "g1.e",
                    "You're registering a callback on the one Facebook login button with two different" +
                            " callback managers. It's almost wrong and may cause unexpected results. Only the first" +
                            " callback manager will be used for handling activity result with androidx."
                )
            }
            return callbackManager
        }
    }

    /**
     * Looks up the range for field and lets it check the value from e(field) against that field.
     */
    override fun a(field: j7.m_2): Int {
        return c(field).a(e(field), field)
    }

    /**
     * A j7.a_2 field must pass d, or j7.p_2 is thrown; any other field computes its own range
     * against this object.
     */
    override fun c(field: j7.m_2): j7.q_2 {
        if (field is j7.a_2) {
            if (!d(field)) {
                throw j7.p_2("Unsupported field: $field")
            }
            return field.b
        }
        return field.a(this)
    }

    override fun g(query: d2.a_2): Any? {
        // The queries j7.n.a, j7.n.b and j7.n.c are answered with null; any other query evaluates
        // itself against this object.
        if (query !== j7.n.a && query !== j7.n.b && query !== j7.n.c) {
            return query.m(this)
        }
        return null
    }

    override fun toString(): String {
        return when (variant) {
            2 -> describe()
            else -> super.toString()
        }
    }

    abstract fun describe(): String

}
