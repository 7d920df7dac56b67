package app.di2

/** The renamed copies' name for the app's Koin container lookup, di.KoinLocator. */
typealias Di = di.KoinLocator
