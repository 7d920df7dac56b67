/*
 * Uncaught-exception handler that walks the throwable and its causes and, when any stack frame
 * satisfies CrashFrameMatcher, logs and sends a crash report. Afterwards it always hands the
 * throwable to the wrapped default handler, if one exists.
 */
package app.crash

import util.mapping.ReportFilter

internal class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var current: Throwable? = throwable
        var previous: Throwable? = null

        // Walk the cause chain and report once if any frame matches
        outer@ while (current != null && current !== previous) {
            for (element in current.stackTrace) {
                if (CrashFrameMatcher.matches(element)) {
                    // The original throwable is reported, not the cause holding the matching
                    // frame.
                    CrashLogger.log(throwable)
                    AppCrashReportBuilder.report(throwable, ReportType.CrashReport).send()
                    break@outer
                }
            }

            previous = current
            current = current.cause
        }

        // Runs whether or not a report was sent, so the default crash handling still happens.
        defaultHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        var instance: CrashHandler? = null
        val tracker = ReportFilter(14)
    }
}
