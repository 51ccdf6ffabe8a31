/*
 * Private singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

private object PlateNumberDetailScreenContentEmptyLambda1: Function0<Unit> {
    override fun invoke() = Unit
}
