/*
 * Describes one document with six string fields, each nullable and defaulting to null, so any
 * subset can be set; dates stay unparsed text.
 */
package com.cysaria.parking.dao.parking

data class Document(
    val documentEDMSID: String? = null,
    val documentExpiryDate: String? = null,
    val documentNumber: String? = null,
    val documentStartDate: String? = null,
    val fileName: String? = null,
    val documentType: String? = null
)
