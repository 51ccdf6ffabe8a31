/*
 * A singleton builder action that selects the Vehicle role with the Replace service; it holds no
 * state, so one instance serves every call.
 */
package com.cysaria.services

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType

internal object VehicleLostLicenseAction : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        builder.apply {
            role = LicenceServiceRole.Vehicle
            service = LicenceServiceType.Replace
        }
    }
}
