package app.account

/** The help web page: the readable com.telsano.sydaro.user.WebViewFragment is the fuller copy. */
typealias WebViewFragment = com.telsano.sydaro.user.WebViewFragment
