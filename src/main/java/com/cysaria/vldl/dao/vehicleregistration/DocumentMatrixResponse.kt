/*
 * Wraps the DocumentMatrix entries, giving an empty list when none are supplied.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class DocumentMatrixResponse(
    val documentMatrix: List<DocumentMatrix> = emptyList()
)
