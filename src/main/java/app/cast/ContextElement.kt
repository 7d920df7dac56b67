/*
 * Base for coroutine context elements whose key is given at construction.
 */
package app.cast

import kotlin.coroutines.CoroutineContext

abstract class ContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
