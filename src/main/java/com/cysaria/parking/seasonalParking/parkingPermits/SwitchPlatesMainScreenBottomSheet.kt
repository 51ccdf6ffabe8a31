package com.cysaria.parking.seasonalParking.parkingPermits

import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardsResponse

/**
 * The sheets that the parking permits screen opens: picking the vehicle to activate on a seasonal
 * card or on a POD permit, and the error of the last request.
 */
sealed class SwitchPlatesMainScreenBottomSheet {
    data class SwitchVehicle(val cardData: SeasonalCardsResponse) : SwitchPlatesMainScreenBottomSheet()
    data class SwitchVehiclePod(val cardData: PodPermitCardObject) : SwitchPlatesMainScreenBottomSheet()
    object ErrorSheet : SwitchPlatesMainScreenBottomSheet()
}
