/*
 * Exam submission: a reference number plus answers that map string keys to Int values.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class EScooterSubmitExamRequest(
    val applicationRefNo: String ="",
    val questionAnswer: Map<String, Int>,
)
