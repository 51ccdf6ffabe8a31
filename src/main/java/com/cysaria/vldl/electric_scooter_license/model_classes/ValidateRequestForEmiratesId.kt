/*
 * Carries an ID number and its expiry date, both as Strings, compared by value.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

data class ValidateRequestForEmiratesId(
    val nationalId:String,
    val nationalIdExpiryDate:String,
)
