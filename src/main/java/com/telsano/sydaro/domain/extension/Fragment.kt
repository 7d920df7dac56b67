package com.telsano.sydaro.domain.extension

import androidx.fragment.app.Fragment

/**
 * Calls [Fragment.getActivity] if not null and also applies [Activity.toggleScreenOn]
 * @param on  argument will determine if Screen On will set or not and will default to false
 */
fun Fragment.toggleScreenOn(on: Boolean = false) {
    // Does nothing while the fragment is detached.
    activity?.toggleScreenOn(on)
}
