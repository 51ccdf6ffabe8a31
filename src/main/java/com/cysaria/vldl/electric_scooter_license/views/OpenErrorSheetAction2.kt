package com.cysaria.vldl.electric_scooter_license.views

/**
 * Callback with an empty invoke body; invoking it changes nothing.
 */
internal object OpenErrorSheetAction2 : () -> Unit { override operator fun invoke() { }
}
