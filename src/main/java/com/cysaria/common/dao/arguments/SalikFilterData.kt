/*
 * Serializable filter values: a date range and two string lists, all empty by default.
 */
package com.cysaria.common.dao.arguments

import java.io.Serializable

data class SalikFilterData(
    val dateFrom:String ="",
    val dateTo:String ="",
    val filteredPaymentStatusList:List<String> = emptyList(),
    val transactionTypeList:List<String> = emptyList()
):Serializable
