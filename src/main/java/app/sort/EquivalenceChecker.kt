/*
 * DescriptorEquivalence builds the descriptor form for ConflictResolver; its areEqual sends
 * DetailsState declarations to equivalentFunctions with a PairEqualityLambda, so their containers
 * match only when they are exactly the stored pair. The request form keeps requests weakly in the
 * set and strongly in the list.
 */
package app.sort

import checker.Equivalence
import descriptors.Descriptor
import descriptors.DetailsState
import requests.Clearable
import types.TypeConstructor
import java.util.Collections
import java.util.WeakHashMap

/**
 * Serves two roles, chosen by [kind]: 0 compares type constructors against a pair of descriptors,
 * 1 tracks a set and a list of requests.
 */
public class EquivalenceChecker : Equivalence {

    val kind: Int
    val first: Any
    val second: Any
    var isPaused = false

    constructor(a: Descriptor, b: Descriptor, strict: Boolean) {
        kind = 0
        // In the descriptor form this flag carries strict into equivalentFunctions.
        isPaused = strict
        first = a
        second = b
    }

    constructor() {
        kind = 1
        first = Collections.newSetFromMap(WeakHashMap<Clearable, Boolean>())
        second = ArrayList<Clearable>()
    }

    /**
     * Only valid on descriptor-form instances; the request form holds collections in first and
     * second, so the casts would fail.
     */
    public override fun areEqual(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        val a = first as Descriptor
        val b = second as Descriptor
        if (c1 == c2) {
            return true
        }
        val d1 = c1.declarationDescriptor
        val d2 = c2.declarationDescriptor
        return if (d1 is DetailsState && d2 is DetailsState) {
            DescriptorEquivalence.equivalentFunctions(
                d1, d2, isPaused,
                PairEqualityLambda(a, b)
            )
        } else {
            false
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun removeRequest(request: Clearable?): Boolean {
        if (request == null) {
            return true
        }
        // Both removals always run, so a request present in both is dropped from each; it is
        // cleared only if it was in at least one. Null counts as removed.
        val removed = (first as MutableSet<Clearable>).remove(request)
        val removed2 = (second as ArrayList<Clearable>).remove(request)
        val success = removed || removed2
        if (success) {
            request.clear()
        }
        return success
    }

    override fun toString(): String = when (kind) {
        1 -> "${super.toString()}{numRequests=${(first as Set<*>).size}, isPaused=${isPaused}}"
        else -> super.toString()
    }
}
