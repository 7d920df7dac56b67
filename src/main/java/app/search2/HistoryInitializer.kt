package app.search2

import app.channel.Navigator2
import org.koin.android.ext.android.get

/**
 * Produces HistoryFragment's lazy values: kind 0 returns the host activity, and any other kind
 * resolves a Navigator2 from Koin.
 */
class HistoryInitializer(
    private val owner: HistoryFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.requireActivity()
            else -> owner.get<Navigator2>()
        }
    }
}
