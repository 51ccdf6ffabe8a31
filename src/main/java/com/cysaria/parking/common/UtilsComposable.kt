package com.cysaria.parking.common

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

@Composable
fun ShowToast(message: String, onDismiss: () -> Unit={}) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so the toast shows once per entry into composition, not on each
    // recomposition; onDismiss runs once, after the toast is shown.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            onDismiss()
        }
    }


}
