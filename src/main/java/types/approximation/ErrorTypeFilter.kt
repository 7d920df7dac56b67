/*
 * Predicate singleton that is true only for types whose constructor is a captured-type
 * constructor.
 */
package types.approximation

import captured.CapturedTypeConstructor
import kotlin.jvm.internal.Lambda
import types.UnwrappedType

object ErrorTypeFilter : Lambda<Boolean>(1), (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType) =
        type.getConstructor() is CapturedTypeConstructor
}
