/*
 * Holds eight mutable strings; as a data class, equals, hashCode and copy cover every field.
 */
package com.cysaria.docs.data

data class VehicleData(
    var imageFront:String, var imageBack:String, var plate:String, var licenseNumber:String, var issueDate:String, var expiryDate:String, var permittedVehicle:String, var placeIssue:String
)
