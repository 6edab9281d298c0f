/*
 * Checks which AppSettingsCache getters keep their first read and which follow each write, and
 * what lists, init objects, image sizes, the basket layout and the title bars give back. A getter
 * can only be shown to be cached by writing a second value after its first read, so the tests
 * write twice and compare the reads.
 */
package com.velvania.shopper

import com.velvania.shopper.model.CommonPageItem
import com.velvania.shopper.model.CurrencyItem
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.InitModel.Settings.Tags
import com.velvania.shopper.model.LanguageItem
import com.velvania.shopper.model.Translation
import com.velvania.shopper.model.data.AddressFieldModel
import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.enum_.ImageSizeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings that AppSettingsCache reads once per process, in one list. */
internal fun cachedSettings() = listOf(
    AppSettingsCache.getForceDealer(), AppSettingsCache.getSiteVersion(), AppSettingsCache.getVariantAsPhoto(),
    AppSettingsCache.getShowProductBrand(), AppSettingsCache.getHidePricesIfNoStock(),
    AppSettingsCache.getHidePricesIfNoLogin(), AppSettingsCache.getMinImageRatio(),
    AppSettingsCache.getShowAddCartInList(), AppSettingsCache.getShowBasketStockUnit(),
    AppSettingsCache.getShowBranchOffices(), AppSettingsCache.getShowCategoryChildCount(),
    AppSettingsCache.getHomepageSeparatorThickness(), AppSettingsCache.isHideDiscountPercentView()
)

