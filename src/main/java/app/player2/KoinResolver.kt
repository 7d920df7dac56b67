/*
 * Looks up a VideoPlayer in the component's Koin container with the stored qualifier and
 * parameters. Every kind value, including ones not listed, performs the same lookup, so kind has
 * no effect on the result.
 */
package app.player2

import app.content.VideoPlayer
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> component.getKoin().get<VideoPlayer>(qualifier, parameters)
        1 -> component.getKoin().get<VideoPlayer>(qualifier, parameters)
        2 -> component.getKoin().get<VideoPlayer>(qualifier, parameters)
        else -> component.getKoin().get<VideoPlayer>(qualifier, parameters)
    }
}
