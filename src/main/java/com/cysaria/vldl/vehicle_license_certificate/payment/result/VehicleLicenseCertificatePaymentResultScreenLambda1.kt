package com.cysaria.vldl.vehicle_license_certificate.payment.result

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty composable content slot
@Suppress("ktlint:standard:function-naming")
private val `lambda-1`: @Composable ColumnScope.() -> Unit = {}
