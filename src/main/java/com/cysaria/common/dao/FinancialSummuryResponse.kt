/*
 * Mutable account summary whose fields are all nullable Strings defaulting to empty text.
 */
package com.cysaria.common.dao

data class FinancialSummuryResponse(
    var accountId: String? = "",
    var customerName: String? = "",
    var accountBalance: String? = "",
    var lastTopupBalance: String? = "",
    var lastTopupDate: String? = "",
    var accountCreationDate: String? = ""

)
