package com.velvania.shopper.model

/**
 * The parts of the app's init data that the settings keep, each with only the members they use.
 */
class InitModel {

    class CountryDefault

    class Settings {

        class Tags {
            class New
            class S1
            class S2
            class Favorite
            class Share
            class Stock
            class StockOut
            class PriceAlarm
            class StockAlarm
        }

        data class DetailShowcase(val list: List<Any>?, val variant: Any?)

        class BottomActionButton

        class Product {
            class MinOrderCount
        }

        class LoginCustomizeModel

        class MessageModel

        class VariablesModel

        class Contact
    }

    class SearchBar {
        class HomeExtraAction
    }
}
