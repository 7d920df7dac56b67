/*
 * Runs one deferred action chosen by kind and casts the three positional fields to the types that
 * branch expects, so each kind must be paired with matching objects or run fails with a
 * ClassCastException. Kinds 1 and 2 build a dynamic Proxy for an interface obtained from a
 * reflective helper and pass it into a reflectively invoked method. There, every Throwable is
 * handed to FensaTix.shield, and the work is skipped when FensaTix.isShielded reports the helper's
 * class. The other kinds forward their fields to a static helper, settle a task, or report to a
 * session or call listener. Any kind not matched, including negative values, takes the last
 * branch.
 */
package app.workers

import android.content.Intent
import android.os.Bundle

import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.IOException
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.concurrent.Executor

import app.auth.MediaSessionCallbacks
import app.auth.SessionCallbacks
import app.auth.SessionToken
import app.billing.InvocationArgs
import app.billing.ProxyHandler
import app.billing.ProxyInvoker
import app.billing.ReflectionUtil
import app.billing.ReflectiveBridge
import app.billing.SkuType
import app.calls.CallListener
import app.calls.CallResponse
import app.calls.CallState
import app.fensatix.FensaTix
import kotlin.reflect.impl.ImageLoadOptions
import app.errors.ServiceException
import app.errors.SessionException
import app.intents.IntentHandler

/**
 * Multi-variant [Runnable]: the [kind] discriminator selects which deferred action runs on the
 * [target], [context] and [argument] objects passed positionally by the calling sites.
 */
