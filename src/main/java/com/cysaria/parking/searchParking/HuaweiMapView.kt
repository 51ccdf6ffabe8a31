package com.cysaria.parking.searchParking

import androidx.compose.runtime.Composable

// Composable slot that renders nothing
internal val EmptyMapContent: @Composable (() -> Unit) = {}
