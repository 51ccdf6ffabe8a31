/*
 * Composable top bar for the toll violation screen that shows the sv_Title string with a back icon
 * and sends navigate-up taps to the view model's onBackPressed.
 */
package com.cysaria.services.salik.violations

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.services.R

@Composable
fun TollViolationDisputeTopBar(viewModel: TollViolationDisputeVM) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(R.string.sv_Title),
        leftIcon = com.cysaria.common.R.drawable.ic_back,
        onNavigationUp = TollViolationBackPressedReference(viewModel)
    )
}
