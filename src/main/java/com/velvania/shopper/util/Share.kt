/*
 * Reads and writes single typed values in the default SharedPreferences of the context that
 * VelvaniaApplication stores in onCreate, so no call may come before that. It fetches the
 * preferences again on each call and keeps no state of its own.
 */
package com.velvania.shopper.util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.velvania.shopper.VelvaniaApplication

/**
 * Plain values in the app's SharedPreferences. Every read takes the caller's default, and putting
 * null removes the key, so the next read gives that default.
 */
object Share {

    private fun preferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(VelvaniaApplication.getAppContext())

    fun getString(key: String, default: String): String = preferences().getString(key, default) ?: default

    fun getInt(key: String, default: Int): Int = preferences().getInt(key, default)

    fun getLong(key: String, default: Long): Long = preferences().getLong(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = preferences().getBoolean(key, default)

    fun getFloat(key: String, default: Float): Float = preferences().getFloat(key, default)

    /**
     * Only String, Int, Long, Boolean, Float and null are handled; the when has no else branch, so
     * any other value, a Double for one, leaves the key as it was.
     */
    fun put(key: String, value: Any?) {
        val editor = preferences().edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
        }
        // apply updates the in-memory values at once, so a read right after this sees the new
        // value, and writes them to disk in the background.
        editor.apply()
    }
}
