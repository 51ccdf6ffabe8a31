package com.cysaria.common.dao

/**
 * Dates are kept as raw strings; nothing here parses or checks their format.
 */
data class Document(
    val documentEDMSID: String? = null,
    val documentExpiryDate: String? = null,
    val documentNumber: String? = null,
    val documentStartDate: String? = null,
    val fileName: String? = null,
    val documentType: String? = null
)
