package com.cysaria.vldl.international_driver_license.peronalInformationScreen

/** no-op action for the inner radio button box. */
val RadioButtonBoxInnerAction = {}
