/*
 * Two image sizes; list images default to medium, detail images big.
 */
package com.velvania.shopper.model.enum_

enum class ImageSizeType {
    medium,
    big
}
