package com.cysaria.vldl.international_driver_license.peronalInformationScreen

/** no-op action. */
val NoOpAction = {}
