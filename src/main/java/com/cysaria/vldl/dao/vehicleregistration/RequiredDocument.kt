/*
 * Describes one document with its reference, type, optional rejection reason, document matrix link
 * and content.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.driverinfo.NameData

/**
 * Text fields default to an empty string and the other fields to null, so a bare constructor call
 * works.
 */
data class RequiredDocument(
    val referenceNo: String? = "",
    val documentType: String? = "",
    val rejectionReason: ObjectOrStringValue<NameData>? = null,
    val documentMatrixRefNo: Int? = null,
    val documentInfo: DocumentMatrix? = null,
    val content : String? = ""
)
