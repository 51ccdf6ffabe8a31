/*
 * Holds a profile record in which every field is nullable and defaults to null, so any subset of
 * values can be passed, even none.
 */
package com.cysaria.common.dao.vldl.eScooter

/**
 * Dates stay plain strings, and nothing here parses them.
 */
data class ProfileResponse constructor(
    val createdBy: String? =null,
    val createdDate: String?  =null,
    val lastModifiedBy: String?  =null,
    val lastModifiedDate: String?  =null,
    val id: Long?  =null,
    val individualProfileDocument : IndividualProfileDocument?  =null,
    val rtaId: String?  =null,
    val tcnFeesCollected: Boolean?  =null,
    val issuedBySourceSystem: String?  =null,
    val lastValidationDate: String?  =null,
    val mobileValidationDate: String?  =null,
    val authorityId: Int?  =null,
    val syncEntityId: Long?  =null,
    val activationNotificationSent: Boolean?  =null,
)
