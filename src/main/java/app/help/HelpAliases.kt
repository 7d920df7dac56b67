package app.help

// The renamed app.help screens stand as fuller readable copies in com.telsano.sydaro.user.help;
// the names below point at those.

/** The contact form (category and device spinners, message, send). */
typealias ContactFragment = com.telsano.sydaro.user.help.ContactFragment

/** The help page: FAQ categories with search and the contact button. */
typealias SearchFragment = com.telsano.sydaro.user.help.HelpFragment
