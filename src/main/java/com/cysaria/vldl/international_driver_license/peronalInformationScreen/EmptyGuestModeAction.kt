package com.cysaria.vldl.international_driver_license.peronalInformationScreen

/**
 * A do-nothing default; replacing this var swaps the action globally.
 */
var EmptyGuestModeAction: () -> Unit = {  }
