/*
 * Models a sheet that can only be an error carrying its message.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails

sealed class ContactDetailSheets {
    data class ErrorSheet(val message: String) : ContactDetailSheets()
}
