/*
 * Coroutine body that replaces whatever occupies containerId in the context's FragmentActivity
 * with the given fragment. The commit goes through commitCatching with state loss allowed, so
 * failures are only reported. A finishing activity is skipped, and a context of another type
 * throws.
 */
package app.ui2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

class ReplaceFragmentActivityCoroutine(
    private val context: Context,
    private val containerId: Int,
    private val fragment: Fragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = context as FragmentActivity
        if (!activity.isFinishing) {
            val fragmentManager = context.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val transaction2 = transaction.replace(containerId, fragment)
            transaction2.commitCatching(
                allowStateLoss = true
            )
        }
    }
}
