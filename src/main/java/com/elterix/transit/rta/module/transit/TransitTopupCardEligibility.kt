package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/**
 * Whether the card read may be topped up; description is the backend's reason shown when it may not.
 */
data class TransitTopupCardEligibility(
    val isEligible: Boolean?,
    val description: String?
) : TransitBean
