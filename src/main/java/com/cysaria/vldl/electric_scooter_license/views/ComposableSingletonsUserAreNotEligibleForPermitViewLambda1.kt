/*
 * Fills a column-scoped slot with a bottom web-view sheet. Its URL comes from the ESCOOOTER info
 * sheet type, resolved for the language of the current UserManager instance.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl

internal val UserAreNotEligibleForPermitViewLambda1: @Composable ColumnScope.() -> Unit = {
    BottomWebViewSheet(
        InfoSheetType.ESCOOOTER.getWebViewUrl(
            language = UserManager.getInstance().language
        )
    )
}
