/*
 * Function object that casts its argument to NavOptionsBuilder, sets single-top on it and returns
 * Unit.
 */
package app.config

import androidx.navigation.NavOptionsBuilder

class SingleTopNavOptions(val launchSingleTop: Boolean) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val builder = o as NavOptionsBuilder
        builder.launchSingleTop = launchSingleTop
        return Unit
    }
}
