/*
 * These names match the category strings used by RenewVLDeliveryType, so valueOf converts them.
 */
package com.cysaria.vldl.dao

enum class RenewVLPlateDeliveryCategory {
    DELIVER_AND_PICKUP_PLATES,
    CARD_ONLY,
    DELIVER_PLATES_ONLY
}
