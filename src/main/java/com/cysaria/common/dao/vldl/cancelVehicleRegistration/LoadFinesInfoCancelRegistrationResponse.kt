/*
 * Holds a fines and blockers summary decoded by Moshi: each property takes the JSON key of the
 * same name. Every property is nullable and defaults to null, so a missing key or an explicit JSON
 * null leaves that field null instead of failing the decode. Blocker entries are kept in their own
 * list, apart from fines.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * Callers get a compiler warning and an IDE quick-fix to ViolationsInfo. The second ReplaceWith
 * argument adds that class's import.
 */
@Deprecated(
    message = "To be removed and replaced with ViolationsInfo",
    replaceWith = ReplaceWith("ViolationsInfo", "com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo")
)
/**
 * The totals and counts are separate JSON fields, not computed from the lists. Nothing here checks
 * that totalFinesCount matches the size of fines.
 */
data class LoadFinesInfoCancelRegistrationResponse(

    @Json(name="fines"                     ) val fines                     : List<Fine>?        = null,
    @Json(name="blockers"                  ) val blockers                  : List<BlockerViolations>? = null,
    @Json(name="totalBlackPoints"          ) val totalBlackPoints          : Int?                = null,
    @Json(name="totalAmount"               ) val totalAmount               : Double?             = null,
    @Json(name="totalFinesAmount"          ) val totalFinesAmount          : Double?             = null,
    @Json(name="totalNonLicenseFinesAmount") val totalNonLicenseFinesAmount: Double?             = null,
    @Json(name="totalBlockersAmount"       ) val totalBlockersAmount       : Double?             = null,
    @Json(name="totalFinesCount"           ) val totalFinesCount           : Int?                = null,
    @Json(name="needDeclareFines"          ) val needDeclareFines          : Boolean?            = null
)
