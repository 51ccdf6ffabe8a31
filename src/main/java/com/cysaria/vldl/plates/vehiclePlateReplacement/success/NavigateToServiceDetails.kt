/*
 * Supplies navigation options that pop the back stack up to the service-details destination,
 * removing that destination as well.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success

import androidx.navigation.NavOptionsBuilder

import com.cysaria.navigation.ServicesDirection

private object NavigateToServiceDetails : (NavOptionsBuilder) -> Unit {
  override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
    navOptionsBuilder.popUpTo(ServicesDirection.serviceDetails.destination) {
      inclusive = true
    }
  }
}
