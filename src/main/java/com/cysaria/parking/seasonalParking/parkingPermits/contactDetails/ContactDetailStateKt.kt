/*
 * Picks the e-mail field's border colour from the state: color_D3D4D4 while the text is empty,
 * color_171C8F once isValidEmail accepts it, and color_E71425 for non-empty invalid input.
 */
@file:JvmName("ContactDetailStateKt")

package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidEmail

fun ContactDetailState.toEmailBorderColor() = when {
    emailAddressValue.isEmpty() -> color_D3D4D4
    emailAddressValue.isNotEmpty() -> if (emailAddressValue.isValidEmail()) color_171C8F else color_E71425
    else -> color_D3D4D4
}
