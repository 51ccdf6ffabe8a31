package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.vldl.R

// Error hint shown inside the AnimatedVisibility of the replace lost plates screen.
internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
    InfoComponent(
        text = R.string.replace_noc_other_emirate_dubaipolice_option_error_message,
        icon = com.cysaria.common.R.drawable.ic_error,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        bgColor = color_FDE7E9,
        strokeColor = color_F38992,
    )
}
