package app.ui.profile

/** The avatar grid's adapter: the readable AvatarChooserRecyclerAdapter is the fuller copy. */
typealias AvatarAdapter = com.telsano.sydaro.user.profile.AvatarChooserRecyclerAdapter
