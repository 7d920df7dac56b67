package com.telsano.sydaro.ui.snackbar

/**
 * @param value [String] value of the [TelsanoSydaroSnackbar].
 */
enum class TelsanoSydaroSnackbar(val value: String) {
    /**
     * Empty value, so no snackbar message maps to this entry by content.
     */
    None(""),
    /**
     * Value matches the constant name; messages compare against this string.
     */
    SnackbarSuccessRegisterUpdate("SnackbarSuccessRegisterUpdate")
}
