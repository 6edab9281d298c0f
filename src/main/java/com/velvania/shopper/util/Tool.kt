package com.velvania.shopper.util

import android.provider.Settings
import com.velvania.shopper.VelvaniaApplication

object Tool {

    /**
     * The country code of the device's locale, such as "TR".
     */
    fun getCountryIso(): String =
        VelvaniaApplication.getAppContext().resources.configuration.locales[0].country

    /**
     * The device's Android id, or "" when it has none.
     */
    fun getDeviceId(): String =
        Settings.Secure.getString(VelvaniaApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
