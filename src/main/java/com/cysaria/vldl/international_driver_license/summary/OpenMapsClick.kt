/*
 * Click callback that opens the selected centre's map URL via openMaps; a null centre or null URL
 * makes it a no-op.
 */
package com.cysaria.vldl.international_driver_license.summary

import android.content.Context
import com.cysaria.vldl.dao.internationalDriver.centre.ResponseCollectionCentreItem

internal class OpenMapsClick(
    private val selectedCenter: ResponseCollectionCentreItem?, private val context: Context
) : () -> Unit {
    override fun invoke() {
        selectedCenter?.mapUrl?.let { openMaps(it, context) }
    }

}
