/*
 * Renders a bordered card with a customer photo beside a column of name, Emirates ID and ID expiry
 * date. Each text value appears only when it is non-null and non-empty, so missing data drops the
 * row instead of leaving a blank line. A private preview renders it with sample values.
 */
package com.cysaria.common.components.vldl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.AppConstants
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithGrayBorder
import com.cysaria.common.components.RoundedImage
import com.cysaria.common.components.RowText
import com.cysaria.common.ui.theme.RtaOneTypography

/**
 * The caller's modifier goes to the card wrapper together with a fixed 8dp padding modifier.
 */
@Composable
fun DriverCustomerBoxInfoComponent(
    modifier: Modifier = Modifier,
    fullName: String?,
    emiratesId: String?,
    emiratesIdExpiryDate: String?,
    customerPhotoBase64: String?,
) {
    RtaCardWithGrayBorder(modifier, Modifier.padding(8.dp)) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            RoundedImage(
                userImage = customerPhotoBase64,
            )
            // The 12dp start padding adds to the Row's 8dp spacing, so the text sits 20dp from the
            // image.
            Column(modifier = Modifier.padding(start = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp),horizontalAlignment = Alignment.Start) {
                // takeIf turns an empty string into null, so a blank name skips the Text entirely;
                // long names are cut to two lines with an ellipsis.
                fullName?.takeIf { it.isNotEmpty() }?.let {
                    Text(
                        text= it, modifier= Modifier.padding(top = 6.dp, bottom = 4.dp), style = RtaOneTypography().subheadBold, overflow = TextOverflow.Ellipsis, maxLines = 2)
                }

                // Full width with SpaceBetween pushes the label to the left edge and the value to
                // the right.
                emiratesId?.takeIf { it.isNotEmpty() }?.let {
                    RowText(
                        Modifier.fillMaxWidth(), title = stringResource(R.string.label_emirates_id), value = it, rowArrangement = Arrangement.SpaceBetween
                    )
                }
                // The expiry date is shown exactly as passed, with no parsing or reformatting.
                emiratesIdExpiryDate?.takeIf { it.isNotEmpty() }?.let {
                    RowText(
                        Modifier.fillMaxWidth(), title = stringResource(R.string.label_eid_expiry_date), value = it, rowArrangement = Arrangement.SpaceBetween
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun Component_Preview() {
    // Arguments are positional, so their order must follow fullName, emiratesId,
    // emiratesIdExpiryDate, customerPhotoBase64.
    DriverCustomerBoxInfoComponent(Modifier.padding(16.dp),"Driver Name", "1234567890123456", "2028-10-10", AppConstants.TEST_IMAGE_BASE64)
}
