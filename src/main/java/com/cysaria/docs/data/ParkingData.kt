/*
 * Holds six mutable strings; as a plain class, equality compares identity, not contents.
 */
package com.cysaria.docs.data

class ParkingData (var plate:String, var permitNumber:String, var issueDate:String, var expiryDate:String, var primaryVehicle:String, var status:String)
