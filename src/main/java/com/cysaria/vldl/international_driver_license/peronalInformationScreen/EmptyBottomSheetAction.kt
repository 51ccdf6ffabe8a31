/*
 * Holds a callback that does nothing; as a top-level var, reassigning it changes it for every
 * reader.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

var EmptyBottomSheetAction: () -> Unit = {}
