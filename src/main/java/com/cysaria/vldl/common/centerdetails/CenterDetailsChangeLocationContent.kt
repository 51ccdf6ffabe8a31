/*
 * Shows one text button inside a box padded 16 dp on the start, top and end and aligned to the top
 * start. It resolves the title string and reads the current state value. It then passes them, with
 * the appointment, context, click callback and both colors, to toChangeLocationButton, and the
 * result becomes the button's data.
 */
package com.cysaria.vldl.common.centerdetails

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.vldl.Appointment

/**
 * As an extension on AnimatedVisibilityScope, it can only be called where that scope is the
 * receiver, such as inside animated visibility content.
 */
@Composable
internal fun AnimatedVisibilityScope.CenterDetailsChangeLocationContent(
    @StringRes buttonTitle: Int,
    appointment: Appointment?,
    context : Context,
    onClickLocationBtn : () -> Unit,
    btnBackgroundColor : Color,
    btnBorderColor : Color,
    state : State<CenterDetailsState>
) {
    //BIND LOCATION BUTTON
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading state.value during composition subscribes this button to the state, so each new
        // CenterDetailsState recomposes it with fresh data.
        RtaOneTextButton(
            data = toChangeLocationButton(
                text = stringResource(buttonTitle),
                appointment = appointment,
                context = context,
                onClickLocationBtn = onClickLocationBtn,
                btnBackgroundColor = btnBackgroundColor,
                btnBorderColor = btnBorderColor,
                state = state.value
            )
        )
    }

}
