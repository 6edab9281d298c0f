package com.velvania.shopper.model

/**
 * One section of a page layout, such as the basket page.
 */
data class CommonPageItem(
    val title: Translation,
    val type: String,
    val column: Int,
    val showTitle: Boolean,
    val ratio: Double,
    val items: ArrayList<Any>
)
