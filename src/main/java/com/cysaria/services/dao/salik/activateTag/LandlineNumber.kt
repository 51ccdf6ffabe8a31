/*
 * Implements PhoneNumber and adds a workNumber that the interface does not declare.
 */
package com.cysaria.services.dao.salik.activateTag

class LandlineNumber(
    override val areaCode: String,
    override val countryCode: String,
    override val phoneNumber: String,
    val workNumber: String
) : PhoneNumber
