/*
 * Holds the result of a certificate search: vehicle info, fine and violation flags, certificate
 * data, the document matrix and the states.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.vldl.vehicleregistration.BasketVehicleInfo

/**
 * Only states is non-null and defaults to an empty list; the flags default to false.
 */
data class SearchBySpaCertificateResponse(
    val vehicleInfo: BasketVehicleInfo? = null,
    val hasFines: Boolean? = false,
    val hasViolations: Boolean? = false,
    val advertisementNocRequired: Boolean? = false,
    val certificateNumber: String? = "",
    val documentMatrix: List<DocumentMatrix>? = null,
    val vccDate: String? = "",
    val states: List<VLDLState> = emptyList()
)
