/*
 * Defines a no-op callback that accepts any CommonEvent and ignores it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import com.cysaria.common.events.CommonEvent

private val CountryDetailsEventCallback: (CommonEvent) -> Unit = { _ -> }
