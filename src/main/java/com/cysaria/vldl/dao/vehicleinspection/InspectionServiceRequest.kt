/*
 * Pairs a service id and code with a CenterNameData name; every field stays reassignable.
 */
package com.cysaria.vldl.dao.vehicleinspection

import com.cysaria.common.dao.vldl.CenterNameData

data class InspectionServiceRequest(
    var serviceId: String,
    var serviceName: CenterNameData,
    var serviceCode: String
)
