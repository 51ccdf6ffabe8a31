/*
 * Holds plate details as one Serializable value; every field has a default, so TransferArgument()
 * needs no arguments.
 */
package com.cysaria.common.dao.platesService

import java.io.Serializable

data class TransferArgument(
    val plateCategory: String = "",
    val plateId: Int = 0,
    val plateNumber: String = "",
    val representativeType: String = "",
) : Serializable
