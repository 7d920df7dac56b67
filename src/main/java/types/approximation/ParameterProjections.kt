/*
 * Holds a type parameter with its in-projected and out-projected types.
 */
package types.approximation

import descriptors.TypeParameterDescriptor
import types.KotlinType

class ParameterProjections(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
