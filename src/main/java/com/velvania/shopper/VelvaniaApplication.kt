package com.velvania.shopper

import android.app.Application
import android.content.Context

/**
 * The start of the app. The host creates it from the manifest; its context is the one that Share
 * and TinyDB read and write SharedPreferences through.
 */
class VelvaniaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        private lateinit var appContext: Context

        fun getAppContext(): Context = appContext
    }
}
