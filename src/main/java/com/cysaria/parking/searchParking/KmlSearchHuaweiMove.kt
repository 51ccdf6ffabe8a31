/*
 * Builder step flagging that the Huawei map camera has moved.
 */
package com.cysaria.parking.searchParking

internal object KmlSearchHuaweiMove : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.isHuaweiMapMove = true
    }
}
