/*
 * Composable that returns the localized text of a refund option from its valueResourceId. It can
 * only run during composition.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val TextInputValueLambda: @Composable (option: RefundOption) -> String =
    { option: RefundOption -> stringResource(option.valueResourceId) }
