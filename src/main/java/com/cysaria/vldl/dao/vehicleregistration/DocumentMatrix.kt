/*
 * Describes one document entry with its code, file limits and type; mandatory is held as a String,
 * not a Boolean.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.driverinfo.NameData

data class DocumentMatrix(
    val referenceNo: Int,
    val documentCode: String,
    val documentName: ObjectOrStringValue<NameData>? = null,
    val allowedExtensions: String,
    val maxSize: Int,
    val type: String,
    val mandatory: String
)
