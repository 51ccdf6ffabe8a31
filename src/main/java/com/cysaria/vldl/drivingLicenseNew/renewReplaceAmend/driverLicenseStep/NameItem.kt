/*
 * Holds an integer id paired with a name string.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

data class NameItem(
    val id:Int,
    val name:String,
)
