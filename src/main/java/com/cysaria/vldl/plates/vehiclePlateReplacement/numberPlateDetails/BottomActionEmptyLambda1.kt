package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

/**
 No-op callback used by BottomAction.
 @suppress
 */

private object BottomActionEmptyLambda1: Function0<Unit> {
    /**
     * Returns Unit and ignores every call, so BottomAction can take a callback that does nothing.
     */
    override fun invoke() = Unit
}
