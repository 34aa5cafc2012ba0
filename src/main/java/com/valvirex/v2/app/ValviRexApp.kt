package com.valvirex.v2.app

import com.valvirex.v2.util.NotificationUtil
import dagger.hilt.android.HiltAndroidApp

/** The application: holds the Hilt SingletonC (through Hilt_ValviRexApp) for every entry point. */
@HiltAndroidApp
class ValviRexApp : Hilt_ValviRexApp() {
    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so Hilt has already injected the app.
        NotificationUtil(this).createChannels()
    }
}
