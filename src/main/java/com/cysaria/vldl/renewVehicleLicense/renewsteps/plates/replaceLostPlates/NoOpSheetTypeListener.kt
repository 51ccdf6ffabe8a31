/*
 * Sheet type listener that ignores every value it receives.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

private object NoOpSheetTypeListener : (RenewVLChoosePlateSheetType) -> Unit {
    override fun invoke(it: RenewVLChoosePlateSheetType) {}
}
