package prefs

/** The push service's name for the app's default preferences (same as MainActivity's). */
typealias AppPreferences = preferences.AppPreferences
