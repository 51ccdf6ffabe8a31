/*
 * Holds a single caseNumber, which is kept as a String rather than a number.
 */
package com.cysaria.alharees.data

data class MadinaTiCreateCaseResponse(
    val caseNumber: String
)
