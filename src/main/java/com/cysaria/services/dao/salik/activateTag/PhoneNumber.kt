/*
 * Exposes a phone's country code, area code and number, none of them nullable.
 */
package com.cysaria.services.dao.salik.activateTag

interface PhoneNumber {
    val countryCode: String
    val areaCode: String
    val phoneNumber: String
}
