/*
 * Four keys, one for each clickable shipping-fee option.
 */
package com.cysaria.common.events

enum class ShippingFeeEventsKey {
    PremiumClicked,
    StandardClicked,
    SameDayClicked,
    InternationalClicked
}
