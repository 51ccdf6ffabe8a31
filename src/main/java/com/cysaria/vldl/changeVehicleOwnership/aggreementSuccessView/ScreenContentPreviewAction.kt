/*
 * Provides a no-argument callback whose body does nothing when invoked.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

internal val ScreenContentPreviewAction = {

}
