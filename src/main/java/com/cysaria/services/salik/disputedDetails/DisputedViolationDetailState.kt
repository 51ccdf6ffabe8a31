/*
 * Immutable screen state holding a loading flag, the dispute-number text and an optional search
 * response, all defaulting to empty.
 */
package com.cysaria.services.salik.disputedDetails

import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse

data class DisputedViolationDetailState(
    val loading: Boolean = false,
    val disputeNumberTF: String = "",
    val searchByDisputeNumResponse: SearchByDisputeNumberResponse? = null
)
