package consent

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/**
 * Starts Koin for the app. Despite the name (kept from the app's start), the argument is the
 * KoinApplication declaration (app.lambda.SwitchLambda kind 3), so this is startKoin.
 */
object ConsentHelper {
    fun initializeAndMabyeAutomaticallyRequest(appDeclaration: (KoinApplication) -> Any?): KoinApplication =
        startKoin { appDeclaration(this) }
}
