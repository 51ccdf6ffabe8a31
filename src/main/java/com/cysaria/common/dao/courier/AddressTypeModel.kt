/*
 * Links an address kind to label and icon resource ids; the defaults give a selected apartment.
 */
package com.cysaria.common.dao.courier

import com.cysaria.common.R

class AddressTypeModel constructor(
    val type: AddressType = AddressType.Apartment,
    val title: Int = R.string.appartment_type_label,
    val icon: Int = R.drawable.ic_apartment,
    val isSelected: Boolean = true
) {}
