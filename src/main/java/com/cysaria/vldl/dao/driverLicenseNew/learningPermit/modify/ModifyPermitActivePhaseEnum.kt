/*
 * Phases found by prefix in a journey's service status, so each enumJsonName is a prefix rather
 * than a whole status.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify

import com.cysaria.common.moshi.SafeEnumJson

enum class ModifyPermitActivePhaseEnum(
    override val enumJsonName: String
) : SafeEnumJson {
    WAITING_APPROVAL("WAITING_"),
    APPROVED("APPROVED")
}
