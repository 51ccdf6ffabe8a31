/*
 * Shows a countdown as centered bold black text below a small top padding. The first overload
 * starts the view model's timer and passes its current timerText to the second, which only draws
 * the string it gets. Callers that already have the text can call the second overload directly.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.viewmodel.CountDownTimerViewModel

@Composable
fun TimerText(
    modifier: Modifier = Modifier,
    timerMinutes: Int = 5,
    viewModel: CountDownTimerViewModel = viewModel()
) {
    // Keyed on Unit, so the timer starts once each time this enters composition; a later change to
    // timerMinutes does not restart it.
    DisposableEffect(Unit) {
        viewModel.startCountDownTimer(timerMinutes)
        onDispose {
        }
    }

    TimerText(modifier, viewModel.timerText.value)
}

@Composable
fun TimerText(
    modifier: Modifier = Modifier,
    timerText: String
) {
    Text(
        text = timerText,
        modifier = modifier.padding(top = 12.dp),
        color = color_black,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        style = RtaOneTheme.typography.subTitleBold
    )
}
