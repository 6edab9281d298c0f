package com.velvania.shopper.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvania.shopper.VelvaniaApplication

/**
 * Lists, objects and numbers in the app's SharedPreferences. Lists and objects are kept as JSON and
 * restored with the class the caller passes. A null list removes the key; a missing list gives an
 * empty list, a missing object null.
 */
class TinyDB(context: Context = VelvaniaApplication.getAppContext()) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val gson = Gson()

    fun putListObject(key: String, objArray: ArrayList<Any>?) {
        preferences.edit().putString(key, objArray?.let { gson.toJson(it) }).apply()
    }

    fun <T> getListObject(key: String, mClass: Class<T>): ArrayList<T>? {
        val json = preferences.getString(key, null) ?: return ArrayList()
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList::class.java, mClass).type)
    }

    fun putObject(key: String, obj: Any?) {
        preferences.edit().putString(key, gson.toJson(obj)).apply()
    }

    fun <T> getObject(key: String, classOfT: Class<T>): T? {
        return gson.fromJson(preferences.getString(key, null), classOfT)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putDouble(key: String, value: Double) {
        preferences.edit().putString(key, value.toString()).apply()
    }

    fun getDouble(key: String, defaultValue: Double): Double =
        preferences.getString(key, null)?.toDouble() ?: defaultValue
}
