/*
 * Immutable holder for a type, reference number, active phase, related phases and participants,
 * customer info, licence flag and permit details; every field has a default.
 */
package com.cysaria.common.dao.vldl.eScooter

import androidx.annotation.Keep

@Keep
data class ValidateLoginUserForIssueEScooterPermit(
    val type: String?="",
    val referenceNo: String?="",
    val activePhase: String?="",
    val relatedPhases: List<RelatedPhase>? = null,
    val relatedParticipants: List<RelatedParticipant>?=null,
    val customerInfo:  CustomerInfoVisitor ?=null,
    val hasDrivingLicense:Boolean=false,
    val scooterPermit: PermitDetails?= null
)
