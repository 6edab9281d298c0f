/*
 * Keeps the app's settings, session data and customer profile in persistent key-value storage.
 * Each getter reads one key from Share and supplies its own default, and each setter writes that
 * same key back. List values instead go through a TinyDB instance that is created only when first
 * needed. Language, the three login flags, the two virgule values and slide time are also held in
 * private fields, which their setters keep in step with the store. A few getters create and save a
 * value on their first read, and the reset methods clear groups of keys by calling the matching
 * setters one after another.
 */
package com.velvania.shopper

import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.data.CategoryModel
import com.velvania.shopper.model.response.SearchWordResponseItem
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.TinyDB
import com.velvania.shopper.util.Tool
import java.util.UUID

object AppPreferences {

    /**
     * Holds the language after its first read; an empty value makes getLanguage go back to Share,
     * so it also acts as the "not loaded yet" marker.
     */
    private var currentLanguage : String = ""

    /**
     * Kotlin's default lazy mode is synchronized, so the one TinyDB instance is built on the first
     * list read or write, not when this object is initialised.
     */
    private val tinyDbLazy = lazy {
        TinyDB()
    }

    fun getToken(): String {
        return Share.getString("token", "")
    }

    fun setToken(token: String) {
        Share.put("token", token)
    }

    fun getCurrency(): String {
        // With nothing stored, the currency is "TL", until setCurrency writes a value.
        return Share.getString("currency", "TL")
    }

    fun getDeepLink(): String {
        return Share.getString("deep_link", "")
    }

    /**
     * Creates the basket id the first time it is read: when the stored value is empty, a random
     * UUID is generated and saved. Later calls return that same id until setBasketId replaces it.
     */
    fun getBasketId(): String {
        var basketId = Share.getString("basket_id", "")
        if (basketId.isEmpty()) {
            basketId = UUID.randomUUID().toString()
            setBasketId(basketId)
        }
        return basketId
    }

    fun setCurrency(currency: String) {
        Share.put("currency", currency)
    }

    /**
     * Reads Share once and then serves the cached field. The default "tr" matches the "Türkçe"
     * default display name, so a fresh install gets a consistent pair.
     */
    fun getLanguage(): String {
        if(currentLanguage.isEmpty()) {
            currentLanguage = Share.getString("language", "tr")
        }
        return currentLanguage
    }

    fun getLanguageDisplayName(): String {
        return Share.getString("language_display_name", "Türkçe")
    }

    /**
     * Updates the stored key and the cached field together, so getLanguage returns the new value
     * without rereading Share. It then saves whatever display name LanguageHelper gives for this
     * code.
     */
    fun setLanguage(language: String) {
        Share.put("language", language)
        currentLanguage = language
        setLanguageDisplayName(LanguageHelper.getDisplayName(language))
    }

    fun setLanguageDisplayName(value: String) {
        Share.put("language_display_name", value)
    }

    //region customer info

    fun getMobileToken(): String {
        return Share.getString("mobile_token", "")
    }

    /**
     * Kotlin evaluates arguments eagerly, so Tool.getCountryIso() runs on every call, even when a
     * stored geo code exists and is returned.
     */
    fun getCountryGeoCode(): String {
        //shared pref de geo code tutulmuyorsa Tool.getCountryIso() dön
        return Share.getString("country_geo_code", Tool.getCountryIso())
    }

    fun getCountryName(): String {
        return Share.getString("country_name", "Türkiye")
    }

    fun getCartWebviewUrl(): String {
        return Share.getString("cart_webview_url", "")
    }

    fun getSelectedCityCode(): String {
        return Share.getString("selected_city_code", "")
    }

    fun getSelectedCityName(): String {
        return Share.getString("selected_city_name", "")
    }

    fun getSelectedTownCode(): String {
        return Share.getString("selected_town_code", "")
    }

    fun getSelectedTownName(): String {
        return Share.getString("selected_town_name", "")
    }

    fun getSelectedDistrictCode(): String {
        return Share.getString("selected_district_code", "")
    }

    fun getSelectedDistrictName(): String {
        return Share.getString("selected_district_name", "")
    }

    fun setMobileToken(mobileToken: String) {
        Share.put("mobile_token", mobileToken)
    }

    fun setCountryGeoCode(countryGeoCode: String) {
        Share.put("country_geo_code", countryGeoCode)
    }

    fun setCountryName(countryName: String) {
        Share.put("country_name", countryName)
    }

