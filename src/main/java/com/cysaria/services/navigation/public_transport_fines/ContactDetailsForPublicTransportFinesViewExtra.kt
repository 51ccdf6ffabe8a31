package com.cysaria.services.navigation.public_transport_fines

import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse

/**
 * Both fields default to null, so a caller may set either one, both or neither.
 */
data class ContactDetailsForPublicTransportFinesViewExtra(
    val selectedFineList: List<PublicFinesResponse>? = null,
    val fineAcknowlegedFee:Double? = null
)
