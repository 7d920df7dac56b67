package com.telsano.sydaro.util

object Constants {

    //Program
    const val PROGRAM_ARGUMENT_VALUE = "program"

    //Columnist
    const val COLUMNIST_ARGUMENT_VALUE = "columnist"

    const val CHANNEL_ARGUMENT_KEY = "CHANNEL"

    const val CONTENT_ARGUMENT_KEY = "CONTENT"

    // Prefix
    const val CHANNEL_PREFIX = "CHA"

    const val PID_ARGUMENT_KEY = "pid"

    const val TYPE_ARGUMENT_KEY = "type"

    const val LAYOUT_TYPE = "LAYOUT_TYPE"

    /**
     * Holds the same value as PROGRAM_ARGUMENT_VALUE, which FavoriteDialog sends for the channel
     * button, so change both together.
     */
    const val FAV_PROGRAM = "program"

    /**
     * Holds the same value as COLUMNIST_ARGUMENT_VALUE.
     */
    const val FAV_COLUMNIST = "columnist"

    const val FAV_EPISODE = "episode"

    const val FAV_PODCAST = "podcast"

    /**
     * URL base utilizada nos deeplinks.
     */
    const val BASE_URL_DEEPLINK = "https://www.sydaro.com.br"

    /**
     * Caminho do deeplink de programa.
     */
    const val PROGRAM_DEEPLINK = "/programa"

    /**
     * This is the columnist deeplink path, appended to BASE_URL_DEEPLINK like PROGRAM_DEEPLINK.
     */
    const val COLUMNIST_DEEPLINK = "/colunista"

    /**
     * KEY utilizada no deeplink.
     */
    const val DATA_DEEPLINK = "dataDeeplink"

    /**
     * Prefixo utilizado no ID do programa vindo de um deeplink.
     */
    const val CHA_PREFIX_DEEPLINK = "CHA_"

    /**
     * ID do canal de colunistas.
     */
    const val COLUMNIST_CHANNEL_PID = "CHA_COLUNISTAS"

    /**
     * Chave do email do usuario.
     */
    const val EMAIL = "EMAIL"

    // Errors
    const val ERROR_INVALID_USER_DATA: String = "ERROR_PASSWORD_INVALID_USER_DATA"

    /**
     * The value of ERROR_INVALID_USER_DATA contains "PASSWORD" and its name does not, so match on
     * the string.
     */
    const val ERROR_PASSWORD_CANNOT_BE_SAME: String = "ERROR_PASSWORD_CANNOT_BE_SAME"

    const val ERROR_USER_NOT_FOUND: String = "ERROR_USER_NOT_FOUND"

    const val ERROR_TITLE: String = "ERROR_TITLE"

    const val ERROR_SUBTITLE: String = "ERROR_SUBTITLE"
}
