/*
 * Keeps app-wide shop settings, each stored under a fixed key in one of two stores: Share for
 * single values, and TinyDB for doubles, objects and lists. Most settings have a get/set pair.
 * Many getters cache the first value they read in a private field and return that field from then
 * on. Setters write only to storage and leave the field alone, so a cached getter keeps returning
 * its earlier value for as long as this object lives. Object and list getters mark their key in
 * loadedFlags before reading, so a value that is absent or fails to load is looked up at most
 * once. Getters with no backing field go to storage on every call.
 */
package com.velvania.shopper

import com.velvania.shopper.model.CommonPageItem
import com.velvania.shopper.model.CurrencyItem
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.LanguageItem
import com.velvania.shopper.model.ProductDetailTitleBarModel
import com.velvania.shopper.model.Translation
import com.velvania.shopper.model.data.AddressFieldModel
import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.enum_.ImageSizeType
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.TinyDB

object AppSettingsCache {
    private val className = AppSettingsCache::class.java.simpleName
    /**
     * Built when the object is first touched, using whatever getAppContext returns at that moment.
     * Every TinyDB-backed setting below shares this one instance.
     */
    private val tinyDb = TinyDB(VelvaniaApplication.getAppContext())

    // Keys already read once from storage, so a missing stored value is not looked up again
    private val loadedFlags = HashMap<String, Boolean>()

    private var forceDealer: Boolean? = null
    /**
     * The Elvis operator reaches storage only while the field is null, and also() caches the value
     * it reads. Example: storage holds true, so the first call caches true. A later
     * setForceDealer(false) changes storage, but this getter still returns true.
     */
    fun getForceDealer(): Boolean? = forceDealer
        ?: Share.getBoolean("force_dealer", false).also { forceDealer = it }

    fun setForceDealer(value: Boolean?) = Share.put("force_dealer", value)

    private var addressFields: List<AddressFieldModel>? = null
    /**
     * Returns the cached list or, on the first call, reads it from TinyDB. A read that throws is
     * logged and leaves null. Because the flag is set before the read, neither a missing list nor
     * a failed one is read again, and later calls return null without touching storage.
     */
    fun getAddressFields() = addressFields
        ?: run {
            if (loadedFlags["addressFields"] != true) {
                loadedFlags["addressFields"] = true
                addressFields = try {
                    tinyDb.getListObject("address_fields", AddressFieldModel::class.java)
                } catch (ex: Exception) {
                    Logger.d(
                        className, ex.localizedMessage
                    )
                    null
                }
            }
            addressFields
        }

    /**
     * The list must be an ArrayList; any other List type makes the cast throw. Null clears the list.
     */
    fun setAddressFields(list: List<AddressFieldModel?>?) =
        tinyDb.putListObject("address_fields", list as ArrayList<Any>?)

    private var siteVersion: Int? = null
    /**
     * An unset key reads as 0, and that 0 is cached like any stored value.
     */
    fun getSiteVersion(): Int? = siteVersion ?: Share.getInt("site_version", 0).also {
        siteVersion = it
    }

    fun setSiteVersion(value: Int?) = Share.put("site_version", value)

    private var variantAsPhoto: Boolean? = null
    fun getVariantAsPhoto(): Boolean? = variantAsPhoto ?: Share.getBoolean(
        "variant_as_photo", false
    ).also {
        variantAsPhoto = it
    }

    fun setVariantAsPhoto(value: Boolean?) = Share.put("variant_as_photo", value)

    fun setVariantColumnSize(value: Int) = Share.put("variant_column_size", value)

