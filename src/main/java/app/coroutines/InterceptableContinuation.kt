/*
 * Continuation that keeps its own context and lazily wraps itself via the context's intercepting
 * element. intercepted() caches the lookup result; releaseIntercepted() returns a real wrapper to
 * that element, then caches AdUnit.instance, so later intercepted() calls return that marker
 * without intercepting again.
 */
package app.coroutines

import app.cast.ContextNode
import app.cast.EmptyContext
import app.cast.InterceptingContext

abstract class InterceptableContinuation : BaseContinuationImpl {
    @Transient
    private var intercepted: app.cast.Continuation<Any?>? = null

    // This is going to be `completion.context` for a newly created state-machine
    private val _context: ContextNode?

    constructor(completion: app.cast.Continuation<Any?>?) : this(completion?.context, completion)

    constructor(context: ContextNode?, completion: app.cast.Continuation<Any?>?) : super(
        completion
    ) {
        this._context = context
    }

    /**
     * Throws when built with a null context, as a null completion gives.
     */
    override val context: ContextNode
        get() = _context!!

    fun intercepted(): app.cast.Continuation<Any?> =
        intercepted
            ?: ((context[EmptyContext.instance] as InterceptingContext?)
                ?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[EmptyContext.instance]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = AdUnit.instance
    }
}
