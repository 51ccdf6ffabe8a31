/*
 * Holds the data for one shipping option: its fee type, title, amount, time, terms and events key.
 */
package com.cysaria.common.dao.courier

import com.cysaria.common.events.ShippingFeeEventsKey

/**
 * isSelected is the only var, so selection can be changed in place.
 */
class ShippingFeeData(
    val type: FeeType = FeeType.PREMIUM,
    val title: String = "",
    val emirates: String = "",
    val amount: String? = null,
    val time: String = "",
    var isSelected: Boolean? = null,
    val termsAndConditionsText: List<String> = listOf(),
    val isAvailable: Boolean? = true,
    val eventsKey: ShippingFeeEventsKey? = null
)
