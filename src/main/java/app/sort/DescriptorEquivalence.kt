/*
 * Decides whether two declarations are equivalent by dispatching on their kinds: classes compare
 * type constructors, DetailsState values go through equivalentFunctions, and other descriptors
 * compare names, parameter indexes and containers before two ConflictResolver passes.
 * equivalentDescriptors and equivalentFunctions recurse into each other up the container chain, so
 * a match needs every enclosing level to match too. areEqual is the Equivalence entry point for
 * type constructors and rejects null arguments.
 */
package app.sort

import checker.Equivalence
import app.lambda.CollectionUtils
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.Descriptor
import descriptors.DetailsState
import descriptors.SourceElement
import descriptors.ValueDescriptor
import descriptors.ValueParameterDescriptor
import impl.ConstantValue
import types.TypeConstructor

public object DescriptorEquivalence : Equivalence {

    /**
     * Builds a not-null failure message naming parameter "b" for index 1 and "a" for any other
     * index, then throws; it never returns.
     */
    @JvmStatic
    fun throwIllegalArgument(i: Int): Nothing {
        val args = arrayOfNulls<String>(3)
        when (i) {
            1 ->
                args.set(0, "b")
            else -> args.set(0, "a")
        }
        args.set(1, "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil\$1")
        args.set(2, "equals")
        throw IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args))
    }

    @JvmStatic
    fun findBaseSource(b: Descriptor): SourceElement? {
        var b = b
        // Follows the first overridden descriptor while the current one is a callable member of
        // kind 2, so such members report the source of the declaration they derive from; a chain
        // that runs out of overridden descriptors yields null.
        while (b is CallableMemberDescriptor && (b as CallableMemberDescriptor).kind == 2) {
            val f = CollectionUtils.firstOrNull((b as CallableMemberDescriptor).overriddenDescriptors) as CallableMemberDescriptor?
            if (f == null) {
                return null
            } else {
                b = f
            }
        }
        return b.source
    }

    public override fun areEqual(a: TypeConstructor?, b: TypeConstructor?): Boolean {
        if (a == null) {
            throwIllegalArgument(0)
        }
        if (b == null) {
            throwIllegalArgument(1)
        }
        return a==b
    }

    /**
     * Compares two declaration descriptors for equivalence.
     *
     * @param a      one declaration descriptor to be compared
     * @param b      other declaration descriptor to be compared
     * @param strict `true` if descriptors in the same container may still match by their base source
     * @return `true` if the descriptors are equivalent
     */
    public fun equivalentDescriptors(
        a: DeclarationDescriptor,
        b: DeclarationDescriptor,
        strict: Boolean
    ): Boolean {
        return if (a is ClassDescriptor && b is ClassDescriptor) {
            a.typeConstructor == b.typeConstructor
        } else if (a is DetailsState && b is DetailsState) {
            equivalentFunctions(a, b, strict, AlwaysFalseLambda.instance)
        } else if (a is Descriptor && b is Descriptor) {
            if (a == b) {
                true
            } else {
                val k = a
                val p = b
                // Any of these rejects: different names, value parameters at different indexes,
                // local declarations, or a shared container unless strict is on and both base
                // sources are equal. E.g. two members of one class match only when strict is true
                // and findBaseSource gives the same value for both.
                if (k.name != p.name
                    || k is ValueParameterDescriptor && p is ValueParameterDescriptor && k.index != p.index
                    || k.containingDeclaration == p.containingDeclaration && (!strict || findBaseSource(k) != findBaseSource(p))
                    || BannerItemUpdater.isLocal(k)
                    || BannerItemUpdater.isLocal(p)
                ) {
                    return false
                }
                val kc = k.containingDeclaration
                val pc = p.containingDeclaration
                // Containers that are callable members never match here; other containers must
                // themselves be equivalent, which recurses outward.
                if (kc is CallableMemberDescriptor || pc is CallableMemberDescriptor || !equivalentDescriptors(
                        kc,
                        pc,
                        strict
                    )
                ) {
                    return false
                }
                val c = EquivalenceChecker(a, b, strict)
                val conflictResolver = ConflictResolver(c)
                // Resolution has to yield 1 in both directions, so a one-way match is not enough.
                conflictResolver.resolve(a, b, null, true).result == 1 && conflictResolver.resolve(b, a, null, true).result == 1
            }
        } else if (a is ValueDescriptor && b is ValueDescriptor) {
            (a as ConstantValue).key == (b as ConstantValue).key
        } else {
            // Anything else, including a pair of mixed kinds, falls back to plain equality.
            a==b
        }
    }

    public fun equivalentFunctions(
        a: DetailsState,
        b: DetailsState,
        strict: Boolean, overloadingLambda: Function2<DeclarationDescriptor?, DeclarationDescriptor?, Boolean>
    ): Boolean {
        // Two distinct entries of one container never match; across containers, a callable
        // container pair is judged by overloadingLambda and any other pair by
        // equivalentDescriptors, and the indexes must also be equal.
        return if (a == b) {
            true
        } else if (a.containingDeclaration != b.containingDeclaration) {
            val ac = a.containingDeclaration
            val bc = b.containingDeclaration
            val result: Boolean
            result = if (ac is CallableMemberDescriptor || bc is CallableMemberDescriptor) {
                overloadingLambda(ac, bc)
            } else {
                equivalentDescriptors(ac, bc, strict)
            }
            result && a.index == b.index
        } else {
            false
        }
    }
}
