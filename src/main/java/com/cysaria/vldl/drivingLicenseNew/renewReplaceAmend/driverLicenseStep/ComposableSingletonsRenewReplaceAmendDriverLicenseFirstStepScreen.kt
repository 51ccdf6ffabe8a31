package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

// Content of the info box explaining why a photo was rejected
internal val rejectedPhotoReasonContent: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(
            id = R.string.label_rejected_reason_photo_desc,
        ),
        style = RtaOneTheme.typography.caption1Regular,
    )
}
