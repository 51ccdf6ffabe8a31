/*
 * Holds a raw JSON string with one happinessMeter object, the shape TollDeleteVehicleResponse
 * reads; JvmName sets the Java class name.
 */
@file:JvmName("TollDeleteVehicleResponseKt")

package com.cysaria.services.dao.salik.activateTag

val mockTollDeleteVehicleResponse = """{
  "happinessMeter": {
    "transactionID": "",
    "serviceCode": 3960,
    "serviceDescription": "Remove vehicle from Salik account",
    "gessenabled": false
  }
}"""
