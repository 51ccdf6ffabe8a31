/*
 * Holds five text fields for an application request, each defaulting to empty.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class CreateApplicationOtherEmirateRequest(
    var email: String = "",
    var emiCode: String = "",
    var fullNameAr: String = "",
    var fullNameEn: String = "",
    var mobile: String = ""
)
