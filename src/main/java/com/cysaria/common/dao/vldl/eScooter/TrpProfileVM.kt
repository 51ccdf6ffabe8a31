/*
 * Pairs summary and customer details; both are optional and default to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class TrpProfileVM(
    val summaryInfo: SummaryInfo? = null,
    val customerInfo: CustomerInfoVisitorDetail? = null,
)
