/*
 * Shows a bottom web-view sheet for the Emirates ID verification info. Its URL is built from the
 * ESCOOOTER info-sheet type and the user's language, which is read from UserManager each time the
 * body runs.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl

internal val EmiratesIDVerificationInfoSheetContent: @Composable ColumnScope.() -> Unit = {
    val languageSelected = UserManager.instance.language
    val webUrl = InfoSheetType.ESCOOOTER.getWebViewUrl(languageSelected)
    BottomWebViewSheet(
        url = webUrl,
    )
}
