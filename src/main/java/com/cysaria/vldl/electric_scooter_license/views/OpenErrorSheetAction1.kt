package com.cysaria.vldl.electric_scooter_license.views

/**
 * No-argument callback whose invoke body is empty, so calling it has no effect.
 */
internal object OpenErrorSheetAction1 : () -> Unit { override operator fun invoke() { }
}
