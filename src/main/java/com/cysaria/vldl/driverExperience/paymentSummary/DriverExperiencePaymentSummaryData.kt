/*
 * Carries one payment summary's references, total, user email and optional fine amounts.
 */
package com.cysaria.vldl.driverExperience.paymentSummary

data class DriverExperiencePaymentSummaryData (
    val journeyRefNo: String,
    val rtaPaymentReference: String,
    val invoiceNumber: String,
    val totalAmount: Double,
    val userEmail: String,
    val certificateFinesAmount: Double?,
    val generalFinesAmount: Double?
)
{
    /**
     * A null reference becomes an empty string; every other field is blank or 0.0.
     */
    constructor(rtaPaymentReference: String?): this ("",rtaPaymentReference ?: "","",0.0,"",0.0,0.0)
}
