package taboola

import com.taboola.android.listeners.TBLClassicListener

/**
 * Listener of a Taboola classic unit: [fetch] loads the unit's content (set once the unit is built)
 * and [onFailed] receives the failure text when the unit could not get an ad.
 */
class TaboolaUnitListener : TBLClassicListener() {
    var fetch: (() -> Any?)? = null
    var onFailed: ((Any?) -> Any?)? = null

    override fun onAdReceiveFail(error: String) {
        onFailed?.invoke(error)
    }
}
