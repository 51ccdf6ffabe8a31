/*
 * Describes one inspection type; serviceCode and centerNameLocalized default to empty strings but
 * accept null.
 */
package com.cysaria.common.dao.vldl

data class InspectionTypeResponse(
    val serviceId: Int = 0,
    val centerName: CenterNameData? = null,
    val serviceCode: String? = "",
    val centerNameLocalized: String? = "",
)
