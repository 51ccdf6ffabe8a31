/*
 * Builds the info-sheet web address for an InfoSheetType and shows it in a non-draggable modal
 * bottom sheet. JvmName places these top-level members in the JVM class InfoSheetTypeKt.
 */
@file:JvmName("InfoSheetTypeKt")

package com.cysaria.common.utils.vldl

import androidx.compose.runtime.Composable
import com.cysaria.common.bottomsheet.AppModalBottomSheet
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.manager.usermanager.UserManager

private const val baseUrl: String = "https://content.example:8443/gc/MFPGatherContent/"
private const val queryParams: String = "&date=1697145180.315611&version=8.9.4&app=Example_App"

/**
 * Built from value, not parentValue, so RenewFromReplaceVehicleLicense yields "221".
 */
val InfoSheetType.serviceCode get() = value.toString()

@Composable()
fun ServiceInfoBottomSheet(
    infoSheetType: InfoSheetType,
    isSheetVisible: Boolean,
    onSheetDismissed: () -> Unit
) {

    AppModalBottomSheet(
        isDraggable = false,
        isSheetVisible = isSheetVisible,
        onSheetDismissed = onSheetDismissed
    ) {
        BottomWebViewSheet(
            url = infoSheetType.getWebViewUrl(),

        )
    }
}

/**
 * The language defaults to the user's current language and falls back to "en" when null. For
 * example, Fines in "ar" gives ?serviceId=1060&language=ar, followed by the fixed query
 * parameters.
 */
fun InfoSheetType.getWebViewUrl(language: String? = UserManager.instance.language) =
    baseUrl + "?serviceId=${value}&language=${language ?: "en"}$queryParams"
