/*
 * Shows the outcome of a driver experience certificate payment. A public composable reads UI state
 * from a Hilt-provided view model and hands it, with callbacks, to a stateless private overload.
 * That overload wraps a generic payment result status screen, an error bottom sheet and a
 * happiness meter sheet. The status comes from the web view result data, and only a SUCCESS status
 * with both summary and method data present adds fee rows, payment details, receipt and
 * certificate download buttons, an email note and a validity notice. Download clicks go back to
 * the view model, and the previews feed fixed sample data into the stateless overload.
 */
package com.cysaria.vldl.driverExperience.payment.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.driverExperience.payment.methods.DriverExperiencePaymentMethodsData
import com.cysaria.vldl.driverExperience.payment.webview.DriverExperiencePaymentWebViewData
import com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryData

/**
 * A composable screen for showing the payment result and download certificate.
 *
 * Display screens apply here [PaymentResultStatus.SUCCESS], [PaymentResultStatus.PENDING] and [PaymentResultStatus.FAILED],
 * with some additional details in [PaymentResultStatus.SUCCESS] state.
 *
 * @param guestLicensingAuth Guest licensing authentication details.
 * @param paymentSummaryData Payment summary details.
 * @param paymentMethodsData Payment methods details.
 * @param paymentWebViewData Payment webview details.
 * @param screenViewModel The ViewModel for this screen.
 */
@Composable
fun DriverExperiencePaymentResultScreen(
	guestLicensingAuth: LicensingAuth?,
	paymentSummaryData: DriverExperiencePaymentSummaryData?,
	paymentMethodsData: DriverExperiencePaymentMethodsData?,
	paymentWebViewData: DriverExperiencePaymentWebViewData,
	onDoneClicked: () -> Unit,
	screenViewModel: DriverExperiencePaymentResultViewModel = hiltViewModel()
) {

	// collectAsState recomposes this screen on each emission of the view model's state flow, so
	// the loading flag and the error sheet follow the downloads.
	val uiState by screenViewModel.uiState.collectAsState()

	// Both download lambdas read the payment reference from the summary data and fall back to an
	// empty string when that data is null, so a click still reaches the view model.
	DriverExperiencePaymentResultScreen(
		paymentSummaryData = paymentSummaryData,
		paymentMethodsData = paymentMethodsData,
		paymentWebViewData = paymentWebViewData,
		uiState = uiState,
		onPaymentReceiptDownloadButtonClicked = {
			screenViewModel.downloadPaymentReceiptPdfFile(
				paymentSummaryData?.rtaPaymentReference ?: "",
				guestLicensingAuth
			)
		},
		onCertificateDownloadButtonClicked = {
			screenViewModel.downloadDriverCertificatePdfFile(
				paymentSummaryData?.rtaPaymentReference ?: "",
				guestLicensingAuth
			)
		},
		onPositiveButtonClicked = onDoneClicked,
		onResetIsShowErrorBottomSheet = screenViewModel::resetIsShowErrorBottomSheet
	)
}

/**
 * Stateless body: it takes plain state and callbacks and holds no view model, which is why the
 * previews below can call it with a default UiState and no-op lambdas.
 */
@Composable
private fun DriverExperiencePaymentResultScreen(
	paymentSummaryData: DriverExperiencePaymentSummaryData?,
	paymentMethodsData: DriverExperiencePaymentMethodsData?,
	paymentWebViewData: DriverExperiencePaymentWebViewData,
	uiState: DriverExperiencePaymentResultUiState,
	onPaymentReceiptDownloadButtonClicked: () -> Unit,
	onCertificateDownloadButtonClicked: () -> Unit,
	onPositiveButtonClicked: () -> Unit,
	onResetIsShowErrorBottomSheet: () -> Unit,
) {

	// The status is taken only from the web view data and never from uiState, so download results
	// cannot change which status screen is shown.
	val paymentResultStatus = paymentWebViewData.paymentResultStatus

	Box(
		modifier = Modifier
			.fillMaxSize(),
		contentAlignment = Alignment.TopStart
	) {
		// A message supplied by the web view data wins; when it is null, message() maps the status
		// to a string resource. For example, PENDING with a null message shows
		// payment_pending_description.
		GenericPaymentResultStatusScreen(
			paymentStatus = paymentResultStatus,
			paymentStatusMessage = paymentWebViewData.resultStatusMessage ?: paymentResultStatus.message(),
			rtaPaymentReference = paymentSummaryData?.rtaPaymentReference,
			isLoading = uiState.isLoading,
			onPositiveButtonClicked = onPositiveButtonClicked,
			otherContent = {
				if (paymentResultStatus == PaymentResultStatus.SUCCESS &&
					paymentMethodsData != null &&
					paymentSummaryData != null
				) {
					// Extras appear only for SUCCESS, not SUCCESS_GENERIC, and only when both data
					// objects are non-null; in every other case otherContent emits nothing.
					SuccessStatusUi(
						paymentSummaryData = paymentSummaryData,
						paymentMethodsData = paymentMethodsData,
						onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
						onCertificateDownloadButtonClicked = onCertificateDownloadButtonClicked,
					)
				}
			}
		)
	}

	// Visibility follows uiState.isShowErrorBottomSheet alone, and dismissing calls back to the
	// view model to clear that flag.
	ManageErrorBottomSheet(
		isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
		errorEntity = uiState.errorEntity,
		onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
	)

	// The happiness sheet receives the same status as the result screen; what it shows for each
	// status is decided inside the helper.
	HappinessMeterHelper.HandleHappinessMeterSheet(
		service = HappinessService.DRIVER_EXPERIENCE_CERTIFICATE,
		paymentResultStatus = paymentResultStatus,
	)
}