    fun setCartWebviewUrl(url: String) {
        Share.put("cart_webview_url", url)
    }

    fun setSelectedCityCode(selectedCityCode: String) {
        Share.put("selected_city_code", selectedCityCode)
    }

    fun setSelectedCityName(selectedCityName: String) {
        Share.put("selected_city_name", selectedCityName)
    }

    fun setSelectedTownCode(selectedTownCode: String) {
        Share.put("selected_town_code", selectedTownCode)
    }

    fun setSelectedTownName(selectedTownName: String) {
        Share.put("selected_town_name", selectedTownName)
    }

    fun setSelectedDistrictCode(selectedDistrictCode: String) {
        Share.put("selected_district_code", selectedDistrictCode)
    }

    fun setSelectedDistrictName(selectedDistrictName: String) {
        Share.put("selected_district_name", selectedDistrictName)
    }

    /**
     * On the first call, or whenever the stored id is empty, this asks Tool.getDeviceId(), saves
     * the result and returns the value read back from Share. Later calls return the saved id
     * without asking Tool again. If Tool gives an empty id, the next call asks again.
     */
    fun getAndroidDeviceId(): String {
        var id = Share.getString("android_device_id", "")
        if(id.isEmpty()) {
            id = Tool.getDeviceId()
            Share.put("android_device_id", id)
            return Share.getString("android_device_id", "")
        }
        return id
    }

    fun getFcmToken(): String {
        return Share.getString("fcm_token", "")
    }

    fun setFcmToken(fcmToken: String) {
        Share.put("fcm_token", fcmToken)
    }

    fun setBasketId(value: String) {
        Share.put("basket_id", value)
    }

    /**
     * The typed list is cast to ArrayList<Any>? so it fits putListObject's parameter. Generics are
     * erased, so the cast does not check the elements.
     */
    fun setCountryDefaults(countryDefaults: ArrayList<InitModel.CountryDefault>?) {
        tinyDbLazy.value.putListObject("country_defaults", countryDefaults as ArrayList<Any>?)
    }

    /**
     * TinyDB rebuilds the elements from the class token. The result is then cast back to the typed
     * list, which is an unchecked cast.
     */
    fun getCountryDefaults(): ArrayList<InitModel.CountryDefault> {
        return tinyDbLazy.value.getListObject("country_defaults", InitModel.CountryDefault::class.java) as ArrayList<InitModel.CountryDefault>
    }

    /**
     * Uses the same list storage pattern as country defaults, under its own key.
     */
    fun setBrandList(brands: ArrayList<CategoryModel>?) {
        tinyDbLazy.value.putListObject("brand_list", brands as ArrayList<Any>?)
    }

    fun getBrandList(): ArrayList<CategoryModel> {
        return tinyDbLazy.value.getListObject("brand_list", CategoryModel::class.java) as ArrayList<CategoryModel>
    }

    /**
     * Replaces the whole stored history with the given list. addSearchProduct relies on this to
     * append one item.
     */
    fun setSearchProductHistory(searchProducts: ArrayList<SearchWordResponseItem.SearchProductModel>?) {
        tinyDbLazy.value.putListObject("search_product_history", searchProducts as ArrayList<Any>?)
    }

    fun getSearchProductHistory(): ArrayList<SearchWordResponseItem.SearchProductModel>? {
        return tinyDbLazy.value.getListObject(
            "search_product_history",
            SearchWordResponseItem.SearchProductModel::class.java
        ) as ArrayList<SearchWordResponseItem.SearchProductModel>
    }

    /**
     * Copies the stored history into a new list and appends the product only when no entry has
     * both the same id and the same title. It always writes the full list back. For example, with
     * history [(1,"A")], adding (1,"A") leaves it unchanged, while adding (1,"B") appends it,
     * because both fields must match. No size limit is applied here.
     */
    fun addSearchProduct(searchProduct: SearchWordResponseItem.SearchProductModel) {
        val history = ArrayList<SearchWordResponseItem.SearchProductModel>()
        history.addAll(getSearchProductHistory() ?: emptyList())
        val duplicatedProduct = history.filter {
            it.id == searchProduct.id && it.title == searchProduct.title
        }
        if (duplicatedProduct.isEmpty()) {
            history.add(searchProduct)
        }
        setSearchProductHistory(history)
    }

    //endregion

    fun setVisilabsEnabled(enabled: Boolean) {
        Share.put("visilabs_enabled", enabled)
    }

    //region Customer

    fun setCustomerName(customer_name: String) {
        Share.put("customer_name", customer_name)
    }

