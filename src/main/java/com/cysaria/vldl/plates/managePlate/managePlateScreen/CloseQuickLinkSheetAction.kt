/*
 * A no-argument callback that tells the view model to close the quick-link sheet, passing no
 * value.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys

private class CloseQuickLinkSheetAction(private val viewModel: ManagePlateViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(ManagePlateKeys.OnCloseQuickLinkSheet, null)
    }
}
