package com.telsano.sydaro.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.telsano.sydaro.util.removeFragment
import com.telsano.sydaro.util.replaceFragment

@Suppress("unused")
@SuppressLint("ViewConstructor")
internal class TelsanoSydaroFragmentContainer<T : Fragment>(
    context: Context,
    val fragment: T,
    fragmentId: Int,
) : FrameLayout(context) {
    /**
     * The view id is set to fragmentId before the fragment is placed, so the transaction can
     * target this view as its container.
     */
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        id = fragmentId
        context.replaceFragment(container = fragmentId, fragment = fragment)
    }

    /**
     * Removes the same fragment instance that init placed.
     */
    fun clean() {
        context.removeFragment(fragment = fragment)
    }
}
