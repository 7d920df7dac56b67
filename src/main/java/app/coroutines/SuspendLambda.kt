/*
 * Interceptable continuation whose arity comes from the subclass constructor; toString shows
 * lambda form without a completion, continuation form otherwise.
 */
package app.coroutines

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
    override val arity: Int,
    completion: app.cast.Continuation<Any?>?
) : InterceptableContinuation(completion), FunctionBase<Any?> {
    override fun toString(): String = if (completion == null)
        Reflection.renderLambdaToString(this) // this is lambda
    else
        super.toString() // this is continuation
}
