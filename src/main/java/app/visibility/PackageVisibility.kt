/*
 * Defines the package-private visibility level, orders it against other visibilities and maps it
 * to protected when normalized.
 */
package app.visibility

import app.descriptors.PrivateToThisVisibility
import app.descriptors.PrivateVisibility
import app.descriptors.ProtectedVisibility
import app.descriptors.Visibility

/** Package-private visibility; only the private visibilities rank below it. */
object PackageVisibility : Visibility("package", false) {
    /**
     * Returns 0 for itself, 1 for the two private visibilities, and -1 for everything else,
     * including internal.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this === visibility -> 0
        visibility === PrivateVisibility -> 1
        visibility === PrivateToThisVisibility -> 1
        else -> -1
    }

    override fun normalize(): Visibility = ProtectedVisibility
    override fun displayName() = "public/*package*/"
}
