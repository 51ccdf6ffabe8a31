package com.cysaria.common.utils

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The label of a field the user must fill: the string followed by the required mark " *".
 */
@Composable
fun stringResourceAsRequired(@StringRes id: Int): String = stringResource(id) + " *"
