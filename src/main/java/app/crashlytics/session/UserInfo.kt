package app.crashlytics.session

/** Avatar of a signed-in user: picture url, or the initials shown when there is none. */
typealias UserInfo = com.telsano.sydaro.domain.model.NewUser.Avatar
