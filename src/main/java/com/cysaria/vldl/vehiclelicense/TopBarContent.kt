/*
 * Composable body for the screen's top bar. It builds the title from DeliveryManager's license
 * service and role, and adds a subtitle only for vehicle replacement. It sends the back icon to
 * NavigateBackClick and the info icon to a remembered OpenWebViewSheetClick, then draws
 * RtaTopBarWithLeftAndRightIcon. Like the content slot, it skips itself when allowed and emits
 * trace events while tracing is on.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.manager.DeliveryManager

internal class TopBarContent(
    private val state: State<RenewReplaceVehicleState>,
    private val showWebViewSheet: MutableState<Boolean>,
    private val navController: NavController,
    private val viewModel: MainRenewVehicleViewModel
) : Function2<Composer, Int, Unit> {
    @Suppress("DEPRECATION")
    override fun invoke(p1: Composer, p2: Int) {
        if (((p2 and 11 == 2) && p1.skipping)) {
            p1.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                400520113,
                p2,
                -1,
                "com.cysaria.vldl.vehiclelicense.MainRenewReplaceVehicleLicenseScreen.<anonymous>.<anonymous> (MainRenewReplaceVehicleLicenseScreen.kt:190)"
            )
        }

        // getTitle picks a string resource id for the current service and role, and stringResource
        // turns it into text.
        val topBarTitle = stringResource(
            getTitle(
                DeliveryManager.instance.licenseService,
                DeliveryManager.instance.role
            ), p1, 0
        )
        val iconId = R.drawable.ic_back
        val startImageResource = (R.drawable.ic_info_with_background)
        p1.startReplaceableGroup(542207278)
        // Only the Vehicle role with the Replace service gets a subtitle. For example, Vehicle
        // with any other service gives null.
        val topBarSubTitle: AnnotatedString? =
            if (DeliveryManager.instance.role == LicenceServiceRole.Vehicle && DeliveryManager.instance.licenseService == LicenceServiceType.Replace) getTopBarSubtitle(
                p1,
                0
            ) else null
        p1.endReplaceableGroup()
        // A new back handler is built on each recomposition, and it reads the state only when
        // clicked.
        val onBackClick = NavigateBackClick(navController, viewModel, state)
        p1.startReplaceableGroup(511388516)
        sourceInformation(p1, "CC(remember)P(1,2):Composables.kt#9igjgp")
        // Both changed calls must run so that each state is recorded for the next comparison.
        val startImageOnClick =
            p1.changed(state) or p1.changed(showWebViewSheet) // or doesn't short-circuit
        // Reuse the remembered click handler unless one of its states changed
        var openWebViewSheetClick = p1.rememberedValue()
        // Empty means nothing was remembered yet, as on first composition, so the handler is also
        // created and stored in that case.
        if (startImageOnClick || openWebViewSheetClick == Composer.Companion.Empty) {
            openWebViewSheetClick = OpenWebViewSheetClick(state, showWebViewSheet)
            p1.updateRememberedValue(openWebViewSheetClick)
        }

        p1.endReplaceableGroup()
        // The cast gives the remembered value, stored as Any?, its function type back so it can be
        // passed as the click handler.
        RtaTopBarWithLeftAndRightIcon(
            title = topBarTitle,
            leftIcon = iconId,
            startImageResource = startImageResource,
            topBarSubTitle = topBarSubTitle,
            onNavigationUp = onBackClick,
            startImageOnClick = openWebViewSheetClick as () -> Unit,
            composer = p1
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
