/*
 * Supplies one shared two-argument predicate that rejects every pair of declarations;
 * DescriptorEquivalence passes it as the container test when comparing functions.
 */
package app.sort

import descriptors.DeclarationDescriptor
import kotlin.jvm.internal.Lambda

internal class AlwaysFalseLambda(arity: Int) : Lambda<Boolean>(arity),
    (DeclarationDescriptor?, DeclarationDescriptor?) -> Boolean {

    override fun invoke(a: DeclarationDescriptor?, b: DeclarationDescriptor?): Boolean {
        return false
    }

    companion object {

        val instance = AlwaysFalseLambda(2)
    }
}
