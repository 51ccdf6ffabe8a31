/*
 * Wraps the OTP verification body in a full-size white card with rounded top corners, passing the
 * event callback and state through unchanged.
 */
package com.cysaria.services.linkaccount

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.events.CommonEvent

/**
 * Only the top corners are rounded, and 16 dp of top padding offsets the card; the body reads
 * state from the same State object it is given.
 */
@Composable
@ExperimentalMaterialApi
internal fun VerificationOtpCardContent(
    events: (CommonEvent) -> Unit,
    stateDelegate: State<LinkAccountState>

) = Card(
    modifier = Modifier
        .fillMaxSize()
        .padding(top = 16.dp),
    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
    backgroundColor = pure_white_color,
    elevation = 8.dp,
    content = { VerificationOtpCardBody(events, stateDelegate) }
)