    fun setCustomerSurname(customer_surname: String) {
        Share.put("customer_surname", customer_surname)
    }

    fun setCustomerEmail(email: String) {
        Share.put("customer_email", email)
    }

    fun setCustomerId(customerId: String) {
        Share.put("customer_id", customerId)
    }

    fun setCustomerFacebookId(customerFacebookId: String) {
        Share.put("customer_facebook_id", customerFacebookId)
    }

    fun setCustomerGoogleId(customerGoogleId: String) {
        Share.put("customer_google_id", customerGoogleId)
    }

    fun setCustomerGender(gender: String) {
        Share.put("customer_gender", gender)
    }

    /**
     * The birthday is stored as a Long. The getter's default of 0L is also the value
     * resetCustomerInfo writes, so a cleared birthday reads the same as one never set.
     */
    fun setCustomerBirthDay(time: Long) {
        Share.put("customer_birth_day", time)
    }

    fun setCustomerPicUrl(customerPicUrl: String) {
        Share.put("customer_pic_url", customerPicUrl)
    }

    fun setCustomerRegisterKey(key: String) {
        Share.put("customer_register_key", key)
    }

    fun setCustomerRegisterValue(value: String) {
        Share.put("customer_register_value", value)
    }

    fun getCustomerRegisterKey(): String {
        return Share.getString("customer_register_key", "")
    }

    fun getCustomerRegisterValue(): String {
        return Share.getString("customer_register_value", "")
    }

    fun getCustomerName(): String {
        return Share.getString("customer_name", "")
    }

    fun getCustomerEmail(): String {
        return Share.getString("customer_email", "")
    }

    fun getCustomerId(): String {
        return Share.getString("customer_id", "")
    }

    fun getCustomerFacebookId(): String {
        return Share.getString("customer_facebook_id", "")
    }

    fun getCustomerGoogleId(): String {
        return Share.getString("customer_google_id", "")
    }

    fun getCustomerGender(): String {
        return Share.getString("customer_gender", "")
    }

    fun getCustomerBirthDay(): Long {
        return Share.getLong("customer_birth_day", 0L)
    }

    fun getCustomerPicUrl(): String {
        return Share.getString("customer_pic_url", "")
    }

    fun setDeepLink(deepLink: String) {
        Share.put("deep_link", deepLink)
    }

    //endregion

    private var cachedLoginEmail: Boolean? = null
    /**
     * Together with cachedLoginEmail, this caches a login flag. Null means the value has not been
     * read yet, so the next getter call loads it from Share under the object's lock.
     */
    private var cachedLoginFacebook: Boolean? = null
    private var cachedLoginGoogle: Boolean? = null

    /**
     * Cached virgule values. Null means the value has not been read yet; calling a setter with
     * null also clears the cache, so the next get rereads Share.
     */
    private var cachedVirguleCharOrder: Int? = null
    private var cachedVirguleChar: Int? = null

    private var cachedSlideTime: Int? = null

    /**
     * Returns true when any one of the three login flags is true. The getters return Boolean?, so
     * the explicit == true comparison treats null as logged out.
     */
    fun isLoggedIn(): Boolean {
        return (getLoginEmail() == true || getLoginFacebook() == true || getLoginGoogle() == true)
    }

    fun isSegmentifyEnabled(): Boolean {
        return Share.getBoolean("segmentify_enabled", false)
    }

    fun setSegmentifyEnabled(enabled: Boolean) {
        Share.put("segmentify_enabled", enabled)
    }

