/*
 * Holds a single rtaUnifiedNo string, which callers may omit to take the default.
 */
package com.cysaria.services.dao.salik.fines

data class GetTrafficFineCount(
    val rtaUnifiedNo: String = "",
)