    /**
     * The cast checks only for java.util.ArrayList, so a list from listOf, for example, makes it
     * throw ClassCastException.
     */
    fun setLanguageList(value: List<LanguageItem?>) = tinyDb.putListObject("language_list", value as ArrayList<Any>)
    /**
     * A null result is turned into an exception, so one catch covers both a missing key and a read
     * failure. Either way a new empty list comes back, so despite the nullable type this never
     * returns null.
     */
    fun getLanguageList(): List<LanguageItem?>? {
        return try {
            tinyDb.getListObject("language_list", LanguageItem::class.java)
                ?: throw NullPointerException()
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    fun setCurrencyList(value: List<CurrencyItem?>) = tinyDb.putListObject("currency_list", value as ArrayList<Any>)
    /**
     * Same fallback as getLanguageList: missing or unreadable data gives a fresh empty list.
     */
    fun getCurrencyList(): List<CurrencyItem?>? {
        return try {
            tinyDb.getListObject("currency_list", CurrencyItem::class.java)
                ?: throw NullPointerException()
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    private var showProductBrand: Boolean? = null
    /**
     * Unlike most flags here, this one defaults to true when nothing is stored.
     */
    fun getShowProductBrand(): Boolean? = showProductBrand
        ?: Share.getBoolean("show_product_brand", true).also { showProductBrand = it }

    fun setShowProductBrand(value: Boolean?) = Share.put("show_product_brand", value)

    /**
     * Reads TinyDB directly with no default argument and no cache, so each call goes to storage.
     */
    fun isVaryantUyariMesajindaVaryantBasligiYazsin(): Boolean {
        return tinyDb.getBoolean("varyantUyariMesajindaVaryantBasligiYazsin")
    }

    fun setVaryantUyariMesajindaVaryantBasligiYazsin(value: Boolean) =
        tinyDb.putBoolean("varyantUyariMesajindaVaryantBasligiYazsin", value)

    fun setOrderDetailUrl(value: String) = Share.put("order_detail_url", value)
    /**
     * A missing key gives an empty string, not null.
     */
    fun getOrderDetailUrl() = Share.getString("order_detail_url", "")

    fun setProductRunningOutCount(value: Double) = tinyDb.putDouble("product_running_out_count", value)
    /**
     * Read from TinyDB on every call, giving 0.0 when unset.
     */
    fun getProductRunningOutCount() = tinyDb.getDouble("product_running_out_count", 0.0)

    fun setStockOutProductHide(value: Boolean) = Share.put("stock_out_product_hide", value)
    fun isStockOutProductHide() = Share.getBoolean("stock_out_product_hide", false)

    fun setImageSizeList(value: ImageSizeType?) = tinyDb.putObject("image_size_list", value)
    private var imageSizeList: ImageSizeType? = null
    /**
     * The first call reads the stored enum and caches it, using medium when the read gives null,
     * so afterwards the field is non-null and is returned directly. If the read throws, the
     * exception reaches the caller with the flag already set, and later calls get medium from the
     * trailing fallback.
     */
    fun getImageSizeList() = imageSizeList ?: run {
        if (loadedFlags["imageSizeList"] != true) {
            loadedFlags["imageSizeList"] = true
            imageSizeList = tinyDb.getObject("image_size_list", ImageSizeType::class.java) ?: ImageSizeType.medium
        }
        imageSizeList ?: ImageSizeType.medium
    }

    fun setImageSizeDetail(value: ImageSizeType?) = tinyDb.putObject("image_size_detail", value)
    private var imageSizeDetail: ImageSizeType? = null
    /**
     * Same scheme as getImageSizeList, but the default is big.
     */
    fun getImageSizeDetail() = imageSizeDetail ?: run {
        if (loadedFlags["imageSizeDetail"] != true) {
            loadedFlags["imageSizeDetail"] = true
            imageSizeDetail = tinyDb.getObject("image_size_detail", ImageSizeType::class.java) ?: ImageSizeType.big
        }
        imageSizeDetail ?: ImageSizeType.big
    }

    fun setAutoSelectFirstVariant(value: Boolean) = Share.put("auto_select_first_variant", value)
    /**
     * Defaults to true and is read from Share on every call, so a set is seen by the next get.
     */
    fun isAutoSelectFirstVariant() = Share.getBoolean("auto_select_first_variant", true)

    fun setHidePricesIfNoStock(value: Boolean?) = Share.put("hide_prices_if_no_stock", value)
    /**
     * The backing field is declared after this function. Kotlin allows that because the body runs
     * only after the object is initialized. The trailing fallback repeats the storage default of
     * true, so the result is never null.
     */
    fun getHidePricesIfNoStock(): Boolean? = hidePricesIfNoStock ?: run {
        hidePricesIfNoStock = Share.getBoolean("hide_prices_if_no_stock", true)
        hidePricesIfNoStock ?: true
    }
    private var hidePricesIfNoStock: Boolean? = null

    fun setHidePricesIfNoLogin(value: Boolean?) = Share.put("hide_prices_if_no_login", value)
    /**
     * Defaults to false, the opposite of the no-stock setting above.
     */
    fun getHidePricesIfNoLogin(): Boolean? = hidePricesIfNoLogin ?: run {
        hidePricesIfNoLogin = Share.getBoolean("hide_prices_if_no_login", false)
        hidePricesIfNoLogin ?: false
    }
    private var hidePricesIfNoLogin: Boolean? = null

    fun setMinImageRatio(value: Float?) = Share.put("min_image_ratio", value)
    /**
     * 0.6f is both the storage default and the trailing fallback, so an unset key gives 0.6f.
     */
    fun getMinImageRatio(): Float? = minImageRatio ?: run {
        minImageRatio = Share.getFloat("min_image_ratio", 0.6f)
        minImageRatio ?: 0.6f
    }
    private var minImageRatio: Float? = null

    fun setShowAddCartInList(value: Boolean?) = Share.put("show_add_cart_in_list", value)
    fun getShowAddCartInList(): Boolean? = showAddCartInList ?: run {
        showAddCartInList = Share.getBoolean("show_add_cart_in_list", false)
        showAddCartInList ?: false
    }
    private var showAddCartInList: Boolean? = null

    fun setShowAmountChange(value: Boolean) = Share.put("show_amount_change", value)
    fun isShowAmountChange() = Share.getBoolean("show_amount_change", false)

    fun setShowBasketStockUnit(value: Boolean?) = Share.put("show_basket_stock_unit", value)
    /**
     * Defaults to true when unset, and is cached after the first read.
     */
    fun getShowBasketStockUnit(): Boolean? = showBasketStockUnit ?: run {
        showBasketStockUnit = Share.getBoolean("show_basket_stock_unit", true)
        showBasketStockUnit ?: true
    }
    private var showBasketStockUnit: Boolean? = null

    private var creditCardSpecialDiscount: Double? = null
    /**
     * Reads TinyDB only while the field is null. After the first call the cached double is
     * returned even if storage changes. The trailing 0.0 keeps the result non-null.
     */
    fun getCreditCardSpecialDiscount(): Double? {
        if (creditCardSpecialDiscount == null) creditCardSpecialDiscount = tinyDb.getDouble("credit_card_special_discount", 0.0)
        return creditCardSpecialDiscount ?: 0.0
    }

    /**
     * A null argument is stored as 0.0, so the getter cannot tell a cleared discount from a zero
     * one.
     */
    fun setCreditCardSpecialDiscount(value: Double?) = tinyDb.putDouble("credit_card_special_discount", value ?: 0.0)

    fun setShowBranchOffices(value: Boolean?) = Share.put("show_branch_offices", value)
    fun getShowBranchOffices(): Boolean? = showBranchOffices ?: run {
        showBranchOffices = Share.getBoolean("show_branch_offices", false)
        showBranchOffices ?: false
    }
    private var showBranchOffices: Boolean? = null

    fun setShowCategoryChildCount(value: Boolean?) = Share.put("show_category_child_count", value)
    /**
     * Defaults to true when unset.
     */
    fun getShowCategoryChildCount(): Boolean? = showCategoryChildCount ?: run {
        showCategoryChildCount = Share.getBoolean("show_category_child_count", true)
        showCategoryChildCount ?: true
    }
    private var showCategoryChildCount: Boolean? = null

    fun setOpenCartInWebview(value: Boolean) = Share.put("open_cart_in_webview", value)
    fun isOpenCartInWebview() = Share.getBoolean("open_cart_in_webview", false)

    fun setHomepageSeparatorThickness(value: Int?) = Share.put("homepage_separator_thickness", value)
    /**
     * An unset thickness reads as 0 and is cached.
     */
    fun getHomepageSeparatorThickness(): Int? = homepageSeparatorThickness ?: run {
        homepageSeparatorThickness = Share.getInt("homepage_separator_thickness", 0)
        homepageSeparatorThickness ?: 0
    }
    private var homepageSeparatorThickness: Int? = null

    /**
     * These display flags have no backing field and read Share on every call, so a set is seen by
     * the very next get.
     */
    fun isShowCurrency() = Share.getBoolean("show_currency", false)
    fun setShowCurrency(value: Boolean) = Share.put("show_currency", value)

    fun isShowLanguage() = Share.getBoolean("show_language", false)
    fun setShowLanguage(value: Boolean) = Share.put("show_language", value)

    fun isShowCountry() = Share.getBoolean("show_country", false)
    fun setShowCountry(value: Boolean) = Share.put("show_country", value)

    fun isHideMicrophoneIconFromSearchbar() = Share.getBoolean("hide_microphone_icon_from_searchbar", false)
    fun setHideMicrophoneIconFromSearchbar(value: Boolean) =
        Share.put("hide_microphone_icon_from_searchbar", value)

    fun isHideBarcodeIconFromSearchbar() = Share.getBoolean("hide_barcode_icon_from_searchbar", false)
    fun setHideBarcodeIconFromSearchbar(value: Boolean) =
        Share.put("hide_barcode_icon_from_searchbar", value)

    fun isWebApp() = Share.getBoolean("web_app", false)
    fun setWebApp(value: Boolean) = Share.put("web_app", value)

    /**
     * A missing value reads as the string heart.
     */
    fun getMyAccountHeartType(): String = Share.getString("my_account_heart_type", "heart")
    fun setMyAccountHeartType(value: String) {
        Share.put("my_account_heart_type", value)
    }

    /**
     * Returns the stored list only when it holds at least one item. A null or empty list is turned
     * into an exception so that, like a read failure, it falls through to the built-in layout
     * below. That default is built fresh on each call and is never written back, so storage stays
     * empty until setBasketItems is called.
     */
    fun getBasketItems(): ArrayList<CommonPageItem> =
        try {
            val items = tinyDb.getListObject("basket_items", CommonPageItem::class.java)
            if (items.isNullOrEmpty()) throw Exception("empty")
            items
        } catch (e: Exception) {
            // Default layout in fixed order, cart_items first and cart_campaigns second. The two
            // entries differ in their translation and in their boolean argument.
            arrayListOf(
                CommonPageItem(
                    Translation("", "", "", "", "", "", ""), "cart_items", 1, false, 1.0, arrayListOf()
                ), CommonPageItem(
                    Translation(
                        "Kampanyalar",
                        "Campaigns",
                        "Kampaniyalar",
                        "الحملات",
                        "Акции",
                        "Kampagnen",
                        "Campaigns"
                    ),
                    "cart_campaigns",
                    1,
                    true,
                    1.0,
                    arrayListOf(),
                )
            )
        }

    /**
     * The parameter is already an ArrayList, so this unchecked generic cast succeeds for any
     * argument.
     */
    fun setBasketItems(value: ArrayList<CommonPageItem>) = tinyDb.putListObject("basket_items", value as ArrayList<Any>)

    fun setNewTagData(newData: InitModel.Settings.Tags.New?) = tinyDb.putObject("new_tag_data", newData)
    private var newTagData: InitModel.Settings.Tags.New? = null
    /**
     * The return inside run leaves the whole function. The flag is set before the read, so a
     * missing object is looked up once, and from then on null comes back without touching storage.
     */
    fun getNewTagData(): InitModel.Settings.Tags.New? {
        return newTagData ?: run {
            if (loadedFlags["newTagData"] != true) {
                loadedFlags["newTagData"] = true
                newTagData = tinyDb.getObject("new_tag_data", InitModel.Settings.Tags.New::class.java)
            }
            return newTagData
        }
    }

    fun setS1TagData(s1TagData: InitModel.Settings.Tags.S1?) = tinyDb.putObject("s1_tag_data", s1TagData)
    private var s1TagData: InitModel.Settings.Tags.S1? = null
    /**
     * Same read-once scheme as getNewTagData, under its own loadedFlags key.
     */
    fun getS1TagData(): InitModel.Settings.Tags.S1? {
        return s1TagData ?: run {
            if (loadedFlags["s1TagData"] != true) {
                loadedFlags["s1TagData"] = true
                s1TagData = tinyDb.getObject("s1_tag_data", InitModel.Settings.Tags.S1::class.java)
            }
            return s1TagData
        }
    }

    fun setS2TagData(s2TagData: InitModel.Settings.Tags.S2?) = tinyDb.putObject("s2_tag_data", s2TagData)
    private var s2TagData: InitModel.Settings.Tags.S2? = null
    /**
     * Same read-once scheme; the s2TagData flag is independent of the S1 one.
     */
    fun getS2TagData(): InitModel.Settings.Tags.S2? {
        return s2TagData ?: run {
            if (loadedFlags["s2TagData"] != true) {
                loadedFlags["s2TagData"] = true
                s2TagData = tinyDb.getObject("s2_tag_data", InitModel.Settings.Tags.S2::class.java)
            }
            return s2TagData
        }
    }

    fun setFavoriteTagData(favoriteData: InitModel.Settings.Tags.Favorite?) = tinyDb.putObject("favorite_tag_data",
        favoriteData)
    private var favoriteTagData: InitModel.Settings.Tags.Favorite? = null
    /**
     * Same read-once scheme as the other tag getters.
     */
    fun getFavoriteTagData(): InitModel.Settings.Tags.Favorite? {
        return favoriteTagData ?: run {
            if (loadedFlags["favoriteTagData"] != true) {
                loadedFlags["favoriteTagData"] = true
                favoriteTagData = tinyDb.getObject("favorite_tag_data", InitModel.Settings.Tags.Favorite::class.java)
            }
            return favoriteTagData
        }
    }

    fun setShareTagData(shareTagData: InitModel.Settings.Tags.Share?) = tinyDb.putObject("share_tag_data", shareTagData)
    private var shareTagData: InitModel.Settings.Tags.Share? = null
    /**
     * Same read-once scheme as the other tag getters.
     */
    fun getShareTagData(): InitModel.Settings.Tags.Share? {
        return shareTagData ?: run {
            if (loadedFlags["shareTagData"] != true) {
                loadedFlags["shareTagData"] = true
                shareTagData = tinyDb.getObject("share_tag_data", InitModel.Settings.Tags.Share::class.java)
            }
            return shareTagData
        }
    }

    fun setStockTagData(stockTagData: InitModel.Settings.Tags.Stock?) = tinyDb.putObject("stock_tag_data",
        stockTagData)
    private var stockTagData: InitModel.Settings.Tags.Stock? = null
    /**
     * Same read-once scheme. Stock and StockOut tags use separate flags and storage keys.
     */
    fun getStockTagData(): InitModel.Settings.Tags.Stock? {
        return stockTagData ?: run {
            if (loadedFlags["stockTagData"] != true) {
                loadedFlags["stockTagData"] = true
                stockTagData = tinyDb.getObject("stock_tag_data", InitModel.Settings.Tags.Stock::class.java)
            }
            return stockTagData
        }
    }

    fun setStockOutTagData(stockOutTagData: InitModel.Settings.Tags.StockOut?) =
        tinyDb.putObject("stock_out_tag_data", stockOutTagData)
    private var stockOutTagData: InitModel.Settings.Tags.StockOut? = null
    fun getStockOutTagData(): InitModel.Settings.Tags.StockOut? {
        return stockOutTagData ?: run {
            if (loadedFlags["stockOutTagData"] != true) {
                loadedFlags["stockOutTagData"] = true
                stockOutTagData = tinyDb.getObject("stock_out_tag_data", InitModel.Settings.Tags.StockOut::class.java)
            }
            return stockOutTagData
        }
    }

    fun setPriceAlarmData(priceAlarmData: InitModel.Settings.Tags.PriceAlarm?) =
        tinyDb.putObject("price_alarm_tag_data", priceAlarmData)
    private var priceAlarmData: InitModel.Settings.Tags.PriceAlarm? = null
    /**
     * The storage key is price_alarm_tag_data while the flag key is priceAlarmData. The two sets
     * of names are separate and need not match.
     */
    fun getPriceAlarmData(): InitModel.Settings.Tags.PriceAlarm? {
        return priceAlarmData ?: run {
            if (loadedFlags["priceAlarmData"] != true) {
                loadedFlags["priceAlarmData"] = true
                priceAlarmData = tinyDb.getObject("price_alarm_tag_data", InitModel.Settings.Tags.PriceAlarm::class.java)
            }
            return priceAlarmData
        }
    }

    fun setStockAlarmData(stockAlarmData: InitModel.Settings.Tags.StockAlarm?) =
        tinyDb.putObject("stock_alarm_tag_data", stockAlarmData)
    private var stockAlarmData: InitModel.Settings.Tags.StockAlarm? = null
    /**
     * Same read-once scheme; the storage key ends in _tag_data like the price alarm key.
     */
    fun getStockAlarmData(): InitModel.Settings.Tags.StockAlarm? {
        return stockAlarmData ?: run {
            if (loadedFlags["stockAlarmData"] != true) {
                loadedFlags["stockAlarmData"] = true
                stockAlarmData = tinyDb.getObject("stock_alarm_tag_data", InitModel.Settings.Tags.StockAlarm::class.java)
            }
            return stockAlarmData
        }
    }

    /**
     * Set directly here and also from setProductDetailShowcase, which derives its value.
     */
    fun setDetailShowcaseListActive(value: Boolean) = Share.put("detail_showcase_list_active", value)
    fun isDetailShowcaseListActive() = Share.getBoolean("detail_showcase_list_active", false)

    /**
     * Also derived in setProductDetailShowcase, from whether the variant setting is non-null.
     */
    fun setDetailShowcaseVariantActive(value: Boolean) = Share.put("detail_showcase_variant_active", value)
    fun isDetailShowcaseVariantActive() = Share.getBoolean("detail_showcase_variant_active", false)

    /**
     * Defaults to false when unset, and is cached like the other nullable flags.
     */
    fun isHideDiscountPercentView(): Boolean? = hideDiscountPercentView ?: run {
        hideDiscountPercentView = Share.getBoolean("hide_discount_percent_view", false)
        hideDiscountPercentView ?: false
    }
    private var hideDiscountPercentView: Boolean? = null
    fun setHideDiscountPercentView(value: Boolean?) = Share.put("hide_discount_percent_view", value)

    fun isHideProductDetailFilter() = Share.getBoolean("hide_product_detail_filter", false)
    fun setHideProductDetailFilter(value: Boolean) = Share.put("hide_product_detail_filter", value)

    /**
     * Hands out the same in-memory ArrayList every time. Nothing here loads it from storage or
     * saves it, so a caller that changes the list changes what every later caller sees.
     */
    fun getProductDetailTitleBars(): ArrayList<ProductDetailTitleBarModel> {
        return titleBars
    }

    /**
     * The ${'$'} template produces a literal dollar sign, so each of the seven strings contains
     * the text $key, not a Kotlin interpolation.
     */
    private val defaultTitleBar = ProductDetailTitleBarModel(
        Translation(
            "<div style='text-align:center'><b>${'$'}key</b></div>",
            "<div style='text-align:center'><b>${'$'}key</b></div>",
            "<div style='text-align:center'><b>${'$'}key</b></div>",
            "<div style='text-align:center'><b>${'$'}key</b></div>",
            "<div style='text-align:center'><b>${'$'}key</b></div>",
            "<div style='text-align:center'><b>${'$'}key</b></div>",
            "<div style='text-align:center'><b>${'$'}key</b></div>",
        ), "title", null, null, false
    )
    /**
     * Object properties are initialized in declaration order, so defaultTitleBar must be set
     * before this list is built.
     */
    private var titleBars: ArrayList<ProductDetailTitleBarModel> =
        arrayListOf(defaultTitleBar)

    fun isWillNotUpdateControl() = Share.getBoolean("will_not_update_control", false)
    fun setWillNotUpdateControl(value: Boolean) = Share.put("will_not_update_control", value)

    /**
     * Defaults to true when unset.
     */
    fun isActiveCouponList() = Share.getBoolean("is_active_coupon_list", true)
    fun setActiveCouponList(value: Boolean) = Share.put("is_active_coupon_list", value)

    /**
     * An unset minimum gives 6.
     */
    fun getLoginMinimumCharacter() = Share.getInt("login_minimum_character", 6)
    fun setLoginMinimumCharacter(value: Int) = Share.put("login_minimum_character", value)

    fun isActiveMessageProductRepetition() = Share.getBoolean("is_active_message_product_repetition", false)
    fun setActiveMessageProductRepetition(value: Boolean) =
        Share.put("is_active_message_product_repetition", value)

    fun isForceKvkkApprove() = Share.getBoolean("force_kvkk_approve", false)
    fun setForceKvkkApprove(value: Boolean) = Share.put("force_kvkk_approve", value)

    fun isForceLogin() = Share.getBoolean("force_login", false)
    fun setForceLogin(value: Boolean) = Share.put("force_login", value)

    fun isForceUpdate() = Share.getBoolean("force_update", false)
    fun setForceUpdate(value: Boolean) = Share.put("force_update", value)

    /**
     * Derives two Share flags from the setting and then stores the object itself. Example: an
     * empty list with a variant present gives a list flag of false and a variant flag of true. A
     * null setting gives both flags false and stores null. The two flags are read from Share on
     * each call, so they change at once, but a detailShowcase already cached keeps its old value.
     */
    fun setProductDetailShowcase(productDetailShowcaseSetting: InitModel.Settings.DetailShowcase?) {
        setDetailShowcaseListActive(
            productDetailShowcaseSetting != null &&
                    !productDetailShowcaseSetting.list.isNullOrEmpty()
        )
        setDetailShowcaseVariantActive(productDetailShowcaseSetting?.variant != null)
        tinyDb.putObject("product_detail_showcase_setting", productDetailShowcaseSetting)
    }

    private var detailShowcase: InitModel.Settings.DetailShowcase? = null
    /**
     * The first call reads TinyDB under the productDetailShowcaseSetting flag. After that the
     * cached object, or null, is returned without another read.
     */
    fun getProductDetailShowcase(): InitModel.Settings.DetailShowcase? {
        if (detailShowcase == null) {
            if (loadedFlags["productDetailShowcaseSetting"] != true) {
                loadedFlags["productDetailShowcaseSetting"] = true
                // A missing object leaves the field null, and the flag blocks another read.
                detailShowcase = tinyDb.getObject("product_detail_showcase_setting", InitModel.Settings.DetailShowcase::class.java)
            }
        }
        return detailShowcase
    }

    fun setBottomActionButton(bottomActionButton: InitModel.Settings.BottomActionButton?) {
        tinyDb.putObject("bottom_action_button", bottomActionButton)
    }

    private var bottomActionButton: InitModel.Settings.BottomActionButton? = null
    /**
     * Same read-once scheme with no default, so an absent object stays null.
     */
    fun getBottomActionButton(): InitModel.Settings.BottomActionButton? {
        if (bottomActionButton == null) {
            if (loadedFlags["bottomActionButton"] != true) {
                loadedFlags["bottomActionButton"] = true
                bottomActionButton = tinyDb.getObject("bottom_action_button", InitModel.Settings.BottomActionButton::class.java)
            }
        }
        return bottomActionButton
    }

    fun setBottomActionButtonType(bottomActionButtonType: BottomActionButtonType?) {
        tinyDb.putObject("bottom_action_button_type", bottomActionButtonType)
    }

    private var bottomActionButtonType: BottomActionButtonType? = null
    /**
     * Unlike the other object getters, an absent type is replaced by pageUpOnly and cached, so
     * after a read that does not throw the result is non-null.
     */
    fun getBottomActionButtonType(): BottomActionButtonType? {
        if (bottomActionButtonType == null) {
            if (loadedFlags["bottomActionButtonType"] != true) {
                loadedFlags["bottomActionButtonType"] = true
                bottomActionButtonType = tinyDb.getObject("bottom_action_button_type", BottomActionButtonType::class.java)
                    ?: BottomActionButtonType.pageUpOnly
            }
        }
        return bottomActionButtonType
    }

    fun setSearchBarHomeExtraAction(searchBarHome: InitModel.SearchBar.HomeExtraAction?) {
        tinyDb.putObject("search_bar_home_extra", searchBarHome)
    }

    private var searchBarHomeExtraAction: InitModel.SearchBar.HomeExtraAction? = null
    /**
     * The storage key search_bar_home_extra differs from the flag key searchBarHomeExtraAction.
     * Both must stay as they are, or values already stored are no longer found.
     */
    fun getSearchBarHomeExtraAction(): InitModel.SearchBar.HomeExtraAction? {
        if (searchBarHomeExtraAction == null) {
            if (loadedFlags["searchBarHomeExtraAction"] != true) {
                loadedFlags["searchBarHomeExtraAction"] = true
                searchBarHomeExtraAction = tinyDb.getObject("search_bar_home_extra", InitModel.SearchBar.HomeExtraAction::class.java)
            }
        }
        return searchBarHomeExtraAction
    }

    fun setProductMinOrderCountSettings(list: List<InitModel.Settings.Product.MinOrderCount>?) {
        // The list must be an ArrayList or the cast throws. A null list clears the stored one.
        tinyDb.putListObject("product_min_order_count_settings", list as ArrayList<Any>?)
    }

    private var productMinOrderCountSettings: List<InitModel.Settings.Product.MinOrderCount>? = null
    /**
     * Read failures are logged and turned into null. As in getAddressFields, the flag prevents a
     * retry, so later calls return null.
     */
    fun getProductMinOrderCountSettings(): List<InitModel.Settings.Product.MinOrderCount>? {
        if (productMinOrderCountSettings == null) {
            if (loadedFlags["productMinOrderCountSettings"] != true) {
                loadedFlags["productMinOrderCountSettings"] = true
                productMinOrderCountSettings = try {
                    tinyDb.getListObject("product_min_order_count_settings", InitModel.Settings.Product.MinOrderCount::class.java)
                } catch (e: Exception) {
                    Logger.d(className, e.localizedMessage)
                    null
                }
            }
        }
        return productMinOrderCountSettings
    }

    fun setLoginCustomizeSettings(loginCustomizeModel: InitModel.Settings.LoginCustomizeModel?) {
        tinyDb.putObject("login_customize_settings", loginCustomizeModel)
    }

    private var loginCustomizeSettings: InitModel.Settings.LoginCustomizeModel? = null
    /**
     * Same read-once scheme; an absent object stays null.
     */
    fun getLoginCustomizeSettings(): InitModel.Settings.LoginCustomizeModel? {
        if (loginCustomizeSettings == null) {
            if (loadedFlags["loginCustomizeSettings"] != true) {
                loadedFlags["loginCustomizeSettings"] = true
                loginCustomizeSettings = tinyDb.getObject("login_customize_settings", InitModel.Settings.LoginCustomizeModel::class.java)
            }
        }
        return loginCustomizeSettings
    }

    fun setMessageProductRepetition(messageModel: InitModel.Settings.MessageModel?) {
        tinyDb.putObject("message_product_repetition", messageModel)
    }

    private var messageProductRepetition: InitModel.Settings.MessageModel? = null
    /**
     * Same read-once scheme; an absent object stays null.
     */
    fun getMessageProductRepetition(): InitModel.Settings.MessageModel? {
        if (messageProductRepetition == null) {
            if (loadedFlags["messageProductRepetition"] != true) {
                loadedFlags["messageProductRepetition"] = true
                messageProductRepetition = tinyDb.getObject("message_product_repetition", InitModel.Settings.MessageModel::class.java)
            }
        }
        return messageProductRepetition
    }

    fun setAppVariables(appVariables: InitModel.Settings.VariablesModel?) {
        tinyDb.putObject("app_variables", appVariables)
    }

    private var appVariables: InitModel.Settings.VariablesModel? = null
    /**
     * Same read-once scheme. A new value stored by setAppVariables is not seen here once a value
     * has been cached.
     */
    fun getAppVariables(): InitModel.Settings.VariablesModel? {
        if (appVariables == null) {
            if (loadedFlags["appVariables"] != true) {
                loadedFlags["appVariables"] = true
                appVariables = tinyDb.getObject("app_variables", InitModel.Settings.VariablesModel::class.java)
            }
        }
        return appVariables
    }

    fun setMinCartPrice(price: Double) {
        tinyDb.putDouble("min_cart_price", price)
    }

    /**
     * Read from TinyDB on every call, giving 0.0 when unset.
     */
    fun getMinCartPrice(): Double {
        return tinyDb.getDouble("min_cart_price", 0.0)
    }

    /**
     * The parameter accepts any List, so one that is not an ArrayList makes the cast throw
     * ClassCastException.
     */
    fun setContactInformationList(value: List<InitModel.Settings.Contact>) {
        tinyDb.putListObject(
            "contact_information_list",
            value as ArrayList<Any>
        )
    }

    /**
     * Never returns null. A missing list is turned into an exception, and both that case and a
     * read failure give a new empty list.
     */
    fun getContactInformationList(): List<InitModel.Settings.Contact> {
        return try {
            tinyDb.getListObject("contact_information_list", InitModel.Settings.Contact::class.java)
                ?: throw NullPointerException()
        } catch (e: Exception) {
            arrayListOf()
        }
    }

}
