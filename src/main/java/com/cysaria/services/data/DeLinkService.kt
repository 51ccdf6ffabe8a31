/*
 * Describes one service entry of a given type, with texts, a button label resource id and a
 * visibility flag.
 */
package com.cysaria.services.data

import com.cysaria.common.R

data class DeLinkService(
    val type: DeLinkServiceType,
    val title: String,
    val description: String?,
    val permit: String?,
    val buttonText: Int,
    val price: String? = "",
    val expiryDate: String?,
    val icon: Int = R.drawable.pay_fine_icon,
    val isVisible: Boolean = true,
)
