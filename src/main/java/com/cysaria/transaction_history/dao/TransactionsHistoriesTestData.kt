/*
 * Builds a fixed sample transaction-history response for tests or previews. Each read of the
 * getter wraps a list of five transactions, covering E_PAY success, failed and initiate, and
 * APPLE_PAY success and failed. The transactions share every other field.
 */
package com.cysaria.transaction_history.dao

/**
 * A getter rather than a stored value, so every access builds a new response and list.
 */
internal val transactionsHistoriesResponseTestData
    get() = TransactionsHistoriesResponse(
        content = generateTestTransactionsServiceList()
    )

private fun generateTestTransactionsServiceList(): List<TransactionService> {
    return listOf(
        getTestTransaction(PaymentTypeFilterEnum.E_PAY.key, TransactionStatusFilterEnum.SUCCESS.key),
        getTestTransaction(PaymentTypeFilterEnum.E_PAY.key, TransactionStatusFilterEnum.FAILED.key),
        getTestTransaction(PaymentTypeFilterEnum.E_PAY.key, TransactionStatusFilterEnum.INITIATE.key),
        getTestTransaction(PaymentTypeFilterEnum.APPLE_PAY.key, TransactionStatusFilterEnum.SUCCESS.key),
        getTestTransaction(PaymentTypeFilterEnum.APPLE_PAY.key, TransactionStatusFilterEnum.FAILED.key)
    )
}

/**
 * Only the payment type key and the status key vary, so the records differ in just those two
 * fields.
 */
private fun getTestTransaction(activityType: String, transactionStatus: String): TransactionService =
    TransactionService(
        sptrn = "VRSJ2804E0000000219046220",
        activityType = activityType,
        amount = "120",
        serviceAccountId = "AVSC",
        transactionStatus = transactionStatus,
        transactionTimeStamp = "2024-08-29 10:19:32.477",
        channelCode = "RTA_ONE",
        serviceId = "Vehicle technical report",
        beneficiaryType = "Individual",
        paymentRespToken = "TOKEN123456789"
    )
