@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import app.flow.l_2

/** Suspension state of [l_2.l]; that function reads and writes these fields directly. */
class ObserveContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    @JvmField var label = 0
    @JvmField var collector: k2.C_2? = null
    @JvmField var owner: Ref.ObjectRef<Any?>? = null

    // Typed as Result so the resumed value is stored unboxed, as the resumed function expects.
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        // The sign bit tells l_2.l it is being resumed, so it reuses this object instead of
        // allocating a new one; low bits keep the suspension point.
        this.label = this.label or Int.MIN_VALUE
        return l_2.l(null, null, this)
    }
}
