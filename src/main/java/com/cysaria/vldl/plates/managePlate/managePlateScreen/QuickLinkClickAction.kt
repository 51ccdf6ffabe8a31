/*
 * A quick-link callback that forwards the tapped plate to the action handler under the
 * OnQuickLinkClick key, so the handler knows which plate was chosen.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys

internal class QuickLinkClickAction(
    private val onAction: Function2<ManagePlateKeys, Any?, Unit>,
) : (PlatesInfo) -> Unit {
    override fun invoke(it: PlatesInfo) {
        onAction(ManagePlateKeys.OnQuickLinkClick, it)
    }
}
