/*
 * Implements PhoneNumber with only the three interface values and nothing extra.
 */
package com.cysaria.services.dao.salik.activateTag

class MobileNumber(
    override val areaCode: String,
    override val countryCode: String,
    override val phoneNumber: String,
) : PhoneNumber
