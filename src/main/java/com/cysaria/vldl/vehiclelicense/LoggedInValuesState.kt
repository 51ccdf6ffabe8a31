/*
 * Records the login flag in DeliveryManager and derives the step count from it and the vehicle
 * list size.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.vldl.manager.DeliveryManager

internal class LoggedInValuesState(private val userLoggedIn: Boolean) : (RenewReplaceVehicleState.Builder) -> Unit {
	override fun invoke(builder: RenewReplaceVehicleState.Builder) {
		builder.run {
			DeliveryManager.instance.isUserLoggedIn = userLoggedIn
			// Only a logged-in user with at most one vehicle gets 2, and every other combination
			// gets 3.
			numberOfSteps = if (userLoggedIn && VehicleManager.getInstance().vehicleList.size > 1 || !userLoggedIn && VehicleManager.getInstance().vehicleList.size <= 1) 3
			else if (userLoggedIn && VehicleManager.getInstance().vehicleList.size <= 1) 2
			else 3
		}
	}
}
