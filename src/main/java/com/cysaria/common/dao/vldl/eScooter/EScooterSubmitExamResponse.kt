/*
 * Holds an exam-submission reply: a reference number, the active phase, related phases and
 * participants, and customer details, with the last three nullable.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EScooterSubmitExamResponse(
    val type: String = "" ,
    val referenceNo: String = "",
    val activePhase: String = "",
    val relatedPhases: List<RelatedPhase>? = null,
    val relatedParticipants: List<RelatedParticipant>? = null ,
    val customerInfo: CustomerInfo? = null

)
