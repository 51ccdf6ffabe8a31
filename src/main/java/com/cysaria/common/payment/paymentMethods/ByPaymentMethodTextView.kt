/*
 * Shows a payment method's own caption, read from its byText string resource in the
 * caption2Regular style, and previews it for DUBAI_PAY.
 */
package com.cysaria.common.payment.paymentMethods

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.ThemePreviews

@Composable
internal fun ByPaymentMethodTextView(method: PaymentMethod){
        Text(
            text = stringResource(method.byText) ,
            style = RtaOneTheme.typography.caption2Regular,
        )
}

@ThemePreviews
@Composable
private fun ByPaymentMethodTextViewPreview(){
    ByPaymentMethodTextView(PaymentMethod.DUBAI_PAY)
}
