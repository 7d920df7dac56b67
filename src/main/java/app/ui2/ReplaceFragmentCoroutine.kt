/*
 * Coroutine body that swaps the fragment in containerId through the context's AppCompatActivity,
 * committing with state loss allowed via commitCatching. Any other context type makes the cast
 * throw ClassCastException, and nothing happens once the activity is finishing.
 */
package app.ui2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

class ReplaceFragmentCoroutine(
    private val context: Context,
    private val containerId: Int,
    private val fragment: Fragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = context as AppCompatActivity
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
