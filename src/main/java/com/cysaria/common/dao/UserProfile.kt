/*
 * Holds a user's profile, with mostly nullable string fields defaulting to empty, plus helpers
 * that build a display name and check whether a service entry mentions SALIK.
 */
package com.cysaria.common.dao

data class UserProfile(
    val username: String? = "",
    val firstName: String? = "",
    val middleName: String? = "",
    val lastName: String? = "",
    val email: String? = "",
    val phoneNumber: String? = "",
    val mobileNumber: String? = "",
    val title: String? = "",
    val nationality: String? = "",
    val preferredCommunicationMode: String? = "",
    val serviceRelatedInfo: List<String> = listOf(),
    val companyName: String? = "",
    val trafficNumber: String? = null,
    val image: String? = null,
    val titleId: Int? = null,
    val nationalityId: Int? = null,
    val isMobileVerified: String? = null,
    val emiratesId: String? = "",
    val linkedUAE: Boolean? = false,
    var uaePassUserType: String? = null
) {
    /**
     * A null part is rendered as the text "null", so firstName "Ana" and lastName null give "Ana
     * null".
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }

    // True when any service entry mentions SALIK
    fun isLinkedToSalik(): Boolean {
        // The match is a case-sensitive substring test, and an empty list gives false.
        return serviceRelatedInfo.any { it.contains("SALIK") }
    }
}
