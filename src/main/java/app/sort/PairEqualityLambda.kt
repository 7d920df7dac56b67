package app.sort

import descriptors.DeclarationDescriptor
import descriptors.Descriptor
import kotlin.jvm.internal.Lambda

/**
 * Matches a pair of declarations against the two stored descriptors.
 */
internal class PairEqualityLambda(
    private val a: Descriptor,
    private val b: Descriptor
) : Lambda<Boolean>(2), (DeclarationDescriptor?, DeclarationDescriptor?) -> Boolean {

    /**
     * Matches only the exact stored pair in order, so swapped arguments give false.
     */
    override fun invoke(a: DeclarationDescriptor?, b: DeclarationDescriptor?): Boolean {
        return a == this.a && b == this.b
    }
}
