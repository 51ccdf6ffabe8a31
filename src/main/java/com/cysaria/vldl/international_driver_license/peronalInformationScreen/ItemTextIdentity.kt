package com.cysaria.vldl.international_driver_license.peronalInformationScreen

/**
 * Returns the item unchanged by default; reassigning this var changes the display text everywhere.
 */
var ItemTextIdentity: (item: String) -> String = { it }
