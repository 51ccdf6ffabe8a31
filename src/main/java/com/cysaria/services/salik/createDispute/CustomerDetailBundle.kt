/*
 * One Serializable value holding the customer's contact and licence details; every field defaults
 * to an empty string or an empty description model.
 */
package com.cysaria.services.salik.createDispute

import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import java.io.Serializable

data class CustomerDetailBundle(
    val customerName: String = "",
    val countryCode: String = "",
    val phoneNumber: String = "",
    val emailAddress: String = "",
    val trafficFileNumber: String = "",
    val selectedDrivingLicense: String = "",
    val selectedEmirateItem: SalikIdDescriptionModel = SalikIdDescriptionModel()
) : Serializable
