/*
 * Holds an address as nullable code and description pairs for area, city and emirate, plus
 * addressTypeCode, phone and poBox; every field defaults to null.
 */
package com.cysaria.dao

data class HomeAddress(
    var addressTypeCode: String? = null,
    var areaCode: String? = null,
    var areaDescription: String? = null,
    var cityCode: String? = null,
    var cityDescription: String? = null,
    var emirateCode: String? = null,
    var emirateDescription: String? = null,
    var phone: String? = null,
    var poBox: String? = null
)
