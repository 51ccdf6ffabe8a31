/*
 * Composable mapper that labels a plate source by returning its name property unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.GetFinePlateSource

private object EmiratesNameContent : @Composable (GetFinePlateSource) -> String {
    @Composable
    override fun invoke(it: GetFinePlateSource): String = it.name

}
