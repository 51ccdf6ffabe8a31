package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import androidx.compose.ui.tooling.preview.Preview

/** Previews on a small phone screen. */
@Preview(name = "small device", showBackground = true, device = "spec:width=320dp,height=568dp")
annotation class SmallDevicePreviews