class ActionRunnable(
    val target: Any?,
    val context: Any?,
    val kind: Int,
    val argument: Any?,
) : Runnable {

    /**
     * Nothing is returned; results leave only through the completion sources, callbacks and
     * listeners held in the fields.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Chains the produced task onto the executor; failures go to the completion source.
                val supplier = target as TaskSupplier
                val executor = context as Executor
                val source = argument as TaskCompletionSource<Any?>
                try {
                    (supplier.call() as Task<Any?>).continueWith(executor, TaskContinuation(2, source))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            1 -> {
                // The Runnable in argument is not run here; it is handed, with the callback, to
                // the ProxyHandler that serves the proxy's calls.
                val proxyInvoker = target as ProxyInvoker
                val connectionCallback = context as SkuType
                val executor = argument as Runnable
                // When the ProxyInvoker class is reported as shielded, the whole branch is
                // skipped.
                if (!FensaTix.isShielded(ProxyInvoker::class.java)) {
                    try {
                        val billingClientDelegate = proxyInvoker.proxyInterface
                        // The proxy implements only the interface returned by proxyInterface and
                        // is defined in that interface's own class loader.
                        val proxy = Proxy.newProxyInstance(
                            billingClientDelegate.classLoader,
                            arrayOf<Class<*>>(billingClientDelegate),
                            ProxyHandler(proxyInvoker, connectionCallback, executor),
                        )
                        val internalListener = proxyInvoker.targetClass
                        val method = proxyInvoker.targetMethod
                        // objKnown stays null if the instance lookup is shielded or throws, and
                        // targetMethod is then invoked with a null receiver.
                        var objKnown: Any? = null
                        if (!FensaTix.isShielded(proxyInvoker)) {
                            try {
                                objKnown = proxyInvoker.targetInstance
                            } catch (cause: Throwable) {
                                FensaTix.shield(proxyInvoker, cause)
                            }
                        }
                        // The callback's type and the proxy are the two call arguments. Any
                        // failure, from proxy creation onward, is caught below and shields the
                        // ProxyInvoker class rather than this one instance.
                        ReflectionUtil.invokeMethod<Any?>(internalListener, objKnown, method, connectionCallback.type, proxy)
                    } catch (cause: Throwable) {
                        FensaTix.shield(ProxyInvoker::class.java, cause)
                    }
                }
            }
            2 -> {
                val bridge = target as ReflectiveBridge
                val callback = context as SkuType
                val executor = argument as Runnable
                if (!FensaTix.isShielded(ReflectiveBridge::class.java)) {
                    try {
                        val delegate = bridge.proxyInterface
                        val wrapper = Proxy.newProxyInstance(
                            delegate.classLoader,
                            arrayOf<Class<*>>(delegate),
                            InvocationArgs(bridge, arrayOf<Any>(callback, executor), 1),
                        )
                        val listener = bridge.targetClass
                        val method = bridge.targetMethod
                        // Stays null if the lookup is shielded or throws, giving a null receiver
                        // for the final call.
                        var callbackProxy: Any? = null
                        if (!FensaTix.isShielded(bridge)) {
                            try {
                                callbackProxy = bridge.targetInstance
                            } catch (cause: Throwable) {
                                FensaTix.shield(bridge, cause)
                            }
                        }
                        // If the builder chain is skipped or fails, response stays null and the
                        // target method is still called with null as its first argument.
                        var response: Any? = null
                        val listenerCollection = bridge.builderClass
                        // This is checked again because the instance lookup just above can call
                        // shield on the same bridge.
                        if (!FensaTix.isShielded(bridge)) {
                            try {
                                // Builds the argument reflectively: factory call, setter with the callback's value, build.
                                val idInfo = ReflectionUtil.invokeMethod<Any?>(bridge.factoryClass, null, bridge.factoryMethod)
                                // Each step's result becomes the receiver of the next step: the
                                // factory result receives the setter call, and the setter result
                                // receives the build call.
                                val itemInfo = ReflectionUtil.invokeMethod<Any?>(listenerCollection, idInfo, bridge.setterMethod, callback.type)
                                response = ReflectionUtil.invokeMethod<Any?>(listenerCollection, itemInfo, bridge.buildMethod)
                            } catch (cause: Throwable) {
                                FensaTix.shield(bridge, cause)
                            }
                        }
                        ReflectionUtil.invokeMethod<Any?>(listener, callbackProxy, method, response, wrapper)
                    } catch (cause: Throwable) {
                        FensaTix.shield(ReflectiveBridge::class.java, cause)
                    }
                }
            }
            // Kinds 3 to 10 do no work of their own. Each one casts its three fields and passes
            // them, in field order, to a static helper of the named class.
            3 -> {
                val executor = context as com.google.common.util.concurrent.E_2
                val settable = argument as com.google.common.util.concurrent.q_2
                Util.c(target as com.google.common.util.concurrent.y_2, executor, settable)
            }
            4 -> {
                Util.a(target as com.google.common.util.concurrent.E_2, context as Runnable, argument)
            }
            5 -> {
                AudioRendererEventListener.EventDispatcher.h(
                    target as AudioRendererEventListener.EventDispatcher,
                    context as Format,
                    argument as DecoderReuseEvaluation,
                )
            }
            6 -> {
                DrmSessionEventListener.EventDispatcher.e(
                    target as DrmSessionEventListener.EventDispatcher,
                    context as DrmSessionEventListener,
                    argument as Exception,
                )
            }
            7 -> {
                BasePreloadManager.c(
                    target as BasePreloadManager,
                    context as PreloadException,
                    argument as MediaSource,
                )
            }
            // Kinds 8 and 9 differ only in the third argument, which is an Array<Any?> here and an
            // ArrayList in kind 9.
            8 -> {
                QueryInterceptorDatabase.v(target as QueryInterceptorDatabase, context as String, argument as Array<Any?>)
            }
            9 -> {
                QueryInterceptorDatabase.c(target as QueryInterceptorDatabase, context as String, argument as ArrayList<*>)
            }
            10 -> {
                WorkerUpdater.b(target as SettableFuture<*>, context as WorkManagerImpl, argument as WorkRequest)
            }
            11 -> {
                val callbacks = target as SessionCallbacks
                val session = context as SessionToken
                val bundle = argument as Bundle
                // complete receives the bundle only when processBundle returns normally. A
                // SessionException leads to complete with a null bundle and the cause, and any
                // other exception propagates out of run.
                try {
                    callbacks.processBundle(session, bundle)
                    callbacks.complete(session, bundle, null)
                } catch (cause: SessionException) {
                    callbacks.complete(session, null, cause)
                }
            }
            12 -> {
                val callbacks = target as MediaSessionCallbacks
                val session = context as SessionToken
                val bundle = argument as Bundle
                // onSuccess runs only after processBundle returns normally. Exceptions other than
                // the two caught types propagate.
                try {
                    callbacks.processBundle(session, bundle)
                    callbacks.onSuccess(session, bundle)
                } catch (e: ServiceException) {
                    val cause = e.error
                    callbacks.onError(session, cause.errorType, cause.errorMessage(), cause.errorCode.toString())
                } catch (e: SessionException) {
                    callbacks.onError(session, null, e.message, null)
                }
            }
            13 -> {
                val intent = context as Intent
                val tcs = argument as TaskCompletionSource<Any?>
                val handler = target as IntentHandler
                // The finally block resolves tcs with null whether handle returns or throws, so
                // waiters are released even on failure. A thrown exception still leaves run
                // afterwards.
                try {
                    handler.handle(intent)
                } finally {
                    tcs.setResult(null)
                }
            }
            14 -> {
                // The CallState is read from the state field of the ImageLoadOptions target. When
                // its delegate reports cancellation, the CallResponse in argument is dropped and
                // onFailure receives an IOException instead.
                val call = (target as ImageLoadOptions).state as CallState
                val canceled = call.delegate.isCanceled()
                val listener = context as CallListener
                if (canceled) {
                    listener.onFailure(call, IOException("Canceled"))
                } else {
                    listener.onResponse(call, argument as CallResponse)
                }
            }
            else -> {
                // Any unmatched kind reports argument, cast to Throwable, to onFailure with the
                // same CallState lookup as kind 14.
                val call = (target as ImageLoadOptions).state as CallState
                (context as CallListener).onFailure(call, argument as Throwable)
            }
        }
    }
}
