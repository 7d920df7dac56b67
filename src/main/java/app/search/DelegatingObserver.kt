/*
 * Adapts a one-argument function into a LiveData Observer whose equality and hash follow the
 * wrapped function, so two wrappers around one function compare equal.
 */
package app.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver(private val function: (Any?) -> Any?, private val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(it: Any?) { function.invoke(it) }
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun hashCode() = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
