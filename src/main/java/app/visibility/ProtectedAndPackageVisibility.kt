/*
 * Defines a combined protected-and-package visibility that ranks above the private ones, has no
 * ordering against internal, and normalizes to protected.
 */
package app.visibility

import app.descriptors.InternalVisibility
import app.descriptors.PrivateToThisVisibility
import app.descriptors.PrivateVisibility
import app.descriptors.ProtectedVisibility
import app.descriptors.Visibility

/**
 * Protected and package-private visibility combined. Not comparable with internal visibility.
 */
object ProtectedAndPackageVisibility :
    Visibility("protected_and_package", true) {
    /**
     * For example, ProtectedVisibility gives -1, PrivateVisibility gives 1, and InternalVisibility
     * gives null, meaning no ordering.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        visibility === InternalVisibility -> null
        visibility === PrivateVisibility || visibility === PrivateToThisVisibility -> 1
        else -> -1
    }

    override fun normalize(): Visibility = ProtectedVisibility
    override fun displayName() = "protected/*protected and package*/"
}
