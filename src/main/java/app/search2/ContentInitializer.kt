/*
 * Supplies ContentFragment's lazy values: kind 0 returns the host activity, and any other kind
 * resolves a SongNavigator from Koin.
 */
package app.search2

import app.navigation.SongNavigator
import org.koin.android.ext.android.get

class ContentInitializer(
    private val owner: ContentFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.requireActivity()
            else -> owner.get<SongNavigator>()
        }
    }
}
