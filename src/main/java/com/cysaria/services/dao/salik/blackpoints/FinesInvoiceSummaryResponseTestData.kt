/*
 * Builds test fixtures: a response with a summary, payer, payment details and a flat fines list, a
 * finished model in the grouped shape, and numbered item lists used by both. The file-level
 * JvmName sets the Java facade class name to FinesInvoiceSummaryResponseKt.
 */
@file:JvmName("FinesInvoiceSummaryResponseKt")

package com.cysaria.services.dao.salik.blackpoints

import com.cysaria.common.dao.vldl.PayerDetailsResponse
import com.cysaria.common.dao.vldl.PaymentItemDetailsResponse
import com.cysaria.common.dao.vldl.getPaymentItemDetailsResponseTestData

/**
 * The grouped lists and knowledge fees are null, so only the flat mapping has data. Pass null for
 * finesDetails to test a response with no items. The default supplies three items.
 */
fun getFinesInvoiceSummaryResponseTestData(
    finesDetails: List<PaymentItemDetailsResponse>? = getPaymentItemDetailsResponseListTestData()
): FinesInvoiceSummaryResponse {
    return FinesInvoiceSummaryResponse(
        sptrn = "",
        invoiceSummary = InvoiceSummary(
            applicationReferenceNo = "APP789",
            invoiceNumber = "inv1234",
            totalAmountDue = 300.0
        ),
        payerDetails = PayerDetailsResponse(
            email = "payer@example.com",
            mobileNumber = "+1234567890"
        ),
        paymentDetails = PaymentDetails(
            rtaPaymentReference = "PAY123456"
        ),
        paymentItemDetails = finesDetails,
        groupedPaymentItemDetails = null,
        // Knowledge Fees
        knowledgeFees = null
    )
}

/**
 * Builds the model directly in the shape the grouped mapping produces. The "${2}" template yields
 * "2 …", which matches the count prefix, and items use their added description. Item amounts add
 * up to the total: 2×100.0 + 100.3 + 100.0 + 100.2 = 500.5.
 */
fun getFinesInvoiceSummaryResponseTestDataV2(): FinesInvoiceSummaryModel {
    return FinesInvoiceSummaryModel(
        sptrn = "",
        journeyRefNo = "APP789",
        totalAmountDue = 500.5,
        rtaPaymentReference = "PAY123456",
        // Fines
        groupedPaymentItemDetails = listOf(
            GroupedPaymentItemDetailsResponse(
                code = "Code 1",
                description = "${2} Dubai Police",
                paymentItemDetails = getPaymentItemDetailsResponseListTestData(
                    count = 2,
                    description = "Dubai Police",
                    useAddedDescription = true,
                    amountDue = 100.0
                ),
            ),
            GroupedPaymentItemDetailsResponse(
                code = "Code 2",
                description = "${1} Salik Police",
                paymentItemDetails = getPaymentItemDetailsResponseListTestData(
                    count = 1,
                    description = "Salik Police",
                    useAddedDescription = true,
                    amountDue = 100.3
                ),
            ),
            GroupedPaymentItemDetailsResponse(
                code = "Code 3",
                description = "${1} Abu Dhabi Authority",
                paymentItemDetails = getPaymentItemDetailsResponseListTestData(
                    count = 1,
                    description = "Abu Dhabi Authority",
                    useAddedDescription = true,
                    amountDue = 100.0
                ),
            )
        ),
        // Knowledge Fees
        knowledgeFees = getPaymentItemDetailsResponseListTestData(
            count = 1,
            description = "Innovation & knowledge fee for fines",
            useAddedDescription = false,
            amountDue = 100.2
        )
    )
}

/**
 * The list index is appended to each text. With the defaults, the items read "Fine details 0" to
 * "Fine details 2", with added descriptions "Added Fine details 0" onward.
 */
fun getPaymentItemDetailsResponseListTestData(
    count: Int = 3,
    description: String = "Fine details",
    useAddedDescription: Boolean = false,
    amountDue: Double = 100.0
) = List(count) {
    // Each item starts from the shared single-item fixture with the given amount, then its text
    // fields and flag are overwritten.
    getPaymentItemDetailsResponseTestData(
        amountDue = amountDue
    ).copy(
        description = "$description $it",
        addedDescription = "Added $description $it",
        useAddedDescription = useAddedDescription
    )
}
