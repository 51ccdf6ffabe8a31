/*
 * Pairs an answer's numeric id with its text; both are required.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EScooterAnswer(
    val id: Int,
    val answer: String)
