/*
 * Holds nullable string references for a payment confirmation request; implementing Serializable
 * lets instances pass through Java serialization.
 */
package com.cysaria.vldl.plates.models.purchasePlate.request

import java.io.Serializable

data class ConfirmPaymentPlateReq(
     val basketReferenceNo: String? = null,
     val responseToken: String? = null,
     val applicationRefNo: String? = null,
     val rtaPaymentReference: String? = null,
     val sptrn: String? = null,
) : Serializable
