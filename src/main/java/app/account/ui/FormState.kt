/*
 * Bundles the credentials fragment and session repository that ValidateFormAction uses.
 */
package app.account.ui

import app.session.SessionRepository

class FormState(
    val fragment: CredentialsFragment,
    val userRepository: SessionRepository,
)
