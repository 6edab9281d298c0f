/*
 * Holds a search product model whose id and title compare by value.
 */
package com.velvania.shopper.model.response

class SearchWordResponseItem {

    data class SearchProductModel(val id: Int?, val title: String?)
}
