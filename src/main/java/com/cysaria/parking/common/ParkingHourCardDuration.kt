/*
 * Click handler for one tariff duration: invoking it sends a ComponentChangedEvent keyed by the
 * OnClickParkingDuration name, with the tariff's duration as a string.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.parking.dao.parking.ZoneTariff

internal class ParkingHourCardDuration(
  private val events: Function1<CommonEvent, Unit>,
  private val item: ZoneTariff,
) : Function0<Unit> {
  override fun invoke() {
    events.invoke(CommonEvent.ComponentChangedEvent(SearchParkingKeys.OnClickParkingDuration.name, item.duration.toString()))
  }
}
