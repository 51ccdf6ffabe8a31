/*
 * Serializable summary of a person's identity and contact details; every field is nullable and
 * defaults to null, so partial payloads still build.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class SummaryInfo(
    val rtaUnifiedNo : Long?=null,
    val fullName : String?=null,
    val arabicFullName : String?=null,
    val englishFullName : String?=null,
    val gender : String?=null,
    val pod: Boolean?=null,
    val nationality: Nationality?=null,
    val professionCode : String?=null,
    val birthdate:String?=null,
    val email:String?=null,
    val mobile:String?=null,

    ): Serializable
