/*
 * Groups enrolment profile data: rtaUnifiedNo, Arabic and English names, gender, pod, nationality,
 * profession, contact details and language.
 */
package com.cysaria.common.dao.vldl.eScooter

/**
 * Every property defaults to null, so partial data still builds an instance; birthdate stays a
 * plain String.
 */
data class SummaryInfoEnroll(

    val rtaUnifiedNo : Long? = null ,
    val arabicFullName : String? = null ,
    val englishFullName : String? = null ,
    val gender : String? = null ,
    val pod : Boolean? = null ,
    val nationality : Nationality? = null ,
    val professionCode :  String? = null ,
    val birthdate : String? = null ,
    val mobile : String? = null,
    val email : String? = null ,
    val language :  String? = null

)
