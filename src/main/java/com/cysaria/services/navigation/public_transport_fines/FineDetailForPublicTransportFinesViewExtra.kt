/*
 * Navigation payload that wraps an optional fine-list response and defaults to null when omitted.
 */
package com.cysaria.services.navigation.public_transport_fines

import com.cysaria.services.dao.public_transport_fine.GetFineListForPublicTransportFineResponse

data class FineDetailForPublicTransportFinesViewExtra(
    val fineList : GetFineListForPublicTransportFineResponse? = null
)
