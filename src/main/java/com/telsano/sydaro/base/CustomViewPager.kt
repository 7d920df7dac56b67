/*
 * Extends ViewPager so that swipe paging can be switched off through pagingEnabled, and so that
 * the right-arrow key event reaches the pager under a different key code.
 */
package com.telsano.sydaro.base

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager (context: Context, attrs: AttributeSet): ViewPager(context, attrs) {

    /**
     * When false, touches are neither intercepted nor consumed, so swipes never turn pages.
     * Key-driven paging is not affected.
     */
    var pagingEnabled = true

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A seta para a direita do D-pad é reenviada como KEYCODE_FORWARD
        return if (event.keyCode == 22) {
            // Only the action and the new key code are carried into the rebuilt event. Other
            // fields of the original event are not copied.
            return super.dispatchKeyEvent(
                KeyEvent(
                    event.action,
                    125
                )
            )
        }
        else super.dispatchKeyEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(ev)
        } else false
    }
}
