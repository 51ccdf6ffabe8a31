/*
 * Holds two constant JSON strings: a vehicle request body with every value quoted, and a success
 * reply.
 */
package com.cysaria.services.dao.salik.activateTag

val mockJsonDubaiVehicleRequest = """{
    "chassisNo": "1C4BJWAG8FL640081",
    "vehicleCategoryId": "1",
    "vehicleColorId": "28",
    "vehicleMakeId": "25",
    "vehicleModelId": "226",
    "vehicleYear": "2015"
}"""

val mockJsonDubaiVehicleResponse =
    """{"responseCode":"1801_01","responseDescription":"Success"}"""
