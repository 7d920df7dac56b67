package app.account.ui

/** The avatar chooser: the readable com.telsano.sydaro.login.AvatarChooserFragment is the fuller copy. */
typealias ProfileFragment = com.telsano.sydaro.login.AvatarChooserFragment
