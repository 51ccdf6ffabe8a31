/*
 * Holds the references, amount and contact details used when choosing a payment method.
 */
package com.cysaria.vldl.navigation.vehicleReport

data class VehicleReportSelectPaymentMethodScreenExtra(
    val applicationRefNo: String,
    val rtaPaymentReference: String,
    val amount: Double,
    val spTrn: String,
    val userEmail: String,
    val userMobileNumber: String
) {
    /**
     * A null reference becomes an empty string. All other fields are empty or 0.0.
     */
    constructor(
        rtaPaymentReference: String?
    ) : this(
        "",
        rtaPaymentReference ?: "",
        0.0,
        "",
        "",
        ""
    )
}
