/*
 * Navigation payload for the payment summary screen: selected fines, acknowledged fee, transaction
 * number and total, all optional.
 */
package com.cysaria.services.navigation.public_transport_fines

import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse

data class PaymentSummaryForPublicTransportFinesViewExtra(
    val selectedFineList : List<PublicFinesResponse>? = null,
    val fineAcknowlegedFee : Double? = null,
    val transactionNumber : String? = null,
    val totalAmount : String? = null
)