/**
 * AppSettingsCache with stored values. Its cached getters are first read here after a value is
 * stored; their defaults are read in AppSettingsCacheFirstReadTest, in a process of its own.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsCacheTest {

    // With flag true, writes the opposite of each cachedSettings default: flag goes to the six
    // settings that default false, !flag to the four that default true, number to the two Int
    // settings and ratio to the image ratio.
    private fun storeCachedSettings(flag: Boolean, number: Int, ratio: Float) {
        listOf(AppSettingsCache::setForceDealer, AppSettingsCache::setVariantAsPhoto, AppSettingsCache::setHidePricesIfNoLogin,
            AppSettingsCache::setShowAddCartInList, AppSettingsCache::setShowBranchOffices,
            AppSettingsCache::setHideDiscountPercentView).forEach { it(flag) }
        listOf(AppSettingsCache::setShowProductBrand, AppSettingsCache::setHidePricesIfNoStock,
            AppSettingsCache::setShowBasketStockUnit, AppSettingsCache::setShowCategoryChildCount).forEach { it(!flag) }
        AppSettingsCache.setSiteVersion(number)
        AppSettingsCache.setHomepageSeparatorThickness(number)
        AppSettingsCache.setMinImageRatio(ratio)
    }

    // Twenty settings read from the store on every call: seventeen flags, then heart type, order
    // detail url and login minimum character.
    private fun liveSettings() = listOf(
        AppSettingsCache.isStockOutProductHide(), AppSettingsCache.isAutoSelectFirstVariant(), AppSettingsCache.isShowAmountChange(),
        AppSettingsCache.isOpenCartInWebview(), AppSettingsCache.isShowCurrency(), AppSettingsCache.isShowLanguage(),
        AppSettingsCache.isShowCountry(), AppSettingsCache.isHideMicrophoneIconFromSearchbar(),
        AppSettingsCache.isHideBarcodeIconFromSearchbar(), AppSettingsCache.isWebApp(),
        AppSettingsCache.isHideProductDetailFilter(), AppSettingsCache.isWillNotUpdateControl(),
        AppSettingsCache.isActiveCouponList(), AppSettingsCache.isActiveMessageProductRepetition(),
        AppSettingsCache.isForceKvkkApprove(), AppSettingsCache.isForceLogin(), AppSettingsCache.isForceUpdate(),
        AppSettingsCache.getMyAccountHeartType(), AppSettingsCache.getOrderDetailUrl(), AppSettingsCache.getLoginMinimumCharacter()
    )

    // Writes flag to all seventeen flags, text to both string settings and number to the minimum
    // character count, in the order liveSettings reads them.
    private fun storeLiveSettings(flag: Boolean, text: String, number: Int) {
        listOf(AppSettingsCache::setStockOutProductHide, AppSettingsCache::setAutoSelectFirstVariant,
            AppSettingsCache::setShowAmountChange, AppSettingsCache::setOpenCartInWebview, AppSettingsCache::setShowCurrency,
            AppSettingsCache::setShowLanguage, AppSettingsCache::setShowCountry,
            AppSettingsCache::setHideMicrophoneIconFromSearchbar, AppSettingsCache::setHideBarcodeIconFromSearchbar,
            AppSettingsCache::setWebApp, AppSettingsCache::setHideProductDetailFilter, AppSettingsCache::setWillNotUpdateControl,
            AppSettingsCache::setActiveCouponList, AppSettingsCache::setActiveMessageProductRepetition,
            AppSettingsCache::setForceKvkkApprove, AppSettingsCache::setForceLogin, AppSettingsCache::setForceUpdate
        ).forEach { it(flag) }
        AppSettingsCache.setMyAccountHeartType(text)
        AppSettingsCache.setOrderDetailUrl(text)
        AppSettingsCache.setLoginMinimumCharacter(number)
    }

    @Test
    fun cachedSettingsAreReadOnceAndLiveOnesOnEveryCall() {
        storeCachedSettings(true, 3, 0.8f)
        // The expected reads for (true, 3, 0.8f), each the opposite of its default.
        val stored = listOf(true, 3, true, false, false, true, 0.8f, true, false, true, false, 3, true)
        assertEquals(stored, cachedSettings())
        storeCachedSettings(false, 4, 0.5f)
        // The second write with other values changes nothing the getters give, since they keep
        // their first read.
        assertEquals(stored, cachedSettings())

        storeLiveSettings(true, "star", 8)
        assertEquals(List(17) { true } + listOf("star", "star", 8), liveSettings())
        // Both writes show up at once, so these settings are read from the store on each call.
        storeLiveSettings(false, "heart", 4)
        assertEquals(List(17) { false } + listOf("heart", "heart", 4), liveSettings())
    }

    @Test
    fun lists() {
        // Each list is written before its first read in this process.
        AppSettingsCache.setAddressFields(arrayListOf(AddressFieldModel(), AddressFieldModel()))
        AppSettingsCache.setLanguageList(arrayListOf(LanguageItem()))
        AppSettingsCache.setCurrencyList(arrayListOf(CurrencyItem(), CurrencyItem()))
        AppSettingsCache.setContactInformationList(arrayListOf(InitModel.Settings.Contact()))
        AppSettingsCache.setProductMinOrderCountSettings(arrayListOf(InitModel.Settings.Product.MinOrderCount()))
        // filterIsInstance confirms that the elements come back as AddressFieldModel objects.
        assertEquals(2, AppSettingsCache.getAddressFields()!!.filterIsInstance<AddressFieldModel>().size)
        assertTrue(AppSettingsCache.getLanguageList()!!.single() is LanguageItem)
        assertEquals(2, AppSettingsCache.getCurrencyList()!!.filterIsInstance<CurrencyItem>().size)
        assertTrue(AppSettingsCache.getContactInformationList().single() is InitModel.Settings.Contact)
        assertTrue(AppSettingsCache.getProductMinOrderCountSettings()!!.single() is InitModel.Settings.Product.MinOrderCount)

        // the address fields and the min order count settings are read once; the other lists on every call
        AppSettingsCache.setAddressFields(null)
        AppSettingsCache.setProductMinOrderCountSettings(null)
        // An empty stored list reads back as an empty list, with no fallback.
        AppSettingsCache.setLanguageList(arrayListOf())
        assertEquals(2, AppSettingsCache.getAddressFields()!!.size)
        assertEquals(1, AppSettingsCache.getProductMinOrderCountSettings()!!.size)
        assertTrue(AppSettingsCache.getLanguageList()!!.isEmpty())
    }

    @Test
    fun imageSizes() {
        // Both sizes are set to the opposite of their defaults, so the reads prove the writes.
        AppSettingsCache.setImageSizeList(ImageSizeType.big)
        AppSettingsCache.setImageSizeDetail(ImageSizeType.medium)
        assertEquals(ImageSizeType.big, AppSettingsCache.getImageSizeList())
        assertEquals(ImageSizeType.medium, AppSettingsCache.getImageSizeDetail())
    }

    @Test
    fun basketLayoutOrTheDefaultWhenMissingOrEmpty() {
        // With nothing stored, this is the built-in layout: an items section first, then a
        // campaigns section.
        val default = AppSettingsCache.getBasketItems()
        assertEquals(listOf("cart_items", "cart_campaigns"), default.map { it.type })
        // The items section has an empty title in all seven slots; the showTitle check below shows
        // it is hidden.
        assertEquals(Translation("", "", "", "", "", "", ""), default[0].title)
        assertEquals(
            Translation("Kampanyalar", "Campaigns", "Kampaniyalar", "الحملات", "Акции", "Kampagnen", "Campaigns"),
            default[1].title
        )
        assertEquals(listOf(false, true), default.map { it.showTitle })

        // Column 2, ratio 0.5 and no items; the equality check below holds after the JSON round
        // trip because CommonPageItem and Translation are data classes.
        val layout = arrayListOf(CommonPageItem(Translation("a", "b", "c", "d", "e", "f", "g"), "cart_items", 2, true, 0.5, arrayListOf()))
        AppSettingsCache.setBasketItems(layout)
        assertEquals(layout, AppSettingsCache.getBasketItems())
        // An empty stored layout falls back to the same default as a missing one.
        AppSettingsCache.setBasketItems(arrayListOf())
        assertEquals(default, AppSettingsCache.getBasketItems())
    }

    @Test
    fun initObjectsAreStoredAndReadBackOnce() {
        // Each init object is stored before any getter reads it in this process.
        AppSettingsCache.setNewTagData(Tags.New())
        AppSettingsCache.setS1TagData(Tags.S1())
        AppSettingsCache.setS2TagData(Tags.S2())
        AppSettingsCache.setFavoriteTagData(Tags.Favorite())
        AppSettingsCache.setShareTagData(Tags.Share())
        AppSettingsCache.setStockTagData(Tags.Stock())
        AppSettingsCache.setStockOutTagData(Tags.StockOut())
        AppSettingsCache.setPriceAlarmData(Tags.PriceAlarm())
        AppSettingsCache.setStockAlarmData(Tags.StockAlarm())
        // A showcase with a non-empty list and a variant, so both showcase flags should be on.
        val showcase = InitModel.Settings.DetailShowcase(listOf("similar"), "color")
        AppSettingsCache.setProductDetailShowcase(showcase)
        AppSettingsCache.setBottomActionButton(InitModel.Settings.BottomActionButton())
        AppSettingsCache.setBottomActionButtonType(BottomActionButtonType.pageUpOnly)
        AppSettingsCache.setSearchBarHomeExtraAction(InitModel.SearchBar.HomeExtraAction())
        AppSettingsCache.setLoginCustomizeSettings(InitModel.Settings.LoginCustomizeModel())
        AppSettingsCache.setMessageProductRepetition(InitModel.Settings.MessageModel())
        AppSettingsCache.setAppVariables(InitModel.Settings.VariablesModel())

        // Type checks for each getter; the showcase is compared by value, since DetailShowcase is
        // a data class.
        val read = {
            listOf(
                AppSettingsCache.getNewTagData() is Tags.New, AppSettingsCache.getS1TagData() is Tags.S1,
                AppSettingsCache.getS2TagData() is Tags.S2, AppSettingsCache.getFavoriteTagData() is Tags.Favorite,
                AppSettingsCache.getShareTagData() is Tags.Share, AppSettingsCache.getStockTagData() is Tags.Stock,
                AppSettingsCache.getStockOutTagData() is Tags.StockOut, AppSettingsCache.getPriceAlarmData() is Tags.PriceAlarm,
                AppSettingsCache.getStockAlarmData() is Tags.StockAlarm, AppSettingsCache.getProductDetailShowcase() == showcase,
                AppSettingsCache.getBottomActionButton() is InitModel.Settings.BottomActionButton,
                AppSettingsCache.getBottomActionButtonType() == BottomActionButtonType.pageUpOnly,
                AppSettingsCache.getSearchBarHomeExtraAction() is InitModel.SearchBar.HomeExtraAction,
                AppSettingsCache.getLoginCustomizeSettings() is InitModel.Settings.LoginCustomizeModel,
                AppSettingsCache.getMessageProductRepetition() is InitModel.Settings.MessageModel,
                AppSettingsCache.getAppVariables() is InitModel.Settings.VariablesModel
            )
        }
        assertEquals(List(16) { true }, read())
        assertTrue(AppSettingsCache.isDetailShowcaseListActive() && AppSettingsCache.isDetailShowcaseVariantActive())

        // Storing null after the first reads changes nothing, because these getters keep what they
        // first read.
        AppSettingsCache.setNewTagData(null)
        AppSettingsCache.setAppVariables(null)
        AppSettingsCache.setProductDetailShowcase(null)
        assertEquals(List(16) { true }, read())
    }

    @Test
    fun showcaseFlagsFollowTheModel() {
        // A list with no variant turns on only the list flag.
        AppSettingsCache.setProductDetailShowcase(InitModel.Settings.DetailShowcase(listOf("similar"), null))
        assertEquals(listOf(true, false), showcaseFlags())
        // An empty list counts as no list; a variant alone turns on only the variant flag.
        AppSettingsCache.setProductDetailShowcase(InitModel.Settings.DetailShowcase(listOf(), "color"))
        assertEquals(listOf(false, true), showcaseFlags())
        // With no model stored, both flags are off.
        AppSettingsCache.setProductDetailShowcase(null)
        assertEquals(listOf(false, false), showcaseFlags())
    }

    private fun showcaseFlags() =
        listOf(AppSettingsCache.isDetailShowcaseListActive(), AppSettingsCache.isDetailShowcaseVariantActive())

    @Test
    fun numbersInTinyDb() {
        AppSettingsCache.setMinCartPrice(150.0)
        assertEquals(150.0, AppSettingsCache.getMinCartPrice(), 0.0)
        // The minimum cart price follows each write: 150.0, then 99.5.
        AppSettingsCache.setMinCartPrice(99.5)
        assertEquals(99.5, AppSettingsCache.getMinCartPrice(), 0.0)

        AppSettingsCache.setCreditCardSpecialDiscount(12.5)
        assertEquals(12.5, AppSettingsCache.getCreditCardSpecialDiscount()!!, 0.0)
        // The discount keeps its first read, 12.5, after 3.0 is written.
        AppSettingsCache.setCreditCardSpecialDiscount(3.0)
        assertEquals(12.5, AppSettingsCache.getCreditCardSpecialDiscount()!!, 0.0)

        // The running-out count and the VaryantUyariMesajindaVaryantBasligiYazsin flag follow each
        // write.
        AppSettingsCache.setProductRunningOutCount(4.0)
        assertEquals(4.0, AppSettingsCache.getProductRunningOutCount(), 0.0)
        AppSettingsCache.setVaryantUyariMesajindaVaryantBasligiYazsin(true)
        assertTrue(AppSettingsCache.isVaryantUyariMesajindaVaryantBasligiYazsin())
        AppSettingsCache.setVaryantUyariMesajindaVaryantBasligiYazsin(false)
        assertFalse(AppSettingsCache.isVaryantUyariMesajindaVaryantBasligiYazsin())
    }

    @Test
    fun oneDefaultTitleBarWithTheLiteralKey() {
        // With nothing stored there is exactly one title bar; single() fails on any other count.
        val bar = AppSettingsCache.getProductDetailTitleBars().single()
        // The backslash stops Kotlin from reading $key as a template, so the expected HTML keeps
        // the literal placeholder.
        val html = "<div style='text-align:center'><b>\$key</b></div>"
        assertEquals(Translation(html, html, html, html, html, html, html), bar.html)
        assertEquals("title", bar.key)
        // The default bar leaves its background color unset.
        assertNull(bar.backgroundColor)
    }
}
