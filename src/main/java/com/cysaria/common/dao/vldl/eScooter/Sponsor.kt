/*
 * Pairs a sponsor's name with its type, both null when absent.
 */
package com.cysaria.common.dao.vldl.eScooter

data class Sponsor(
    val name: String? = null ,
    val sponsorType: String? = null
)
