/*
 * One choice, pageUpOnly, which AppSettingsCache gives when nothing is stored.
 */
package com.velvania.shopper.model.enum_

enum class BottomActionButtonType {
    pageUpOnly
}
