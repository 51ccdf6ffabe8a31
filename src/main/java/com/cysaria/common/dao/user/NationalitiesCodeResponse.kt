/*
 * Holds one nationality's id, name, two-letter code, mobile code and allowed mobile lengths as
 * mutable fields.
 */
package com.cysaria.common.dao.user

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class NationalitiesCodeResponse(
    var nationalityId : String = "",
    var name : String? = "",
    var alphaTwoLetterCode:String? = "" ,
    var countryMobileCode:String? = "",
    var mobileLength : List<Int>? = emptyList()
){
    override fun toString(): String {
        return "NationalitiesCodeResponse(nationalityId=$nationalityId, name=$name, alphaTwoLetterCode=$alphaTwoLetterCode, " +
                "countryMobileCode=$countryMobileCode, mobileLength=$mobileLength)"
    }
}
