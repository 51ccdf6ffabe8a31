/*
 * Guest OTP info sheet body: it reads the current language from UserManager and builds the
 * ESCOOOTER web-view URL from it. It then hands that URL to BottomWebViewSheet, so the content
 * follows the stored language.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl

internal val GuestOTPInfoSheetContent: @Composable ColumnScope.() -> Unit = {
    val languageSelected = UserManager.instance.language
    val webUrl = InfoSheetType.ESCOOOTER.getWebViewUrl(languageSelected)
    BottomWebViewSheet(
        url = webUrl,
    )
}
