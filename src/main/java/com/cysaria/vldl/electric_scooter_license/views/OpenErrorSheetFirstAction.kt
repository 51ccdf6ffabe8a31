/*
 * A no-argument lambda that does nothing and returns Unit.
 */
package com.cysaria.vldl.electric_scooter_license.views

val OpenErrorSheetFirstAction = { Unit }
