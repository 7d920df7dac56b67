/*
 * Suspending extension on ProgramApi that only calls its finish operation.
 */
package app.content.fetch

import app.content.api.ProgramApi

internal suspend fun ProgramApi.CollectFlow() {
    finish()
}
