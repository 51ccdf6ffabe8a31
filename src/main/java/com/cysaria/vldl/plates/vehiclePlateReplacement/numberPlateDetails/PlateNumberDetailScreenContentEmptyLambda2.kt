package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

/**
 * No-op callback used by PlateNumberDetailScreenContent.
 *
 */
private object PlateNumberDetailScreenContentEmptyLambda2: Function0<Unit> {
    override fun invoke() = Unit
}
