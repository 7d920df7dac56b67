/*
 * Substitution that maps only captured type constructors to projections derived from their stored
 * projection, leaving every other constructor unsubstituted.
 */
package types.approximation

import captured.CapturedTypeConstructor
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.TypeProjection
import types.TypeProjectionImpl

class TypeSubstitutor : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        if (key is CapturedTypeConstructor) {
            // The captured constructor carries the projection it was built from.
            val projection = key.getProjection()
            // a star projection is replaced by a new projection of its type
            return if (projection.isStarProjection())
                TypeProjectionImpl(3, projection.getType())
            else projection
        } else {
            // Null tells the caller this constructor has no replacement.
            return null
        }

    }
}
