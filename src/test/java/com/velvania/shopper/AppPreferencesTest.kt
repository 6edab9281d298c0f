/*
 * Checks AppPreferences against the store that Share and TinyDB write: session ids, language and
 * currency, location, stored lists, search history, customer login, remote switches, delivery time
 * and cached numbers. Most tests write with a setter and read with the getter, and some then write
 * behind the object's back through Share to show that a getter keeps its first read. The getters
 * shown to be cached are each read by one test only, and a test that asserts their default must be
 * their first read in the process, since the cached value outlives each test's fresh preferences.
 */
package com.velvania.shopper

import android.preference.PreferenceManager
import android.provider.Settings
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.data.CategoryModel
import com.velvania.shopper.model.response.SearchWordResponseItem.SearchProductModel
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * AppPreferences as the app runs it. Robolectric gives each test fresh SharedPreferences, while the
 * object and its caches live for the whole class, as in one process of the app.
 */
@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    @Test
    fun hostStartsVelvaniaApplicationAndStorageGoesThroughIt() {
        // The host's Application must be a VelvaniaApplication, because Share and TinyDB reach
        // their preferences through the context its onCreate stores.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is VelvaniaApplication)
        Share.put("probe", "share")
        TinyDB().putBoolean("probe_tiny", true)
        // Reading the raw default preferences shows that both helpers wrote into the same store
        // under the exact keys given.
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("share", preferences.getString("probe", null))
        assertTrue(preferences.getBoolean("probe_tiny", false))
    }

    @Test
    fun sessionIds() {
        // Each token reads as an empty string when nothing is stored.
        assertEquals("", AppPreferences.getToken())
        assertEquals("", AppPreferences.getMobileToken())
        assertEquals("", AppPreferences.getFcmToken())
        AppPreferences.setToken("t")
        AppPreferences.setMobileToken("m")
        AppPreferences.setFcmToken("f")
        assertEquals(listOf("t", "m", "f"), listOf(AppPreferences.getToken(), AppPreferences.getMobileToken(), AppPreferences.getFcmToken()))

        val basketId = AppPreferences.getBasketId()
        // Parsing the id and printing it again gives it back unchanged, so it is a UUID in its
        // canonical form.
        assertEquals(basketId, java.util.UUID.fromString(basketId).toString())
        // A second read gives the same id, so the first read kept the id it made rather than
        // making one per call.
        assertEquals(basketId, AppPreferences.getBasketId())
        // An empty id counts as none: the next read creates a new id, and that one sticks as well.
        AppPreferences.setBasketId("")
        val freshId = AppPreferences.getBasketId()
        assertNotEquals(basketId, freshId)
        assertEquals(freshId, AppPreferences.getBasketId())

        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-1")
        assertEquals("device-1", AppPreferences.getAndroidDeviceId())
        // The device id is taken from the system once; after the system value changes to device-2,
        // the getter still answers device-1.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-2")
        assertEquals("device-1", AppPreferences.getAndroidDeviceId())
    }

    @Test
    fun languageAndCurrency() {
        // With nothing stored, the language is tr, the display name is Turkish named in Turkish,
        // and the currency is TL.
        assertEquals("tr", AppPreferences.getLanguage())
        assertEquals("Türkçe", AppPreferences.getLanguageDisplayName())
        assertEquals("TL", AppPreferences.getCurrency())
        AppPreferences.setLanguage("en")
        AppPreferences.setCurrency("USD")
        assertEquals("en", AppPreferences.getLanguage())
        assertEquals("English", AppPreferences.getLanguageDisplayName())
        assertEquals("USD", AppPreferences.getCurrency())
        // the language is cached: a value written behind the object's back is not read
        Share.put("language", "de")
        assertEquals("en", AppPreferences.getLanguage())
    }

    /**
     * The tr-rTR qualifier sets the device locale, so the country defaults come from it: code TR,
     * name Türkiye.
     */
    @Test
    @Config(qualifiers = "tr-rTR")
    fun countryAndDeliveryLocation() {
        assertEquals("TR", AppPreferences.getCountryGeoCode())
        assertEquals("Türkiye", AppPreferences.getCountryName())
        // Stored values then replace both locale defaults.
        AppPreferences.setCountryGeoCode("DE")
        AppPreferences.setCountryName("Deutschland")
        AppPreferences.setSelectedCityCode("34")
        AppPreferences.setSelectedCityName("İstanbul")
        AppPreferences.setSelectedTownCode("1")
        AppPreferences.setSelectedTownName("Kadıköy")
        AppPreferences.setSelectedDistrictCode("7")
        AppPreferences.setSelectedDistrictName("Moda")
        assertEquals("DE", AppPreferences.getCountryGeoCode())
        assertEquals("Deutschland", AppPreferences.getCountryName())
        assertEquals(listOf("34", "İstanbul", "1", "Kadıköy", "7", "Moda"), location())

        // Resetting empties the city and town codes and names, but leaves the district as it was.
        AppPreferences.resetSelectedLocation()
        assertEquals(listOf("", "", "", "", "7", "Moda"), location())
    }

    private fun location() = listOf(
        AppPreferences.getSelectedCityCode(), AppPreferences.getSelectedCityName(),
        AppPreferences.getSelectedTownCode(), AppPreferences.getSelectedTownName(),
        AppPreferences.getSelectedDistrictCode(), AppPreferences.getSelectedDistrictName()
    )

    @Test
    fun storedListsKeepTheirElementType() {
        // A list that was never stored reads as empty, not null.
        assertTrue(AppPreferences.getBrandList().isEmpty())
        // The lists go through JSON, and the element checks below show that they come back as
        // their own classes rather than as generic maps.
        AppPreferences.setCountryDefaults(arrayListOf(InitModel.CountryDefault(), InitModel.CountryDefault()))
        AppPreferences.setBrandList(arrayListOf(CategoryModel()))
        val countryDefaults = AppPreferences.getCountryDefaults()
        assertEquals(2, countryDefaults.size)
        assertTrue(countryDefaults.all { it is InitModel.CountryDefault })
        assertTrue(AppPreferences.getBrandList().single() is CategoryModel)

        // a null list clears what was stored
        AppPreferences.setCountryDefaults(null)
        AppPreferences.setBrandList(null)
        assertTrue(AppPreferences.getCountryDefaults().isEmpty() && AppPreferences.getBrandList().isEmpty())
    }

    @Test
    fun searchHistory() {
        AppPreferences.addSearchProduct(SearchProductModel(1, "Shoes"))
        AppPreferences.addSearchProduct(SearchProductModel(2, "Hat"))
        // Re-adding an equal model neither adds it again nor moves it to the end.
        AppPreferences.addSearchProduct(SearchProductModel(1, "Shoes"))
        // An entry whose id is already present but whose title differs is still added, so a
        // matching id alone does not make a duplicate.
        AppPreferences.addSearchProduct(SearchProductModel(1, "Boots"))
        assertEquals(
            listOf(SearchProductModel(1, "Shoes"), SearchProductModel(2, "Hat"), SearchProductModel(1, "Boots")),
            AppPreferences.getSearchProductHistory()
        )
    }

    @Test
    fun customerLoginAndLogout() {
        // A fresh store means the customer is not logged in.
        assertFalse(AppPreferences.isLoggedIn())
        AppPreferences.setCustomerName("Ada")
        AppPreferences.setCustomerEmail("ada@example.com")
        AppPreferences.setCustomerId("42")
        AppPreferences.setCustomerFacebookId("fb")
        AppPreferences.setCustomerGoogleId("g")
        AppPreferences.setCustomerPicUrl("pic")
        AppPreferences.setCustomerBirthDay(86400000L)
        AppPreferences.setKvkkCustomerLastApproval(5L)
        AppPreferences.setKvkkApproved(true)
        // Setting the Google login flag true makes isLoggedIn true and also turns on the welcome
        // message flag.
        AppPreferences.setLoginGoogle(true)
        assertTrue(AppPreferences.isLoggedIn())
        assertTrue(AppPreferences.isWillShowWelcomeMessage())
        assertEquals(listOf("Ada", "ada@example.com", "42", "fb", "g", "pic"), customer())
        assertEquals(86400000L, AppPreferences.getCustomerBirthDay())

        // resetCustomerInfo turns off every login flag, empties the six customer strings, sets the
        // birthday and the Kvkk last approval to 0, and turns the Kvkk approval off.
        AppPreferences.resetCustomerInfo()
        assertFalse(AppPreferences.isLoggedIn())
        assertEquals(listOf(false, false, false), listOf(AppPreferences.getLoginEmail(), AppPreferences.getLoginFacebook(), AppPreferences.getLoginGoogle()))
        assertEquals(listOf("", "", "", "", "", ""), customer())
        assertEquals(0L, AppPreferences.getCustomerBirthDay())
        assertEquals(0L, AppPreferences.getKvkkCustomerLastApproval())
        assertFalse(AppPreferences.isKvkkApproved())
    }

    private fun customer() = listOf(
        AppPreferences.getCustomerName(), AppPreferences.getCustomerEmail(), AppPreferences.getCustomerId(),
        AppPreferences.getCustomerFacebookId(), AppPreferences.getCustomerGoogleId(), AppPreferences.getCustomerPicUrl()
    )

    @Test
    fun resetCustomerInfoKeepsSessionAndLocation() {
        AppPreferences.setToken("t")
        AppPreferences.setBasketId("b")
        AppPreferences.setFcmToken("f")
        AppPreferences.setCustomerGender("f")
        AppPreferences.setCustomerRegisterKey("k")
        AppPreferences.setCustomerRegisterValue("v")
        AppPreferences.setSelectedCityCode("34")
        AppPreferences.setMobileToken("m")
        // The reset leaves the token, basket id, Fcm token, gender, register key and value and the
        // city code alone, but empties the mobile token.
        AppPreferences.resetCustomerInfo()
        assertEquals(
            listOf("t", "b", "f", "f", "k", "v", "34", ""),
            listOf(
                AppPreferences.getToken(), AppPreferences.getBasketId(), AppPreferences.getFcmToken(),
                AppPreferences.getCustomerGender(), AppPreferences.getCustomerRegisterKey(),
                AppPreferences.getCustomerRegisterValue(), AppPreferences.getSelectedCityCode(),
                AppPreferences.getMobileToken()
            )
        )
    }

    @Test
    fun loginFalseLeavesWelcomeFlagAsItWas() {
        // A false login leaves the welcome flag off when it starts off.
        AppPreferences.setLoginEmail(false)
        assertFalse(AppPreferences.isWillShowWelcomeMessage())
        AppPreferences.setWillShowWelcomeMessage(true)
        // A false or null login leaves an already set welcome flag on and does not log the
        // customer in.
        AppPreferences.setLoginEmail(false)
        AppPreferences.setLoginFacebook(null)
        assertTrue(AppPreferences.isWillShowWelcomeMessage())
        assertFalse(AppPreferences.isLoggedIn())
    }

    @Test
    fun remoteSwitches() {
        val defaults = switches()
        // The default of each switch, in the order of switches(): IpConstantCountry,
        // MemberRegisterActive, FirstApplication and NewOrder start true, the other flags false,
        // the numbers 0 and the strings empty.
        assertEquals(
            listOf(false, false, false, false, false, false, false, 0L, 0L, false, true, false,
                0L, false, false, true, false, "", "", false, true, false, false, false, "",
                false, false, "", false, false, true, "", "", "", ""),
            defaults
        )
        // The main flag is turned on first, because the widget getters answer false while it is
        // off.
        AppPreferences.setSegmentifyEnabled(true)
        // Each of these setters takes one Boolean, so they share a list and all get true, the
        // opposite of their defaults.
        listOf(AppPreferences::setSegmentifyProductWidgetEnabled, AppPreferences::setSegmentifyProductGalleryWidgetEnabled,
            AppPreferences::setSegmentifyShowcaseWidgetEnabled, AppPreferences::setSegmentifyNotFoundWidgetEnabled,
            AppPreferences::setSegmentifyBasketWidgetEnabled, AppPreferences::setKvkkApproved,
            AppPreferences::setIpConstantLanguage, AppPreferences::setIpConstantCurrency,
            AppPreferences::setFacebookLoginActive, AppPreferences::setGoogleLoginActive,
            AppPreferences::setDealerRegisterActive, AppPreferences::setFirebaseRegisterDeviceActive,
            AppPreferences::setOrderCancelable, AppPreferences::setOrderCanReturn, AppPreferences::setLocationBasedShipping,
            AppPreferences::setActiveLoginByPhone, AppPreferences::setDeleteAccountButtonActive,
            AppPreferences::setDisplayedBirthdayAppIcon, AppPreferences::setActiveFilterCount
        ).forEach { it(true) }
        // These four default to true, so only false shows that the write took effect.
        listOf(AppPreferences::setIpConstantCountry, AppPreferences::setMemberRegisterActive,
            AppPreferences::setFirstApplication, AppPreferences::setNewOrder).forEach { it(false) }
        AppPreferences.setKvkkCustomerLastApproval(1L)
        AppPreferences.setKvkkLastChange(2L)
        AppPreferences.setOrderReturnableDay(14L)
        AppPreferences.setCustomerRegisterKey("ck")
        AppPreferences.setCustomerRegisterValue("cv")
        AppPreferences.setDealerRegisterKey("dk")
        AppPreferences.setDealerRegisterValue("dv")
        AppPreferences.setProductDescriptionHtmlHeader("<style/>")
        AppPreferences.setDetailHtmlArea("<p/>")
        AppPreferences.setDeepLink("app://x")
        AppPreferences.setCartWebviewUrl("https://cart")
        // The two addresses are checked straight in the store below, under delivery_address and
        // invoice_address.
        AppPreferences.setDeliveryAddress("a")
        AppPreferences.setInvoiceAddress("i")
        // Every value now differs from its default, so a getter that ignored the store would fail
        // here.
        assertEquals(
            listOf(true, true, true, true, true, true, true, 1L, 2L, true, false, true,
                14L, true, true, false, true, "dk", "dv", true, false, true, true, true, "<style/>",
                true, true, "<p/>", true, true, false, "ck", "cv", "app://x", "https://cart"),
            switches()
        )
        assertEquals("a", Share.getString("delivery_address", ""))
        assertEquals("i", Share.getString("invoice_address", ""))
    }

    /**
     * This order fixes the place of each value in both expected lists of remoteSwitches.
     */
    private fun switches() = listOf(
        AppPreferences.isSegmentifyEnabled(), AppPreferences.isSegmentifyProductWidgetEnabled(),
        AppPreferences.isSegmentifyProductGalleryWidgetEnabled(), AppPreferences.isSegmentifyShowcaseWidgetEnabled(),
        AppPreferences.isSegmentifyNotFoundWidgetEnabled(), AppPreferences.isSegmentifyBasketWidgetEnabled(),
        AppPreferences.isKvkkApproved(), AppPreferences.getKvkkCustomerLastApproval(), AppPreferences.getKvkkLastChange(),
        AppPreferences.isIpConstantLanguage(), AppPreferences.isIpConstantCountry(), AppPreferences.isIpConstantCurrency(),
        AppPreferences.getOrderReturnableDay(), AppPreferences.isFacebookLoginActive(), AppPreferences.isGoogleLoginActive(),
        AppPreferences.isMemberRegisterActive(), AppPreferences.isDealerRegisterActive(),
        AppPreferences.getDealerRegisterKey(), AppPreferences.getDealerRegisterValue(),
        AppPreferences.isFirebaseRegisterDeviceActive(), AppPreferences.isFirstApplication(),
        AppPreferences.isOrderCancelable(), AppPreferences.isOrderCanReturn(), AppPreferences.isActiveLocationBasedShipping(),
        AppPreferences.getProductDescriptionHtmlHeader(), AppPreferences.isActiveLoginByPhone(),
        AppPreferences.isDeleteAccountButtonActive(), AppPreferences.getDetailHtmlArea(),
        AppPreferences.isDisplayedBirthdayAppIcon(), AppPreferences.isActiveFilterCount(),
        AppPreferences.isNewOrder(),
        AppPreferences.getCustomerRegisterKey(), AppPreferences.getCustomerRegisterValue(),
        AppPreferences.getDeepLink(), AppPreferences.getCartWebviewUrl()
    )

    @Test
    fun segmentifyWidgetsNeedTheMainFlag() {
        AppPreferences.setSegmentifyEnabled(false)
        AppPreferences.setSegmentifyProductWidgetEnabled(true)
        AppPreferences.setSegmentifyBasketWidgetEnabled(true)
        // With the main flag off, the widget getters answer false whatever their own stored value
        // is.
        assertFalse(AppPreferences.isSegmentifyProductWidgetEnabled())
        assertFalse(AppPreferences.isSegmentifyBasketWidgetEnabled())
        // The widget's own value is still stored as true, so the main flag is applied when
        // reading, not when writing.
        assertTrue(Share.getBoolean("segmentify_product_widget_enabled", false))
    }

    @Test
    fun deliveryTimeAndItsReset() {
        // Date, operation id and description are read back just as given.
        AppPreferences.setDeliveryTimeDate("2026-12-18")
        AppPreferences.setDeliveryTimeOperationId(3)
        AppPreferences.setDeliveryTimeDesc("morning")
        assertEquals(listOf<Any>("2026-12-18", 3, "morning"), deliveryTimeValues())
        // The reset brings them back to an empty string, 0 and an empty string.
        AppPreferences.resetDeliveryTime()
        assertEquals(listOf<Any>("", 0, ""), deliveryTimeValues())
    }

    private fun deliveryTimeValues() = listOf(
        AppPreferences.getDeliveryTimeDate(), AppPreferences.getDeliveryTimeOperationId(), AppPreferences.getDeliveryTimeDesc()
    )

    @Test
    fun cachedNumbers() {
        // The defaults are 2, 2 and 5; since getSlideTime keeps its first read, this has to be its
        // first read in the process.
        assertEquals(listOf(2, 2, 5), listOf(AppPreferences.getVirguleChar(), AppPreferences.getVirguleCharOrder(), AppPreferences.getSlideTime()))
        AppPreferences.setVirguleChar(3)
        AppPreferences.setVirguleCharOrder(1)
        AppPreferences.setSlideTime(8)
        assertEquals(listOf(3, 1, 8), listOf(AppPreferences.getVirguleChar(), AppPreferences.getVirguleCharOrder(), AppPreferences.getSlideTime()))
        // The setters also write through to the store as Ints under these keys.
        assertEquals(listOf(3, 1, 8), listOf("virgule_char", "virgule_char_order", "slide_time").map { Share.getInt(it, 0) })
        // read from the cache, not from the store
        Share.put("slide_time", 9)
        assertEquals(8, AppPreferences.getSlideTime())
    }
}
