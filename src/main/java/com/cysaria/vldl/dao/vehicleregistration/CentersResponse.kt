/*
 * One center with its trade license, coordinates kept as strings, a NameData name plus a local
 * name, time entries defaulting to empty, and an optional distance.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.vldl.driverinfo.NameData

data class CentersResponse(
    var tradeLicenseNumber: String,
    var lat: String,
    var lng: String,
    var locationName: NameData,
    var times: List<CenterTimes> = emptyList(),
    var locationNameLocal: String,
    var distance: String? = null,
)
