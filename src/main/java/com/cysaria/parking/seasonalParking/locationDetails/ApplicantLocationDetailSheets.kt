/*
 * Closed set of sheets for the location details; PermissionRequireSheet carries a nullable deny
 * flag, ErrorSheet a message.
 */
package com.cysaria.parking.seasonalParking.locationDetails

sealed class ApplicantLocationDetailSheets {
    object LocationType : ApplicantLocationDetailSheets()
    data class PermissionRequireSheet(val isPermanentlyDeny:Boolean?=null) : ApplicantLocationDetailSheets()
    data class ErrorSheet(val message: String): ApplicantLocationDetailSheets()

}
