/*
 * Holds a question with its codes and text; the answer list defaults to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EscooterTrsQuestion(
    val id: Int? = 0,
    val code: String? = "",
    val groupCode: String? = "",
    val question: String? = "",
    val escooterTrsAnswers: List<EscooterTrsAnswer>? = null
)
