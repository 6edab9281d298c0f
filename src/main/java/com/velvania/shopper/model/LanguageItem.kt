/*
 * Has no members; AppSettingsCache stores and returns lists of these.
 */
package com.velvania.shopper.model

class LanguageItem
