/*
 * Wraps a program pid in a ProgramRequest and posts it.
 */
package app.content.fetch

import app.content.api.ProgramApi
import app.request.ProgramRequest

internal suspend fun ProgramApi.ProgramRequestFlow(programPid: String) {
    postProgram(ProgramRequest(programPid = programPid))
}
