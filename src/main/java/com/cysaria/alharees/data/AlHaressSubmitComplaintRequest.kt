/*
 * Immutable value holding one complaint submission, with ids, dates and contact details all as
 * plain strings and two Boolean flags.
 */
package com.cysaria.alharees.data

/**
 * Attachments and witnesses default to empty lists when omitted, yet their nullable types still
 * accept an explicit null.
 */
data class AlHaressSubmitComplaintRequest(
    val agencyId: String,
    val attachments: List<String>? = emptyList(),
    val complainedWhen: String,
    val complainerEmail: String,
    val complainerMobile: String,
    val complainerName: String,
    val complaintDetails: String,
    val complaintPlaceDetails: String,
    val compliantPlaceId: String,
    val confidential: Boolean,
    val departmentId: String,
    val oldComplaintPlace: String,
    val reportAgainstMail: String,
    val reportAgainstMobile: String,
    val reportAgainstName: String,
    val sectionId: String,
    val submittedBefore: Boolean,
    val witnesses: List<Witnesse>? = emptyList(),
)
