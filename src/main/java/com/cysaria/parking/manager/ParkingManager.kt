/*
 * Keeps one ParkingManager per process, built on first access through Holder; its payment strings
 * start empty, and setOneSignalId writes a global object rather than the instance.
 */
package com.cysaria.parking.manager

class ParkingManager private constructor() {

    var transactionToken: String = ""
    var amount: String = ""
    var accountNumber: String = ""

    fun setOneSignalId(oneSignalId: String?) {
        OneSignalIdManager.oneSignalId = oneSignalId
    }

    object OneSignalIdManager {
        var oneSignalId: String? = null
    }


    companion object {
        fun getInstance(): ParkingManager = instance

        @get:JvmName("instanceValue")
        val instance: ParkingManager by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = ParkingManager()
    }


}
