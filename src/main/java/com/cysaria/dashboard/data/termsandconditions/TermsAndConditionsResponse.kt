/*
 * A terms-and-conditions entry in which every field is nullable and defaults to null.
 */
package com.cysaria.dashboard.data.termsandconditions

data class TermsAndConditionsResponse(
    val title: String? = null,
    val groupId: Int? = null,
    val groupName: String? = null,
    val content: String? = null
)
