/*
 * Version numbers passed as varargs to a_2; LATEST is 1.0.7, EMPTY has none.
 */
package app.extensions.descriptors

import D5.a_2

class Version(
    vararg numbers: Int,
) : a_2(*numbers) {

    companion object {
        val LATEST = Version(1, 0, 7)
        val EMPTY = Version()
    }
}
