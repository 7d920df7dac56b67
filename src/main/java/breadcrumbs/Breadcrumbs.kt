package breadcrumbs

import logging.AppLog

/** Leaves a trail line (lifecycle steps and the like) under a category; same shape as AppLog.logInfo. */
object Breadcrumbs {
    fun record(category: String, args: Array<String>, message: String) {
        AppLog.logInfo(category, args, message)
    }
}
