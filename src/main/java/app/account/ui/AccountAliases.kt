package app.account.ui

/** The password-recovery screen: the readable PasswordResetFragment is the fuller copy. */
typealias ForgotPasswordFragment = com.telsano.sydaro.login.PasswordResetFragment
