/*
 * Builds fixed test instances of the invoice summary and its payment items, with defaults that
 * callers override to vary the item lists.
 */
package com.cysaria.common.dao.vldl

/**
 * The defaults give two certificate items of 100.1 each and three fine items of 100.0; passing
 * empty lists makes the summary expose certificateDetails or finesDetails as null.
 */
fun getDrivingLicenseInvoiceSummaryResponseTestData(
    certificateDetails: List<PaymentItemDetailsResponse> = getPaymentItemDetailsResponseListTestData(
        2,
        "Certificate details",
        100.1
    ), finesDetails: List<PaymentItemDetailsResponse> = getPaymentItemDetailsResponseListTestData(3, "Fine details")
): DrivingLicenseInvoiceSummaryResponse {
    // transactionAmount is kept as a string, so totalAmountDue parses it to 100.5, separately from
    // the item amounts.
    return DrivingLicenseInvoiceSummaryResponse(
        journeyRefNo = "APP789",
        rtaPaymentReference = "PAY123456",
        invoiceNumber = "inv1234",
        transactionAmount = "100.5",
        invoice = InvoiceDetailsResponse(
            payerDetails = PayerDetailsResponse(
                email = "payer@example.com",
                mobileNumber = "+1234567890"
            ),
            certificateDetails = certificateDetails, finesDetails = finesDetails
        )
    )
}

fun getPaymentItemDetailsResponseListTestData(
    count: Int = 3,
    description: String = "Fine details",
    amountDue: Double = 100.toDouble(),
) = (0 until count).map {

    // Each item is numbered by its index, so count 3 with "Fine details" gives "Fine details 0" to
    // "Fine details 2", all with the same amountDue.
    getPaymentItemDetailsResponseTestData(amountDue).copy(description = "$description $it")
}

fun getPaymentItemDetailsResponseTestData(
    amountDue: Double = 100.toDouble(),
) = PaymentItemDetailsResponse(
    sourceSystemCode = "SYS123",
    description = "Service Description",
    amountDue = amountDue,
    addedDescription = "Service Added Description"
)
