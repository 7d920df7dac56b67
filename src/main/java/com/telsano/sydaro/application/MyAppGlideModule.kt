package com.telsano.sydaro.application

import app.util.AppUtils

/**
 * Adds nothing to AppUtils; it exists only under this type name.
 */
class MyAppGlideModule : AppUtils()
