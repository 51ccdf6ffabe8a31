/*
 * Holds request filters as plain strings; the two date fields default to the same fixed
 * day/month/year string unless callers supply both.
 */
package com.cysaria.common.dao

data class MultiStoryTransactionHistoryRequest(
    val plateCategoryId: String = "",
    val plateCodeId: String = "",
    val plateEmirateId: String = "",
    val plateNumber: String = "",
    val paymentStatus: String = "",
    val fromDate: String = "21/05/2024",
    val toDate: String = "21/05/2024")
