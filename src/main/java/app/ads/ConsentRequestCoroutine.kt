/*
 * A hand-written suspend lambda that asks the UMP SDK for updated consent information and suspends
 * until a listener resumes it. On its first step it stores the ConsentInformation on the AdManager
 * and registers a success path, CardRecomposeLambda wrapping a kind-0 ResponseCallback, and a
 * failure path, ConsentFailureListener. Both are given the same resumer. If ads can already be
 * requested, it initializes MobileAds at once rather than waiting. label moves from 0 to 1 before
 * suspending, so a later resume only rethrows a failure or returns the value it was resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ads

import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.Continuation
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda

class ConsentRequestCoroutine(
    adManager: AdManager,
    fragmentActivity: FragmentActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    val manager:AdManager
    val activity: FragmentActivity
    var label: Int = 0
    init {
        manager=adManager
        activity=fragmentActivity
    }
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Creates a fresh copy bound to the given completion and starts it from label 0. p1, the
        // scope receiver, is not used.
        return (create(p1, p2 as Continuation<*>) as ConsentRequestCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ConsentRequestCoroutine(manager, activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

    public override fun invokeSuspend(it: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                it.throwOnFailure()
                val managerRef = manager
                val activity = activity
                this.label = 1
                // The SafeContinuation lets getOrThrow return the value right away if a listener
                // resumed it first, or suspend otherwise.
                val continuation = SafeContinuation(intercepted(), CoroutineSingletons.UNDECIDED)
                // Resumes the SafeContinuation with the error, or null on success, as its value.
                val eParam = { error: Any? -> continuation.resume(error as Throwable?) }
                val successListener = ResponseCallback(managerRef, activity, 0)
                val builder = ConsentRequestParameters.Builder()
                // Stored before the update request, so AdManager.consentRequest returns early on
                // later calls even while this one is still waiting.
                val consentInfo = UserMessagingPlatform.getConsentInformation(activity).apply {
                    managerRef.consentInfo = this
                }
                consentInfo.requestConsentInfoUpdate(
                    activity, builder.build(),
                    CardRecomposeLambda(
                        activity, consentInfo, successListener, eParam
                    ), ConsentFailureListener(eParam, 0)
                )
                // This uses consent already known on the device. The initialized flag inside the
                // ResponseCallback keeps a later call of the same callback from initializing
                // again.
                if (consentInfo.canRequestAds()) {
                    successListener.invoke(activity)
                }
                // Still UNDECIDED here means nobody has resumed yet, so COROUTINE_SUSPENDED is
                // returned. Otherwise the Throwable or null is returned directly.
                val outcome = continuation.getOrThrow()
                return if (outcome === coroutine_suspended) {
                    coroutine_suspended
                } else outcome
            }
            1 -> {
                // After a real suspension, the resumed value arrives in it and getOrNull below
                // returns it.
                it.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return it.getOrNull()
    }
}
