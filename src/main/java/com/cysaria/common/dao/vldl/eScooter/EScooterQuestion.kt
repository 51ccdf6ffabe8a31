/*
 * Holds one exam question with its group code, an optional image URL and its answer choices.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EScooterQuestion(
    val id: Int,
    val code: String,
    val groupCode: String,
    val question: String,
    val imageUrl: String? = "",
    val escooterTrsAnswers: List<EScooterAnswer>
)
