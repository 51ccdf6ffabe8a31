/*
 * Bundles an address kind with an integer title, icon and events key; only isSelected can change
 * after construction.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.events.AddressTypeEventsKey

class AddressTypeModel(
    val type: AddressType,
    val title: Int,
    val icon: Int,
    var isSelected: Boolean,
    val eventsKey: AddressTypeEventsKey,
)
