package com.cysaria.vldl.international_driver_license.peronalInformationScreen

/**
 * Identity mapping for option text; replacing this var alters it globally.
 */
var OptionTextIdentity: (String) -> String = { it }
