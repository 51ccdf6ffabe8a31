/*
 * Six passport and personal strings, none defaulted, so each must be supplied.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class TrpProfileRequestVM(
    val passportNumber:String,
    val passportIssuedCountry:String,
    val icaMapCode:String,
    val passportType:String,
    val birthdate:String,
    val gender:String
)
