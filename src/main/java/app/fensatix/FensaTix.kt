/*
 * Records objects as shielded in a weak set while enabled, and reports each shielding when the
 * switch allows; isShielded checks membership.
 */
package app.fensatix

import app.crash.AppCrashReportBuilder
import app.crash.CrashLogger
import app.crash.ReportType
import java.util.Collections
import java.util.WeakHashMap

internal object FensaTix {
    // Weakly held, so shielded objects can still be collected
    private val shieldedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap())
    var enabled: Boolean = false

    fun shield(target: Any, throwable: Throwable?) {
        // While disabled, nothing is recorded, so isShielded stays false for new targets.
        if (!enabled) return

        shieldedObjects.add(target)
        // The target is recorded even when the switch is off; only logging and reporting depend on
        // it.
        if (FensaTixSwitch.isEnabled()) {
            CrashLogger.log(throwable)
            AppCrashReportBuilder.report(throwable, ReportType.FensaTix).send()
        }
    }

    fun isShielded(target: Any): Boolean = target in shieldedObjects
}
