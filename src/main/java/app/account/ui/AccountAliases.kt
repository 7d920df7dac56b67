package app.account.ui

/** The password-recovery screen: the readable PasswordResetFragment is the fuller copy. */
typealias ForgotPasswordFragment = com.telsano.sydaro.login.PasswordResetFragment

/** The account screens whose readable com.telsano.sydaro.login copies are the fuller ones. */
typealias LoginFragment = com.telsano.sydaro.login.LoginFragment
typealias RegisterFragment = com.telsano.sydaro.login.UserRegisterFragment
typealias SignupFragment = com.telsano.sydaro.login.UserUpdateFragment
typealias ResendEmailFragment = com.telsano.sydaro.login.UserRegistrationResultFragment
typealias ChangePasswordFragment = com.telsano.sydaro.login.ChangePasswordFragment
