/*
 * Carries a name and sponsorType pair, both nullable and null by default.
 */
package com.cysaria.common.dao.vldl.eScooter

data class SponsorUpdatePhoneResponse(

    val name: String? = null ,
    val sponsorType: String? = null

)
