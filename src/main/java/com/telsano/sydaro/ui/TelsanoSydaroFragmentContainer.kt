/*
 * Hosts a Fragment in Compose by placing it in a FrameLayout with a generated id. replaceFragment
 * runs when the view is created, and removeFragment runs on disposal. On each update pass, a
 * visible fragment runs the update block at once. A hidden fragment that implements
 * FragmentLazyUpdate has the block stored in lazyUpdate instead.
 */
package com.telsano.sydaro.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.telsano.sydaro.domain.model.FragmentLazyUpdate
import com.telsano.sydaro.util.removeFragment
import com.telsano.sydaro.util.replaceFragment

@Suppress("unused")
@SuppressLint("ViewConstructor")
internal class TelsanoSydaroFragmentContainer<T : Fragment>(
    context: Context,
    val fragment: T,
    fragmentId: Int,
) : FrameLayout(context) {
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        // Set before the fragment is requested, since the same id is passed as its container.
        id = fragmentId
        context.replaceFragment(container = fragmentId, fragment = fragment)
    }

    fun clean() {
        context.removeFragment(fragment = fragment)
    }
}

@Composable
fun <T : Fragment> TelsanoSydaroFragmentContainer(
    fragment: T,
    modifier: Modifier,
    update: T.() -> Unit = {},
) {
    // Saved so the container id stays the same after saved state is restored.
    val fragmentId = rememberSaveable { mutableIntStateOf(FrameLayout.generateViewId()) }

    // A plain local, not remembered: the factory assigns it and the dispose block reads it.
    var cleanView: () -> Unit = {}

    AndroidView(
        factory = { context ->
            TelsanoSydaroFragmentContainer(context, fragment, fragmentId.intValue)
                .also { cleanView = it::clean }
        },
        modifier = modifier,
        update = {
            if (it.fragment.isVisible) {
                it.fragment.update()
            } else {
                // Fragments that are not visible get the update handed over as a lazy update
                val fragment = it.fragment
                // A hidden fragment that does not implement FragmentLazyUpdate gets no update from
                // this pass.
                if (fragment is FragmentLazyUpdate) {
                    // Each assignment replaces the previous one, so only the latest pending update
                    // is kept.
                    fragment.lazyUpdate = {
                        it.fragment.update()
                    }
                }
            }
        }
    )
    DisposableEffect(true) {
        onDispose {
            cleanView()
        }
    }
}
