/*
 * Runs AppPreferences and AppSettingsCache through one pass and prints each result, with no
 * asserts, so the output shows the defaults, kept ids, duplicate handling and login flags
 * together.
 */
package com.velvania.shopper

import android.provider.Settings
import com.velvania.shopper.model.response.SearchWordResponseItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A short run of the app under Robolectric: the host creates VelvaniaApplication from the
 * manifest, and a few jobs of each settings object print what they return.
 * Run with: mvn -B test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner::class)
class AppExample {

    @Test
    fun run() {
        println("application: " + RuntimeEnvironment.getApplication().javaClass.name)

        println("language: ${AppPreferences.getLanguage()} (${AppPreferences.getLanguageDisplayName()})")
        AppPreferences.setLanguage("en")
        println("language after setLanguage(\"en\"): ${AppPreferences.getLanguage()} (${AppPreferences.getLanguageDisplayName()})")
        println("currency: ${AppPreferences.getCurrency()}, country: ${AppPreferences.getCountryName()} (${AppPreferences.getCountryGeoCode()})")
        // Both reads print the same id, because the first call creates one and keeps it.
        println("basket id: ${AppPreferences.getBasketId()}, again: ${AppPreferences.getBasketId()}")
        // Robolectric's device has no Android id of its own: give it one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "example-device")
        println("android device id: ${AppPreferences.getAndroidDeviceId()}")

        AppPreferences.addSearchProduct(SearchWordResponseItem.SearchProductModel(1, "Shoes"))
        AppPreferences.addSearchProduct(SearchWordResponseItem.SearchProductModel(2, "Hat"))
        // Re-adding the same model leaves the history at two entries.
        AppPreferences.addSearchProduct(SearchWordResponseItem.SearchProductModel(1, "Shoes"))
        println("search history: ${AppPreferences.getSearchProductHistory()}")

        println("logged in: ${AppPreferences.isLoggedIn()}, welcome: ${AppPreferences.isWillShowWelcomeMessage()}")
        // An email login makes both printed flags true.
        AppPreferences.setLoginEmail(true)
        println("after email login: ${AppPreferences.isLoggedIn()}, welcome: ${AppPreferences.isWillShowWelcomeMessage()}")

        println("image sizes: list ${AppSettingsCache.getImageSizeList()}, detail ${AppSettingsCache.getImageSizeDetail()}")
        println("bottom action button type: ${AppSettingsCache.getBottomActionButtonType()}")
        // The minimum cart price follows each write, so 149.9 is printed.
        AppSettingsCache.setMinCartPrice(149.9)
        println("min cart price: ${AppSettingsCache.getMinCartPrice()}")
        println("basket layout:")
        // With no layout stored, this prints the two default sections, cart_items and then
        // cart_campaigns.
        AppSettingsCache.getBasketItems().forEach { println("  $it") }
        println("title bar: ${AppSettingsCache.getProductDetailTitleBars().single()}")
    }
}
