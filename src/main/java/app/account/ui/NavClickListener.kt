/*
 * Routes SignupFragment clicks by destination. Destinations 0 and 1 go back, 2 and 3 navigate
 * through withMainActivity, and any other value attempts signup through the fragment's action
 * handler.
 */
package app.account.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.cast.ActionInvoker
import app.navigation2.NavLambda
import app.ui2.showFragmentError
import app.ui2.withMainActivity
import kotlin.jvm.internal.Ref

class NavClickListener(
    private val fragment: SignupFragment,
    private val destination: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (destination) {
            0 -> fragment.activity?.onBackPressed()
            1 -> fragment.activity?.onBackPressed()
            2 -> withMainActivity(fragment, NavLambda(20))
            3 -> withMainActivity(fragment, NavLambda(19))
            else -> {
                // launchWhenResumed runs the loading change only while the fragment is at least
                // resumed, and suspends it otherwise.
                fragment.lifecycleScope.launchWhenResumed {
                    showLoadingCoroutine(fragment, true)
                }
                // allowed starts true and is handed to ActionInvoker by reference. Only its value
                // after dispatch returns decides whether loading is hidden and the
                // signup_with_error message is shown.
                val allowed = Ref.BooleanRef()
                allowed.element = true

                val event = ActionInvoker(fragment, allowed, 3)

                fragment.getActionHandler().dispatch(event)

                if (!allowed.element) {
                    fragment.lifecycleScope.launchWhenResumed {
                        showLoadingCoroutine(fragment, false)
                    }
                    val error = Exception(fragment.getString(R.string.signup_with_error))
                    showFragmentError(fragment, error)
                }
            }
        }
    }
}
