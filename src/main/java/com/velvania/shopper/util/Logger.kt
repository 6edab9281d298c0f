/*
 * Writes debug lines to the Android log, printing a null message as "null".
 */
package com.velvania.shopper.util

import android.util.Log

object Logger {

    fun d(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }
}
