/*
 * Groups summary, customer and persona parts with four scalar fields; every property is nullable
 * and defaults to null, so any can be omitted.
 */
package com.cysaria.common.dao.vldl.eScooter

data class TrpProfileVMUpdatePhoneResponse(
    val summaryInfo: SummaryInfoUpdatePhoneResponse? = null,
    val customerInfo: CustomerInfoUpdatePhoneResponse? = null,
    val tcnFeesCollected: Boolean? = null,
    val syncEntityId: Long? = null,
    val individualLaProfileId: Int? = null,
    val trpHistoryId: Int? = null,
    val allowedManualPersona: AllowedManualPersonaUpdatePhoneResponse? = null,
)
