package com.telsano.sydaro.application

import com.google.firebase.FirebaseApp

/**
 * The app under Robolectric. Android runs the manifest's FirebaseInitProvider before
 * Application.onCreate; Robolectric does not start manifest providers, so this does that one step
 * (Robolectric picks a Test<Application> class up by its name) and then runs the app's own start.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
