/*
 * Immutable value grouping four Int fields with two strings; generated equality compares all six
 * fields.
 */
package com.cysaria.alharees.data

data class DraftDeleteConfirmationModel(
    val id: Int,
    val title: Int,
    val mainDescription: Int,
    val bottomDescription: Int,
    val referenceNum: String,
    val sheetType: String,
)
