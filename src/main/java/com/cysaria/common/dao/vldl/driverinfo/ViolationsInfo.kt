/*
 * Moshi-mapped summary of fine and blocker lists with separate totals, a black-point total and a
 * declaration flag. The two computed flags read only the lists and never the totals.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.squareup.moshi.Json

import java.io.Serializable

data class ViolationsInfo(

    @Json(name = "fines")
    val fines: List<ViolationInfo>? = null,

    @Json(name = "blockers")
    val blockers: List<ViolationInfo>? = null,

    @Json(name = "totalFinesAmount")
    val totalFinesAmount: Double? = null,

    @Json(name = "totalBlockersAmount")
    val totalBlockersAmount: Double? = null,

    @Json(name = "totalBlackPoints")
    val totalBlackPointsCount: Int? = null,

    @Json(name = "needDeclareFines")
    val needDeclareFines: Boolean? = null
) : Serializable {

    /**
     * True only when both lists are null or empty, so an empty list counts the same as a missing
     * one.
     */
    val hasNoFinesAndBlockersViolations get() = fines.isNullOrEmpty() && blockers.isNullOrEmpty()
    /**
     * Ignores fines, so this is true whenever blockers is null or empty, even if fines exist.
     */
    val hasNoBlockersViolations get() = blockers.isNullOrEmpty()

}
