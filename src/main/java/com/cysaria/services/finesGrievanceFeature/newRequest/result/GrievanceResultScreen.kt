/*
 * Shows the outcome screen for a submitted grievance request by mapping the navigation extra's
 * status, reference and fine number onto the shared payment result layout. The public entry point
 * unpacks the extra and hands it to a private content composable. That composable picks the title
 * and description by whether the status is SUCCESS, and adds a fine-number row only on success.
 * The success description is styled text that bolds one phrase inside each of two localized
 * paragraphs.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.R
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.services.navigation.finesGrievance.GrievanceResultScreenExtra

@Composable
fun GrievanceResultScreen(extra: GrievanceResultScreenExtra, onPositiveButtonClicked: () -> Unit) {
    GrievanceResultScreenContent(
        status = extra.status,
        refNo = extra.refNo,
        fineNumber = extra.fineNumber,
        onPositiveButtonClicked = onPositiveButtonClicked,
    )
}

@Composable
private fun GrievanceResultScreenContent(
    status: PaymentResultStatus,
    refNo: String,
    fineNumber: String,
    onPositiveButtonClicked: () -> Unit,
) {
    val context = LocalContext.current

    // Keyed on status only, so the title is looked up again only when the outcome changes; any
    // status other than SUCCESS, such as FAILED, gets the failure title.
    val title = remember(status) {
        if (status == PaymentResultStatus.SUCCESS)
            context.getString(R.string.request_success_title)
        else
            context.getString(R.string.request_failure_title)
    }

    // Built outside remember because getSuccessDescription reads string resources as a composable,
    // and the remember calculation block is not composable.
    val successDescription = if (status == PaymentResultStatus.SUCCESS)
        getSuccessDescription()
    else
        context.getString(R.string.request_failure_subtitle)

    // Keys are compared by equality, so a description rebuilt on recomposition with the same text
    // does not create a new ui state.
    val uiState = remember(status, title, refNo, successDescription) {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = status,
            statusMessage = title,
            statusDescription = successDescription.toString(),
            rtaPaymentReference = refNo,
        )
    }

    GenericPaymentResultStatusScreen(
        uiState = uiState,
        onPositiveButtonClicked = onPositiveButtonClicked,
    ) {
        // Extra content slot of the shared screen; on failure nothing is placed in it.
        if (status == PaymentResultStatus.SUCCESS)
            FineNumberRow(fineNumber = fineNumber)
    }
}


@Composable
private fun FineNumberRow(fineNumber: String) {
    RowTextItemLayout(
        title = stringResource(R.string.fine_number_title),
        value = fineNumber,
    )
}

@Composable
private fun getSuccessDescription(): AnnotatedString {
    val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)

    val thirtyDaysBold = stringResource(R.string.thirty_business_day_bold)

    val checkStatusBold = stringResource(R.string.check_grievance_status_bold)

    // The bold phrase is passed as the format argument, so the paragraph contains it and can be
    // split around it below.
    val firstParagraph = stringResource(
        R.string.request_success_first_subtitle,
        thirtyDaysBold
    )

    val secondParagraph = stringResource(
        R.string.request_success_second_subtitle,
        checkStatusBold
    )

    // Each paragraph embeds its highlighted phrase, which is rendered in bold
    return buildAnnotatedString {
        // For the paragraph "Reply within 30 days here" and the phrase "30 days", this gives
        // "Reply within ", then "30 days" in bold, then " here". Only the first occurrence is
        // split; if the phrase is absent, both halves are the whole paragraph.
        append(firstParagraph.substringBefore(thirtyDaysBold))
        withStyle(style = boldStyle) {
            append(thirtyDaysBold)
        }
        append(firstParagraph.substringAfter(thirtyDaysBold))
        // Blank line separating the two paragraphs.
        append("\n\n")
        append(secondParagraph.substringBefore(checkStatusBold))
        withStyle(style = boldStyle) {
            append(checkStatusBold)
        }
        append(secondParagraph.substringAfter(checkStatusBold))
    }
}

@Preview(showBackground = true)
@Preview(showBackground = true, locale = "ar")
@Composable
private fun GrievanceResultScreen_SuccessPreview() {
    GrievanceResultScreen(
        extra = GrievanceResultScreenExtra(
            refNo = generateLoremIpsum(1),
            status = PaymentResultStatus.SUCCESS,
            fineNumber = generateLoremIpsum(1)
        ),
        onPositiveButtonClicked = {}
    )
}

/**
 * The failure previews pass an empty reference and no fine number, since the failure screen shows
 * no fine row.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, locale = "ar")
@Composable
private fun GrievanceResultScreen_FailurePreview() {
    GrievanceResultScreen(
        extra = GrievanceResultScreenExtra(
            refNo = "",
            status = PaymentResultStatus.FAILED
        ),
        onPositiveButtonClicked = {}
    )
}
