package com.cysaria.vldl.plates.subscribeToAuction.auctionList

import androidx.compose.ui.tooling.preview.Preview

/**
 * Multi-preview annotation of the auction screens: a phone in light mode and in Arabic (right-to-left).
 */
@Preview(name = "Phone", showBackground = true, device = "spec:width=411dp,height=891dp")
@Preview(name = "Phone Arabic", showBackground = true, locale = "ar", device = "spec:width=411dp,height=891dp")
annotation class MdpPreview