    /**
     * Each widget getter here returns true only when both its own key and the master
     * segmentify_enabled key are true. For example, a widget stored as true while the master is
     * false reads as false. The widget setters write only their own key and never change the
     * master flag.
     */
    fun isSegmentifyProductWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_product_widget_enabled", false) && isSegmentifyEnabled()
    }

    fun setSegmentifyProductWidgetEnabled(enabled: Boolean) {
        Share.put("segmentify_product_widget_enabled", enabled)
    }

    fun isSegmentifyProductGalleryWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_product_gallery_widget_enabled", false) && isSegmentifyEnabled()
    }

    fun setSegmentifyProductGalleryWidgetEnabled(enabled: Boolean) {
        Share.put("segmentify_product_gallery_widget_enabled", enabled)
    }

    fun isSegmentifyShowcaseWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_showcase_widget_enabled", false) && isSegmentifyEnabled()
    }

    fun setSegmentifyShowcaseWidgetEnabled(enabled: Boolean) {
        Share.put("segmentify_showcase_widget_enabled", enabled)
    }

    fun isSegmentifyNotFoundWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_not_found_widget_enabled", false) && isSegmentifyEnabled()
    }

    fun setSegmentifyNotFoundWidgetEnabled(enabled: Boolean) {
        Share.put("segmentify_not_found_widget_enabled", enabled)
    }

    fun isSegmentifyBasketWidgetEnabled(): Boolean {
        return Share.getBoolean("segmentify_basket_widget_enabled", false) && isSegmentifyEnabled()
    }

    fun setSegmentifyBasketWidgetEnabled(enabled: Boolean) {
        Share.put("segmentify_basket_widget_enabled", enabled)
    }

    /**
     * Double-checked cache: the fast path returns the field without locking. Under the lock, the
     * field is checked again before Share is read with default false, and the result is cached so
     * later calls skip the store.
     */
    fun getLoginEmail(): Boolean? {
        return cachedLoginEmail ?: synchronized(this) {
            cachedLoginEmail ?: Share.getBoolean("is_login_email", false).also { cachedLoginEmail = it }
        }
    }

    fun getLoginFacebook(): Boolean? {
        return cachedLoginFacebook ?: synchronized(this) {
            cachedLoginFacebook ?: Share.getBoolean("is_login_facebook", false).also { cachedLoginFacebook = it }
        }
    }

    fun getLoginGoogle(): Boolean? {
        return cachedLoginGoogle ?: synchronized(this) {
            cachedLoginGoogle ?: Share.getBoolean("is_login_google", false).also { cachedLoginGoogle = it }
        }
    }

    /**
     * Logging in with true also sets the welcome-message flag. False or null leaves that flag as
     * it is. The cache is updated before the write, so a following getLoginEmail sees the new
     * value; null clears the cache so the next read goes back to Share.
     */
    fun setLoginEmail(isLogin: Boolean?) {
        if (isLogin == true) {
            setWillShowWelcomeMessage(true)
        }
        cachedLoginEmail = isLogin
        Share.put("is_login_email", isLogin)
    }

    /**
     * Same as setLoginEmail, but for the Facebook flag and its cache.
     */
    fun setLoginFacebook(isLogin: Boolean?) {
        if (isLogin == true) {
            setWillShowWelcomeMessage(true)
        }
        cachedLoginFacebook = isLogin
        Share.put("is_login_facebook", isLogin)
    }

    /**
     * Same as setLoginEmail, but for the Google flag and its cache.
     */
    fun setLoginGoogle(isLogin: Boolean?) {
        if (isLogin == true) {
            setWillShowWelcomeMessage(true)
        }
        cachedLoginGoogle = isLogin
        Share.put("is_login_google", isLogin)
    }

    fun isKvkkApproved(): Boolean {
        return Share.getBoolean("is_kvkk_approved", false)
    }

    fun setKvkkApproved(value: Boolean) {
        Share.put("is_kvkk_approved", value)
    }

    /**
     * Timestamps are stored as Long with a default of 0L. resetCustomerInfo writes 0L back to the
     * approval time but leaves kvkk_last_change as it is.
     */
    fun getKvkkCustomerLastApproval(): Long {
        return Share.getLong("kvkk_customer_last_approval", 0L)
    }

    fun setKvkkCustomerLastApproval(value: Long) {
        Share.put("kvkk_customer_last_approval", value)
    }

    fun getKvkkLastChange(): Long {
        return Share.getLong("kvkk_last_change", 0L)
    }

    fun setKvkkLastChange(value: Long) {
        Share.put("kvkk_last_change", value)
    }

    //region addresses

    fun setDeliveryAddress(delivery_address: String) {
        Share.put("delivery_address", delivery_address)
    }

    fun setInvoiceAddress(invoice_address: String) {
        Share.put("invoice_address", invoice_address)
    }

    //endregion

    //region delivery time by address

    //region record deliveryAddressDetail

    fun getDeliveryTimeDate(): String {
        return Share.getString("delivery_time_date", "")
    }

    fun setDeliveryTimeDate(value: String) {
        Share.put("delivery_time_date", value)
    }

    fun getDeliveryTimeOperationId(): Int {
        return Share.getInt("delivery_time_operation_id", 0)
    }

    fun setDeliveryTimeOperationId(operationId: Int) {
        Share.put("delivery_time_operation_id", operationId)
    }

    fun getDeliveryTimeDesc(): String {
        return Share.getString("delivery_time_desc", "")
    }

    fun setDeliveryTimeDesc(value: String) {
        Share.put("delivery_time_desc", value)
    }

    /**
     * Writes the same empty string and 0 that the three getters use as defaults. After a reset,
     * they return what they would if nothing had ever been saved.
     */
    fun resetDeliveryTime() {
        setDeliveryTimeDate("")
        setDeliveryTimeOperationId(0)
        setDeliveryTimeDesc("")
    }

    //endregion

    //region IP Constants
    fun setIpConstantLanguage(value: Boolean) {
        Share.put("ip_constant_language", value)
    }

    fun isIpConstantLanguage(): Boolean {
        return Share.getBoolean("ip_constant_language", false)
    }

    fun setIpConstantCountry(value: Boolean) {
        Share.put("ip_constant_country", value)
    }

    /**
     * Unlike the language and currency flags, which default to false, the country flag reads as
     * true until it is explicitly stored.
     */
    fun isIpConstantCountry(): Boolean {
        return Share.getBoolean("ip_constant_country", true)
    }

    fun setIpConstantCurrency(value: Boolean) {
        Share.put("ip_constant_currency", value)
    }

    fun isIpConstantCurrency(): Boolean {
        return Share.getBoolean("ip_constant_currency", false)
    }
    //endregion

    //region rewards

    fun setOrderReturnableDay(value: Long) {
        Share.put("order_returnable_day", value)
    }

    fun getOrderReturnableDay(): Long {
        return Share.getLong("order_returnable_day", 0)
    }

    //endregion

    fun setFacebookLoginActive(value: Boolean) {
        Share.put("facebook_login_active", value)
    }

    fun isFacebookLoginActive(): Boolean {
        return Share.getBoolean("facebook_login_active", false)
    }

    fun setGoogleLoginActive(value: Boolean) {
        Share.put("google_login_active", value)
    }

    fun isGoogleLoginActive(): Boolean {
        return Share.getBoolean("google_login_active", false)
    }

    fun setMemberRegisterActive(value: Boolean) {
        Share.put("member_register_active", value)
    }

    /**
     * Member registration defaults to enabled, while dealer registration below defaults to
     * disabled.
     */
    fun isMemberRegisterActive(): Boolean {
        return Share.getBoolean("member_register_active", true)
    }

    fun setDealerRegisterActive(value: Boolean) {
        Share.put("dealer_register_active", value)
    }

    fun isDealerRegisterActive(): Boolean {
        return Share.getBoolean("dealer_register_active", false)
    }

    fun setDealerRegisterKey(key: String) {
        Share.put("dealer_register_key", key)
    }

    fun setDealerRegisterValue(value: String) {
        Share.put("dealer_register_value", value)
    }

    fun getDealerRegisterKey(): String {
        return Share.getString("dealer_register_key", "")
    }

    fun getDealerRegisterValue(): String {
        return Share.getString("dealer_register_value", "")
    }

    fun setFirebaseRegisterDeviceActive(value: Boolean) {
        Share.put("firebase_register_device_active", value)
    }

    fun isFirebaseRegisterDeviceActive(): Boolean {
        return Share.getBoolean("firebase_register_device_active", false)
    }

    fun setFirstApplication(value: Boolean) {
        Share.put("first_application", value)
    }

    /**
     * Reads true on a fresh install and stays true until setFirstApplication(false) is stored.
     */
    fun isFirstApplication(): Boolean {
        return Share.getBoolean("first_application", true)
    }

    fun setVirguleChar(value: Int?) {
        cachedVirguleChar = value
        Share.put("virgule_char", value)
    }

    /**
     * Cached like the login flags, with a default of 2 when the key is missing. After the first
     * read, later Share changes made outside setVirguleChar are not seen.
     */
    fun getVirguleChar(): Int? {
        return cachedVirguleChar ?: synchronized(this) {
            cachedVirguleChar ?: Share.getInt("virgule_char", 2).also { cachedVirguleChar = it }
        }
    }

    fun setVirguleCharOrder(value: Int?) {
        cachedVirguleCharOrder = value
        Share.put("virgule_char_order", value)
    }

    /**
     * Same caching pattern as getVirguleChar, also with a default of 2, but for the order value
     * and its own cache field.
     */
    fun getVirguleCharOrder(): Int? {
        return cachedVirguleCharOrder ?: synchronized(this) {
            cachedVirguleCharOrder ?: Share.getInt("virgule_char_order", 2).also { cachedVirguleCharOrder = it }
        }
    }

    fun setSlideTime(value: Int?) {
        cachedSlideTime = value
        Share.put("slide_time", value)
    }

    /**
     * Same caching pattern, with a default of 5 when slide_time has never been stored.
     */
    fun getSlideTime(): Int? {
        return cachedSlideTime ?: synchronized(this) {
            cachedSlideTime ?: Share.getInt("slide_time", 5).also { cachedSlideTime = it }
        }
    }

    fun setOrderCancelable(value: Boolean) {
        Share.put("is_order_cancelable", value)
    }

    fun isOrderCancelable(): Boolean {
        return Share.getBoolean("is_order_cancelable", false)
    }

    fun setOrderCanReturn(value: Boolean) {
        Share.put("is_order_can_return", value)
    }

    fun isOrderCanReturn(): Boolean {
        return Share.getBoolean("is_order_can_return", false)
    }

    fun setLocationBasedShipping(value: Boolean) {
        Share.put("is_active_location_based_shipping", value)
    }

    fun isActiveLocationBasedShipping(): Boolean {
        return Share.getBoolean("is_active_location_based_shipping", false)
    }

    fun setProductDescriptionHtmlHeader(htmlHeader: String) {
        Share.put("product_description_html_header", htmlHeader)
    }

    fun getProductDescriptionHtmlHeader(): String {
        return Share.getString("product_description_html_header", "")
    }

    fun setActiveLoginByPhone(value: Boolean) {
        Share.put("is_active_login_by_phone", value)
    }

    fun isActiveLoginByPhone(): Boolean {
        return Share.getBoolean("is_active_login_by_phone", false)
    }

    fun setDeleteAccountButtonActive(value: Boolean) {
        Share.put("is_delete_account_button_active", value)
    }

    fun isDeleteAccountButtonActive(): Boolean {
        return Share.getBoolean("is_delete_account_button_active", false)
    }

    fun setDetailHtmlArea(htmlExtra: String) {
        Share.put("detail_html_area", htmlExtra)
    }

    fun getDetailHtmlArea(): String {
        return Share.getString("detail_html_area", "")
    }

    fun setDisplayedBirthdayAppIcon(value: Boolean) {
        Share.put("is_displayed_birthday_app_icon", value)
    }

    fun isDisplayedBirthdayAppIcon(): Boolean {
        return Share.getBoolean("is_displayed_birthday_app_icon", false)
    }

    fun setActiveFilterCount(value: Boolean) {
        Share.put("is_active_filter_count", value)
    }

    fun isActiveFilterCount(): Boolean {
        return Share.getBoolean("is_active_filter_count", false)
    }

    fun setWillShowWelcomeMessage(willShowWelcomeMessage: Boolean) {
        Share.put("will_show_welcome_message", willShowWelcomeMessage)
    }

    /**
     * The three login setters turn this on when they receive true. Nothing in this object sets it
     * back to false, so clearing it needs an explicit setWillShowWelcomeMessage(false).
     */
    fun isWillShowWelcomeMessage(): Boolean {
        return Share.getBoolean("will_show_welcome_message", false)
    }

    fun setNewOrder(isNewOrder: Boolean) {
        Share.put("is_new_order", isNewOrder)
    }

    fun isNewOrder(): Boolean {
        // Defaults to true, so a new order is assumed until setNewOrder(false) is stored.
        return Share.getBoolean("is_new_order", true)
    }



    /**
     * Clears the customer's identity fields, birthday and consent. The login flags go through
     * their setters, so the cached values are reset too and isLoggedIn then returns false; passing
     * false does not set the welcome flag. The token, FCM token, basket id, gender, register key
     * and value, selected location and language are left untouched.
     */
    fun resetCustomerInfo() {
        setMobileToken("")
        setCustomerName("")
        setCustomerSurname("")
        setCustomerEmail("")
        setCustomerId("")
        setCustomerFacebookId("")
        setCustomerGoogleId("")
        setCustomerPicUrl("")
        setLoginGoogle(false)
        setLoginFacebook(false)
        setLoginEmail(false)
        setCustomerBirthDay(0L)
        setKvkkCustomerLastApproval(0L)
        setKvkkApproved(false)
    }

    /**
     * Clears the city and town codes and names to empty strings. The district code and name keys
     * are not changed here.
     */
    fun resetSelectedLocation() {
        setSelectedCityCode("")
        setSelectedCityName("")
        setSelectedTownCode("")
        setSelectedTownName("")
    }

}
