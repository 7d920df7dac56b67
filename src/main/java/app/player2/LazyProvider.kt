/*
 * Each call does a fresh lookup: kind 0 gets AppTheme and kind 1 gets CacheStore from Koin, and
 * any other kind gets the fragment's activity. The target must be the matching type.
 */
package app.player2

import androidx.fragment.app.Fragment
import app.cache.CacheStore
import app.content.AppTheme
import org.koin.core.component.KoinComponent

// Supplies a lazily resolved value; kind selects which one.
class LazyProvider(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> (target as KoinComponent).getKoin().get<AppTheme>()
        1 -> (target as KoinComponent).getKoin().get<CacheStore>()
        else -> (target as Fragment).requireActivity()
    }
}
