/*
 * Routes clicks from many screens through one listener class. The index chosen at construction
 * decides how instance and viewItem are cast and what the click does. Depending on the index, a
 * click forwards an item to an adapter callback, runs a program loader, opens a store page and
 * closes an activity, submits a search query, opens a share chooser, or starts a sign-in task. The
 * casts are only checked when the click happens, so a mismatched index and owner fails at that
 * point with a ClassCastException.
 */
package app.ui.items

import app.account.ui.ForgotPasswordViewModel
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.help.CategoryAdapter
import app.detail.ChannelFragment
import app.detail.ProgramLoader
import app.radio.ChannelAdapter
import com.telsano.sydaro.share.ShareActivity
import com.telsano.sydaro.user.UserConfigMenuFragment
import common.launchTask
import concurrency.safeRun
import app.channel.StartupWorker
import core.UserDao
import databinding.SignInBinding
import dialogs.ExitDialog
import app.model.ContentItem
import app.model.Link
import model.Program
import app.search.SearchSuggestionAdapter
import signin.SignInActivity

// Shared click listener; index selects which owner and item type the click is handled for.
class ViewClickListener(val instance: Any, val viewItem: Any, val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(index) {
            0 -> {
                instance as ItemAdapter
                // Does nothing when the adapter has no click handler.
                instance.onItemClick?.invoke(viewItem as ContentItem)
            }
            1 -> {
                instance as ChannelFragment
                // Hands the fragment and the clicked program to ProgramLoader, which safeRun
                // executes.
                safeRun(ProgramLoader(instance, viewItem as Program, null))

            }
            2 -> {
                instance as ExitDialog
                // If no installed app handles the market scheme, the click falls back to the web
                // store page.
                try {
                    instance.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
                } catch (e: ActivityNotFoundException) {
                    instance.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")))
                }
                // In this case viewItem is the activity to close, and it finishes after whichever
                // store branch ran.
                val activity = viewItem as FragmentActivity
                activity.finish()
            }
            3 -> {
                instance as ChannelAdapter
                instance.listener?.invoke(viewItem as ContentItem)
            }
            4 -> {
                instance as SearchSuggestionAdapter
                // The cast allows null, so a missing view passes a null text to setQuery.
                val textView = viewItem as TextView?
                instance.searchView.setQuery(textView?.text, true)
            }
            5 -> {
                instance as ShareActivity
                instance.startActivity(Intent.createChooser(viewItem as Intent, "Compartilhar com:"))
            }
            6 -> {
                instance as SignInBinding
                // Shows the loading overlay before the task is launched.
                instance.loadingContainer.visibility = View.VISIBLE
                val activity = viewItem as SignInActivity
                // The activity's view model is cast to ForgotPasswordViewModel and given a
                // StartupWorker built with index 6.
                launchTask(activity.viewModel.value as ForgotPasswordViewModel, StartupWorker(activity, null, 6))
            }
            7 -> {
                instance as UserConfigMenuFragment
                val userDao: UserDao = instance.userDao.value
                viewItem as AppCompatTextView
                viewItem.context

                userDao.javaClass
            }
            else -> {
                instance as CategoryAdapter
                instance.listener?.invoke(viewItem as Link)
            }
        }
    }
}
