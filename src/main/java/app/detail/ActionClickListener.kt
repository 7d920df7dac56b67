/*
 * Dispatches a view click to one of several actions chosen by `kind`, reading `owner`, `text` and
 * `data` through casts made only at click time, so a listener built with types that don't match
 * its kind fails with a ClassCastException when clicked, not when constructed. Kinds 0 and 3 open
 * the share screen with a link, a title and a background image URL. Kinds 1, 2 and 4 forward
 * `text` and a holder's position to a delegate callback, and kind 5 hands a content item to an
 * adapter. Kind 6 launches an avatar coroutine, and any other kind logs out.
 */
package app.detail

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.ui.ProfileFragment
import app.account.ui.ProfileViewModelCoroutine
import app.content.fetch.ContentAdapter
import app.content.fetch.ContentRecycler
import app.content.fetch.ContentViewHolder
import app.content.fetch.DetailViewHolder
import app.content.fetch.ItemClickDelegate
import app.model.Channel
import app.model.ContentItem
import app.model.ImageType
import app.model.Song
import app.search2.SearchItemDelegate
import app.ui2.doSocialUserLogout
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.data.Avatar
import com.telsano.sydaro.share.ShareActivity
import kotlinx.coroutines.launch

/**
 * What the three untyped fields hold depends on `kind`; for example, DetailActionHandler builds
 * kind 0 with a ChannelFragment owner, a share link as `text` and the Channel as `data`.
 */
class ActionClickListener(
    private val owner: Any,
    private val text: Any,
    private val kind: Int,
    private val data: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Uses the fragment's activity as the Intent context but starts the Intent from
                // the fragment itself.
                val f = owner as ChannelFragment
                val intent = Intent(f.activity, ShareActivity::class.java)
                intent.putExtra("SHARE_LINK", text as String)
                val c = data as Channel
                intent.putExtra("SHARE_CONTENT_TITLE", c.title)
                intent.putExtra("SHARE_CONTENT_IMAGE", c.image.urlFor(ImageType.Background))
                f.startActivity(intent)
            }
            // The adapter position is read when the click happens, not when the listener was
            // built, so it follows the holder's position at that moment.
            1 -> (owner as CardAdapterDelegate).handler.invoke(text, (data as ToggleWatchlistContinuation).adapterPosition)
            2 -> (owner as SearchItemDelegate).listener.invoke(text, (data as DetailViewHolder).adapterPosition)
            3 -> {
                val activity = owner as MainActivity
                val intent = Intent(activity, ShareActivity::class.java)
                intent.putExtra("SHARE_LINK", text as String)
                val s = data as Song
                intent.putExtra("SHARE_CONTENT_TITLE", s.title)
                intent.putExtra("SHARE_CONTENT_IMAGE", s.image.urlFor(ImageType.Background))
                activity.startActivity(intent)
            }
            4 -> (owner as ItemClickDelegate).listener.invoke(text, (data as DetailViewHolder).adapterPosition)
            5 -> {
                val recycler = owner as ContentRecycler
                val clickListener = recycler.itemClickListener
                @Suppress("UNUSED_VARIABLE")
                val tag = recycler.host::class.simpleName!!
                val content = text as ContentItem
                val position = (data as ContentViewHolder).adapterPosition
                // The adapter is reached through the listener's `target` and then given its own
                // `items` list together with the clicked position.
                val adapter = clickListener.target as ContentAdapter
                adapter.handleItemClick(content, adapter.items, position, false)
            }
            6 -> {
                val vm = (owner as ProfileFragment).viewModel.value
                val avatar = text as Avatar
                // The dialog is dismissed right after the coroutine is launched, without waiting
                // for it to finish.
                vm.viewModelScope.launch(block = ProfileViewModelCoroutine(vm, avatar, null))
                (data as AvatarDialog).dismiss()
            }
            else -> {
                // The order is fixed: log out first, then run the callback held in `text`, and
                // finally trigger a click on the view held in `data`.
                doSocialUserLogout(owner as MainActivity)
                (text as () -> Any?).invoke()
                (data as View).performClick()
            }
        }
    }
}
