/*
 * Composable that turns a supporting-doc option into its localized title from titleResourceValue.
 * It works only during composition.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val SupportingDocTitleLambda: @Composable (option: ApplyGrievanceSupportingDocs) -> String =
    { option: ApplyGrievanceSupportingDocs ->
        stringResource(option.titleResourceValue)
    }
