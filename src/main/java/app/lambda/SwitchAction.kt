package app.lambda

import com.taboola.android.TBLClassicUnit
import taboola.TaboolaUnitListener

/**
 * The no-argument actions of the Taboola unit ([kind] 3 fetches the built unit's content, kind 4
 * runs the listener's current fetch again).
 */
class SwitchAction(val captured: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> (captured as TBLClassicUnit).fetchContent()
        else -> (captured as TaboolaUnitListener).fetch?.invoke()
    }
}
