/*
 * Mutable record of a basket's status, its description as an object or a string, and its active
 * phase.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.driverinfo.NameData

/**
 * No field has a default, so every value must be supplied.
 */
data class SetCenterResponse(
    var basketReferenceNo: String,
    var status: String,
    var statusDescription: ObjectOrStringValue<NameData>,
    var activePhase: String
)
