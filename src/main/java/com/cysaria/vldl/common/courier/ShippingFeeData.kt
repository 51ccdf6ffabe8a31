/*
 * Holds one shipping fee option to show: the amount, time and selection can change after it is
 * built, while the type, title and events key stay fixed.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.events.ShippingFeeEventsKey

class ShippingFeeData(
    val type: FeeType?,
    val title: String? = "",
    val emirates: String? = "",
    var amount: String? = null,
    var time: String? = "",
    var isSelected: Boolean? = null,
    val eventsKey: ShippingFeeEventsKey,
    val termsAndConditionsText: List<String>? = listOf(),
    val isAvailable: Boolean? = true
)
