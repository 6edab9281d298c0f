/*
 * Has no members; AppPreferences keeps its brand list as these.
 */
package com.velvania.shopper.model.data

class CategoryModel
