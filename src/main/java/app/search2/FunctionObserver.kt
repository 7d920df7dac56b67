/*
 * Wraps a one-argument function as a LiveData Observer that forwards each change to that function.
 * As a FunctionAdapter, two wrappers around the same function compare equal and share a hash code,
 * whatever their kind.
 */
package app.search2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any?) -> Any?, private val kind: Int) : Observer<Any>,
    FunctionAdapter {
    /**
     * Every kind branch runs the same comparison, so kind never changes equality, delegation or
     * dispatch.
     */
    override operator fun equals(other: Any?): Boolean =
        when (kind) {
            0,
            1 -> {
                other is Observer<*> &&
                    other is FunctionAdapter &&
                    function.equals(other.getFunctionDelegate())
            }
            else -> other is Observer<*> && other is FunctionAdapter && function.equals(other.getFunctionDelegate())
        }

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0,
            1 -> function
            else -> function
        }

    override fun hashCode(): Int = function.hashCode()
    override fun onChanged(t: Any) {
        when (kind) {
            0,
            1 -> function(t)
            else -> function(t)
        }
    }
}
