/*
 * Lists the delivery methods offered for a driving licence. Each method carries a wire name for
 * the SafeEnumJson contract, a title string resource and a composable description. Descriptions
 * are lambdas, so their text and theme values are resolved at composition time rather than when
 * the enum loads. Screens pick a constant to describe an option or to request verification for it.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.cysaria.common.R
import com.cysaria.common.moshi.SafeEnumJson

/**
 * enumJsonName overrides the SafeEnumJson member. Because description is a composable lambda, it
 * can only be invoked from inside a composable.
 */
enum class CommonDrivingLicenseDeliveryMethodsEnum(
    override val enumJsonName: String,
    @StringRes val titleResId: Int,
    val description: @Composable () -> Unit
) : SafeEnumJson {
    DIGITAL_CARD(
        enumJsonName = "DIGITAL_CARD",
        titleResId = R.string.delivery_method_digital_tab,
        description = {
            Text(
                text = stringResource(id = R.string.label_digital_card_description_for_changing_d_l),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    ),
    COLLECT_FROM_KIOSKS(
        enumJsonName = "DIGITAL_CARD",
        titleResId = R.string.label_collect_from_kiosk,
        description = {
            Text(
                text = stringResource(id = R.string.label_collect_from_kiosk_description_for_renew_change_d_l),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    ),
    /**
     * The wire name "COURIER" differs from the constant name. The courier screen passes this
     * constant to its caller's verification flow factory.
     */
    DELIVERY_BY_COURIER(
        enumJsonName = "COURIER",
        titleResId = R.string.deliver_by_courier_title,
        description = {
            Text(
                text = buildAnnotatedString {
                    // This text is written inline rather than loaded from a resource. It is built
                    // as an annotated string so that only the amount can carry its own style.
                    append("The driving licence and plastic card will be delivered using Aramex to the selected address. The Business expenditure of AED ")
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        // The amount is drawn bold in the theme's primary color. The trailing
                        // space sits inside the styled span, so the following text does not run
                        // into the number.
                        append("150 ")
                    }
                    // Once withStyle closes, the remaining text falls back to the Text's
                    // bodyMedium style.
                    append("plus VAT will apply to your selected address. Aramex will be charged when the card is successfully delivered.")
                },
                style = MaterialTheme.typography.bodyMedium
            )
        }
    )
}