@Composable
private fun ManageErrorBottomSheet(
	isShowErrorBottomSheet: Boolean,
	errorEntity: ErrorEntity?,
	onResetIsShowErrorBottomSheet: () -> Unit,
) {
	// errorEntity may be null, in which case a null message is passed to the sheet.
	GeneralErrorBottomSheet(
		isVisible = isShowErrorBottomSheet,
		message = errorEntity?.errorMessage,
		onDismiss = onResetIsShowErrorBottomSheet
	)
}

@Composable
private fun SuccessStatusUi(
	paymentSummaryData: DriverExperiencePaymentSummaryData,
	paymentMethodsData: DriverExperiencePaymentMethodsData,
	onPaymentReceiptDownloadButtonClicked: () -> Unit,
	onCertificateDownloadButtonClicked: () -> Unit
) {

	// A fee row is drawn only for a positive amount, so null, 0.0 or a negative value skips it.
	// The value uses Double.toString, so 200.0 is shown as "200.0".
	paymentSummaryData.certificateFinesAmount?.takeIf { it > 0.0 }?.let {
		RowTextItemLayout(
			title = stringResource(R.string.label_certificate_fee),
			value = it.toString()
		)
	}

	// Follows the same positive-only rule as the certificate fee; for example, 100.0 renders as
	// the text "100.0".
	paymentSummaryData.generalFinesAmount?.takeIf { it > 0.0 }?.let {
		RowTextItemLayout(
			title = stringResource(R.string.common_fines_label),
			value = it.toString()
		)
	}

	ExtraSpacer()

	// The receipt callback goes to the common details layout, and the certificate callback drives
	// the extra download button that this wrapper adds.
	PaymentDetailsSectionLayout(
		paymentSummaryData,
		paymentMethodsData.paymentMethod,
		onPaymentReceiptDownloadButtonClicked,
		onCertificateDownloadButtonClicked
	)

	// The user's email is formatted into the string resource as its argument.
	CertificateAndReceiptInfoBox(paymentSummaryData.userEmail)

	Space()

	GenericInfoBoxComponent(
		modifier = Modifier.fillMaxWidth(),
		alertText = stringResource(R.string.info_msg_driver_experience_certificate_valid_for_x_days)
	)

	Space()
}

@Composable
private fun CertificateAndReceiptInfoBox(
	email: String
) {
	// Only the bottom corners are rounded, at 6.dp, and the top corners stay square; the clip
	// comes before background so the grey fill follows that shape.
	Text(
		modifier = Modifier
			.fillMaxWidth()
			.clip(
				RoundedCornerShape(
					topStart = 0.dp,
					topEnd = 0.dp,
					bottomEnd = 6.dp,
					bottomStart = 6.dp
				)
			)
			.background(color = color_DDDDDE)
			.padding(horizontal = 16.dp, vertical = 12.dp),
		text = stringResource(
			id = R.string.label_certificate_and_receipt_sent_to_your_email,
			email
		),
		style = RtaOneTheme.typography.caption1RegularGray
	)
}

