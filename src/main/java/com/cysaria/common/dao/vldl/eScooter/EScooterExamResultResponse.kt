/*
 * Holds one exam result with its score counts, number of trials, start and end dates as strings,
 * and the questions taken.
 */
package com.cysaria.common.dao.vldl.eScooter

/**
 * Every field is nullable, so an explicit null stays null; the 0, empty-string and null defaults
 * apply only when an argument is left out.
 */
data class EScooterExamResultResponse
    (
    val id: Int? = 0,
    val finalResult: String? = "" ,
    val applicationRefNo: String? = "",
    val correctAnswers: Int? = 0,
    val totalQuestions: Int? = 0,
    val numberOfTrials: Int? = 0,
    val examStartDate: String? = "",
    val examEndDate: String? = "",
    val escooterTrsQuestions: List<EscooterTrsQuestion>? = null,
)
