/*
 * Opens a bottom web-view sheet for the guest-mode initial screen. Its URL comes from the
 * ESCOOOTER info-sheet type combined with the language UserManager holds at the moment this body
 * runs.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl

internal val GuestModeInitialInfoSheetContent: @Composable ColumnScope.() -> Unit = {
    val languageSelected = UserManager.instance.language
    val webUrl = InfoSheetType.ESCOOOTER.getWebViewUrl(languageSelected)
    BottomWebViewSheet(
        url = webUrl,
    )
}
