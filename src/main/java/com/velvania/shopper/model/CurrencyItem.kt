/*
 * Has no members; AppSettingsCache keeps lists of these as currencies.
 */
package com.velvania.shopper.model

class CurrencyItem
