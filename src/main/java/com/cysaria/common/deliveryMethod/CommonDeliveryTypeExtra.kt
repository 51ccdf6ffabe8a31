/*
 * Holds journey strings and a numeric serviceName; licensingAuth may be omitted and then defaults
 * to null.
 */
package com.cysaria.common.deliveryMethod

import com.cysaria.common.dao.vldl.LicensingAuth

data class CommonDeliveryTypeExtra(
    val journeyType: String,
    val journeyCode: String,
    val licensingAuth: LicensingAuth? = null,
    val serviceName: Int
)
