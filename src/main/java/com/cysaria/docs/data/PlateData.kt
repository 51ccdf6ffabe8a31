/*
 * Same shape as ParkingData with ownerName instead of plate, and likewise compared by identity.
 */
package com.cysaria.docs.data

class PlateData (var ownerName:String, var permitNumber:String, var issueDate:String, var expiryDate:String, var primaryVehicle:String, var status:String)
