/*
 * Records one e-scooter exam attempt: result, score counts, trial count, start date and its
 * questions.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EScooterExam(
    val id: Int,
    val finalResult: String,
    val applicationRefNo: String,
    val correctAnswers: Int,
    val totalQuestions: Int,
    val numberOfTrials: Int,
    val examStartDate: String,
    val escooterTrsQuestions: List<EScooterQuestion>)