@Composable
private fun Space() {
	// Fixed 10.dp vertical gap used between the info elements of the success section.
	Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Generic Payment Result Screen Component to display payment statuses: Succeeded, Pending, Failed
 *
 * Non-Generic, driver-experience specific details(payment Summary, methods etc) displayed in [otherContent]
 *
 * @param paymentStatus Payment status
 * @param paymentStatusMessage Message payment status if available
 * @param rtaPaymentReference RTA payment reference if available
 * @param isLoading If positive button is loading
 * @param [onPositiveButtonClicked] Called when the positive button is clicked
 */
@Composable
private fun GenericPaymentResultStatusScreen(
	paymentStatus: PaymentResultStatus,
	paymentStatusMessage: String?,
	rtaPaymentReference: String?,
	isLoading: Boolean,
	onPositiveButtonClicked: () -> Unit,
	otherContent: @Composable ColumnScope.() -> Unit = {}
) {
	// remember has no keys, so the status, message and reference are captured at first
	// composition, and later changes to those parameters do not reach this state. The loading flag
	// always starts as true.
	val state = remember {
		GenericPaymentResultStatusUiState(
			paymentResultStatus = paymentStatus,
			statusMessage = paymentStatusMessage.orEmpty(),
			rtaPaymentReference = rtaPaymentReference,
			isLoading = mutableStateOf(true)
		)
	}

	// Copies the caller's loading flag into the remembered mutable state. Until this effect runs,
	// the generic screen sees loading as true even when the caller passes false.
	LaunchedEffectOneTime(isLoading) {
		state.isLoading.value = isLoading
	}

	// Resolves to the imported common overload, which takes a uiState parameter rather than the
	// separate values taken here.
	GenericPaymentResultStatusScreen(
		uiState = state,
		onPositiveButtonClicked = onPositiveButtonClicked,
		otherContent = otherContent
	)
}

@Composable
private fun PaymentResultStatus.message(): String =
	stringResource(
		when (this) {
			// SUCCESS and SUCCESS_GENERIC share one message. Because this when is an expression
			// with no else branch, every enum constant needs a branch, and adding a status forces
			// an edit here.
			PaymentResultStatus.SUCCESS -> R.string.success_msg_driver_experience_certificate_payment_status_success
			PaymentResultStatus.SUCCESS_GENERIC -> R.string.success_msg_driver_experience_certificate_payment_status_success
			PaymentResultStatus.PENDING -> R.string.payment_pending_description
			PaymentResultStatus.FAILED -> R.string.payment_failure_message
		}
	)

@Composable
private fun PaymentDetailsSectionLayout(
	paymentSummaryData: DriverExperiencePaymentSummaryData,
	paymentMethod: PaymentMethod,
	onPaymentReceiptDownloadButtonClicked: () -> Unit,
	onCertificateDownloadButtonClicked: () -> Unit
) {
	// The receipt callback is handed to the common layout, and the trailing lambda adds a
	// certificate download button below it.
	CommonPaymentDetailsSectionLayout(
		paymentSummaryData.totalAmount,
		paymentMethod,
		onPaymentReceiptDownloadButtonClicked,
		0.dp
	) {
		// Although the parameter is named onPaymentReceiptButtonClicked, it receives the
		// certificate download callback.
		DownloadButtonComponent(
			title = stringResource(R.string.action_download_certificate),
			onPaymentReceiptButtonClicked = onCertificateDownloadButtonClicked
		)
	}
}

@Preview
@Composable
private fun DriverExperiencePaymentResultScreen_Preview_Success() {
	// SUCCESS with non-null summary and method data is the only preview that renders the fee rows,
	// the download buttons and the info boxes.
	DriverExperiencePaymentResultScreen(
		paymentSummaryData = paymentSummaryDataTestData,
		paymentMethodsData = paymentMethodsDataTestData,
		paymentWebViewData = DriverExperiencePaymentWebViewData(
			paymentResultStatus = PaymentResultStatus.SUCCESS
		),
		uiState = DriverExperiencePaymentResultUiState(),
		onPaymentReceiptDownloadButtonClicked = {},
		onCertificateDownloadButtonClicked = {},
		onPositiveButtonClicked = {},
		onResetIsShowErrorBottomSheet = {}
	)
}

@Preview
@Composable
private fun DriverExperiencePaymentResultScreen_Preview_Pending() {
	// PENDING shows only the generic status content, because the success extras require SUCCESS.
	DriverExperiencePaymentResultScreen(
		paymentSummaryData = paymentSummaryDataTestData,
		paymentMethodsData = paymentMethodsDataTestData,
		paymentWebViewData = DriverExperiencePaymentWebViewData(
			paymentResultStatus = PaymentResultStatus.PENDING
		),
		uiState = DriverExperiencePaymentResultUiState(),
		onPaymentReceiptDownloadButtonClicked = {},
		onCertificateDownloadButtonClicked = {},
		onPositiveButtonClicked = {},
		onResetIsShowErrorBottomSheet = {}
	)
}

@Preview
@Composable
private fun DriverExperiencePaymentResultScreen_Preview_Error() {
	// FAILED preview: the sample data is ignored by the success branch, and with a null message
	// the text falls back to payment_failure_message.
	DriverExperiencePaymentResultScreen(
		paymentSummaryData = paymentSummaryDataTestData,
		paymentMethodsData = paymentMethodsDataTestData,
		paymentWebViewData = DriverExperiencePaymentWebViewData(
			paymentResultStatus = PaymentResultStatus.FAILED
		),
		uiState = DriverExperiencePaymentResultUiState(),
		onPaymentReceiptDownloadButtonClicked = {},
		onCertificateDownloadButtonClicked = {},
		onPositiveButtonClicked = {},
		onResetIsShowErrorBottomSheet = {}
	)
}

/**
 * A getter, so each access builds a new instance. The sample total of 300.0 equals the certificate
 * fee of 200.0 plus the general fines of 100.0.
 */
private val paymentSummaryDataTestData
	get() = DriverExperiencePaymentSummaryData(
		journeyRefNo = "appRefNo3456",
		rtaPaymentReference = "rtaPaymentReference1234",
		invoiceNumber = "inv1234567",
		totalAmount = 300.0,
		userEmail = "sample.account@mail.example",
		certificateFinesAmount = 200.0,
		generalFinesAmount = 100.0
	)

/**
 * Unlike the summary sample, this is built once when the file is initialised and shared by all
 * previews.
 */
private val paymentMethodsDataTestData = DriverExperiencePaymentMethodsData(
	webViewUrl = "",
	paymentMethod = PaymentMethod.DUBAI_PAY
)
