/*
 * Holds one inspection service, with its name given both as CenterNameData and as a localized
 * string.
 */
package com.cysaria.common.dao.vldl

data class InspectionServiceResponse(

    val serviceId: Int = 0,
    val serviceName: CenterNameData? = null,
    val serviceCode: String? = "",
    val serviceNameLocalized: String? = null,
)
