/*
 * Relative endpoint paths that TransactionHistoryService passes to its Retrofit annotations. They
 * are const val because annotation arguments must be compile-time constants. With no leading
 * slash, Retrofit resolves each path against the client's base URL.
 */
package com.cysaria.transaction_history.network

const val getSalikTransactionHistory = "api-gw/salik-service/recharge/receipts"
const val parkingTicketActivity = "api-gw/parking-service/ticket/new-evs/v2"
const val parkingHistoryTopup = "api-gw/parking-service/topup/history"
const val getMultiStoryTransactionHistory = "api-gw/parking-service/multi-storey-car-park/transaction-history"
const val getTransactionServiceHistories = "api-gw/transaction-history-service/transactions"
const val getTransactionHistoriesSubServices = "api-gw/transaction-history-service/sub-services"
