package com.velvania.shopper.model

/**
 * A title bar on the product detail page: its HTML, in which "$key" stands for the text, and the
 * key of that text.
 */
data class ProductDetailTitleBarModel(
    val html: Translation,
    val key: String,
    val backgroundColor: String?,
    val textColor: String?,
    val collapsible: Boolean
)
