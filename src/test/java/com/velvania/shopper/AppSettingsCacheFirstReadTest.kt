/*
 * Reads AppSettingsCache's getters before anything is stored, because many of them keep their
 * first read for the life of the process, and a later test could no longer see their defaults. It
 * also shows that a stored list whose elements cannot be parsed gives null and leaves a log line.
 */
package com.velvania.shopper

import com.velvania.shopper.model.data.AddressFieldModel
import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.enum_.ImageSizeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The first reads of AppSettingsCache in a fresh process: what its getters give when nothing is
 * stored, and a stored list that can't be read.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsCacheFirstReadTest {

    @Test
    fun defaultsWhenNothingIsStored() {
        // The cachedSettings defaults in their order: true only for showProductBrand,
        // hidePricesIfNoStock, showBasketStockUnit and showCategoryChildCount, with 0 for the two
        // Ints and 0.6 for the image ratio.
        assertEquals(
            listOf(false, 0, false, true, true, false, 0.6f, false, true, false, true, 0, false),
            cachedSettings()
        )
        assertEquals(
            listOf(false, true, false, false, true, "heart", "", 6, false, 0.0, 0.0),
            listOf(
                AppSettingsCache.isStockOutProductHide(), AppSettingsCache.isAutoSelectFirstVariant(),
                AppSettingsCache.isWebApp(), AppSettingsCache.isForceUpdate(), AppSettingsCache.isActiveCouponList(),
                AppSettingsCache.getMyAccountHeartType(), AppSettingsCache.getOrderDetailUrl(),
                AppSettingsCache.getLoginMinimumCharacter(), AppSettingsCache.isVaryantUyariMesajindaVaryantBasligiYazsin(),
                AppSettingsCache.getMinCartPrice(), AppSettingsCache.getProductRunningOutCount()
            )
        )
        assertEquals(ImageSizeType.medium, AppSettingsCache.getImageSizeList())
        assertEquals(ImageSizeType.big, AppSettingsCache.getImageSizeDetail())
        assertEquals(BottomActionButtonType.pageUpOnly, AppSettingsCache.getBottomActionButtonType())
        assertNull(AppSettingsCache.getNewTagData())
        assertNull(AppSettingsCache.getProductDetailShowcase())
        assertNull(AppSettingsCache.getAppVariables())
        // Missing language and currency lists read as empty lists, not null.
        assertTrue(AppSettingsCache.getLanguageList()!!.isEmpty())
        assertTrue(AppSettingsCache.getCurrencyList()!!.isEmpty())
        assertTrue(AppSettingsCache.getContactInformationList().isEmpty())

        // null is stored as 0.0
        AppSettingsCache.setCreditCardSpecialDiscount(7.0)
        // Both writes come before the first read, so that read sees the second write and not 7.0.
        AppSettingsCache.setCreditCardSpecialDiscount(null)
        assertEquals(0.0, AppSettingsCache.getCreditCardSpecialDiscount()!!, 0.0)
    }

    @Test
    fun unreadableAddressFieldsAreLoggedAndGiveNull() {
        // The cast is unchecked and generics are erased, so a String gets into the list, and Gson
        // later meets a JSON string where an AddressFieldModel object is expected.
        @Suppress("UNCHECKED_CAST")
        AppSettingsCache.setAddressFields(arrayListOf<Any>("not a field") as List<AddressFieldModel?>)
        // The failure does not escape: the getter answers null and logs under the AppSettingsCache
        // tag, which ShadowLog records.
        assertNull(AppSettingsCache.getAddressFields())
        assertTrue(ShadowLog.getLogsForTag("AppSettingsCache").isNotEmpty())
    }
}
