/*
 * Privacy policy content as Arabic and English lists, both defaulting to empty.
 */
package com.cysaria.dashboard.data

data class PrivacyPolicyData(
    val content_AR: List<ContentAR> =  listOf(),
    val content_EN: List<ContentEN> =  listOf()
)
