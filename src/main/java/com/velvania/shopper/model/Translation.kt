package com.velvania.shopper.model

/**
 * A text in each of the app's seven language slots.
 */
data class Translation(
    val tr: String,
    val en: String,
    val az: String,
    val ar: String,
    val ru: String,
    val de: String,
    val other: String
)
