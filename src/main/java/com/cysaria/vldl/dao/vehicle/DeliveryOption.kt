/*
 * Enumerates exactly two delivery choices, COURIER and DIGITAL_CARD.
 */
package com.cysaria.vldl.dao.vehicle

enum class DeliveryOption {
    COURIER,
    DIGITAL_CARD,

}
