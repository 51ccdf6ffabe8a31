/*
 * Wraps a single application reference number, which cannot be null.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

data class LoadBasketRequest(
    val applicationRefNo: String
)
