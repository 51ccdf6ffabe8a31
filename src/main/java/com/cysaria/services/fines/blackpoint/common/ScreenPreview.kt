package com.cysaria.services.fines.blackpoint.common

import androidx.compose.ui.tooling.preview.Preview

/** Previews a whole black points screen on a phone-sized canvas. */
@Preview(showBackground = true, showSystemUi = true)
annotation class ScreenPreview
