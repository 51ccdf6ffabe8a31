/*
 * Carries an emiratesID and a customerTypeID, both required non-null strings.
 */
package com.cysaria.parking.dao.parking

data class GetRequiredDocumentRequest(
    val emiratesID: String,
    val customerTypeID: String,
)
