/*
 * Keeps one composable lambda as a field of a singleton object, so every caller shares the same
 * instance. The lambda draws an InfoComponent with an error icon, pink background and border, and
 * the Dubai police option error message.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.R.drawable.ic_error
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.vldl.R

object `ComposableSingletons$ReplaceLostPlatesOtherEmiratesScreenKt` {
    /**
     * The AnimatedVisibilityScope receiver lets this block be passed as AnimatedVisibility
     * content, so it can be shown or hidden with animation. The padding leaves the top edge at
     * zero.
     */
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        InfoComponent(
            R.string.replace_noc_other_emirate_dubaipolice_option_error_message,
            image = ic_error,
            backgroundColor = color_FDE7E9,
            borderColor = color_F38992,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        )
    }
}
