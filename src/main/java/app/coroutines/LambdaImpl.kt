/*
 * Restricted continuation that also acts as a function of fixed arity 2; toString renders it as a
 * lambda while it has no completion.
 */
package app.coroutines

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaImpl(completion: app.cast.Continuation<Any?>?) :
    RestrictedContinuation(completion), FunctionBase<Any> {
    override val arity: Int
        get() = 2

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
