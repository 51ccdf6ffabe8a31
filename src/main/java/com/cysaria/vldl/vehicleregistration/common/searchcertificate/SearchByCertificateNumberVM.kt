/*
 * Holds the form state for finding a vehicle by certificate number and gathering the documents
 * that lookup asks for. The caller builds a request flow with createSearchRequest, which picks a
 * repository by service. It hands that flow as a lambda to getRequiredDocumentByCertificateNumber,
 * which shows a loading icon, collects the results and writes the vehicle box and document matrix,
 * or an error, into one shared state flow. Attachments reported through onCallBackList fill
 * documentList, and isValidForm checks them against the matrix.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.IconState
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.vldl.VehicleBoxInfoWithChassisData
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.R
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.TransfertExportCertificateOption
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * VM that searches a vehicle by certificate number and tracks the required documents
 */
class SearchByCertificateNumberVM @Inject constructor(
	private val vehicleRegistrationRepository: VehicleRegistrationRepository,
	private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository,
	@ApplicationContext val context: Context,
) : VLBaseViewModel() {
	
	/**
	 * Only this class writes the state, always through update with copy; screens observe the
	 * read-only uiState.
	 */
	internal val _uiState = MutableStateFlow(SearchByCertificateNumberState())
	val uiState: StateFlow<SearchByCertificateNumberState> = _uiState
	
	fun onCertificateNumberChanged(value: String) =
		_uiState.update { currentState ->
			currentState.copy(certificateNumber = value)
		}
	
	/**
	 * The certificate number is read from the state when this runs, not when the returned flow is
	 * collected.
	 */
	fun createSearchRequest(
		serviceVehicleRegistration: ServiceVehicleRegistration,
		type: String,
	): Flow<NetworkResult<SearchBySpaCertificateResponse>> {
		return when (serviceVehicleRegistration) {
			ServiceVehicleRegistration.VEHICLE_REGISTRATION -> {
				vehicleRegistrationRepository.searchVehicle(
					type,
					_uiState.value.certificateNumber,
				)
			}
			
			ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE -> {
				vehicleRegistrationPossessionNonRegisterRepository.searchVehicle(
					type,
					_uiState.value.certificateNumber,
				)
			}
		}
	}
	
	fun getRequiredDocumentByCertificateNumber(
		type: String,
		searchByCertificateNumberRequest: () -> Flow<NetworkResult<SearchBySpaCertificateResponse>>,
	) {
		// Loading is set before the coroutine starts so the icon changes at once; every emitted
		// result, success or not, sets it back to EDIT.
		updateIconSearchIcon(IconState.LOADING)
		viewModelScope.launch {
			// The lambda is only invoked here, inside the coroutine, so the request is built from
			// the certificate number as it stands at launch time.
			searchByCertificateNumberRequest()
				.collect { result ->
					if (result is NetworkResult.Success) {
						updateIconSearchIcon(IconState.EDIT)
						Log.d(
							"getRequiredDocument",
							(result.data?.vehicleInfo != null).toString(),
						)
						// A success with no vehicleInfo counts as "not found": the vehicle box is
						// cleared and an inline error is shown, while documentMatrix keeps
						// whatever it held before.
						if (result.data?.vehicleInfo != null) {
							val vehicleBoxInfoWithChassisData =
								VehicleBoxInfoWithChassisData(
									result.data?.vehicleInfo,
									context.getString(getTypeStringId(type)),
								)
							// A null matrix becomes an empty list, so isValidForm then expects
							// zero attachments.
							_uiState.update {
								it.copy(
									vehicleBoxInfoWithChassisData = vehicleBoxInfoWithChassisData,
									documentMatrix = result.data?.documentMatrix ?: listOf(),
								)
							}
						} else {
							_uiState.update {
								it.copy(
									vehicleBoxInfoWithChassisData = null,
									isCertificateNumberError = true,
									errorCertificateText = context.getString(R.string.no_vl_found),
								)
							}
						}
					} else {
						updateIconSearchIcon(IconState.EDIT)
						Log.d("getRequiredDocument", result.data.toString())
						// Failures are shown on the field, not in a bottom sheet; updateErrorState
						// also sets isCertificateNumberError.
						updateErrorState(
							result.asErrorEntity(),
							false,
						)
					}
				}
		}
	}
	
	fun onCallBackList(attachmentInfos: List<AttachmentInfo>) {
		_uiState.update {
			it.copy(
				documentList = attachmentInfos,
			)
		}
		Log.d("onCallBackList", attachmentInfos.size.toString())
	}
	
	/**
	 * Only counts are compared: for example, a matrix of 3 documents with 2 attachments gives
	 * false, and 3 with 3 gives true, whichever documents were attached.
	 */
	fun isValidForm(): Boolean {
		return (_uiState.value.certificateNumber.isNotEmpty()) && (_uiState.value.vehicleBoxInfoWithChassisData != null) && (_uiState.value.documentList.size == _uiState.value.documentMatrix.size)
	}
	
	fun updateIconSearchIcon(state: IconState) {
		Log.d(
			"updateIconSearchIcon",
			state.toString(),
		)
		_uiState.update {
			it.copy(
				iconSearchState = state,
			)
		}
	}
	
	/**
	 * Clears the lookup result and its error, but keeps certificateNumber, documentList and
	 * isShowErrorBottomSheet.
	 */
	fun updateEditText() {
		_uiState.update {
			it.copy(
				vehicleBoxInfoWithChassisData = null,
				documentMatrix = listOf(),
				errorEntity = null,
				isCertificateNumberError = false,
				errorCertificateText = "",
			)
		}
	}
	
	fun updateErrorState(
		errorEntity: ErrorEntity?,
		isShowErrorBottomSheet: Boolean,
	) {
		// A null entity or a null message still marks the field as in error, with empty text.
		val message = errorEntity?.errorMessage ?: ""
		_uiState.update {
			it.copy(
				errorEntity = errorEntity,
				isShowErrorBottomSheet = isShowErrorBottomSheet,
				isCertificateNumberError = true,
				errorCertificateText = message,
			)
		}
	}
	
	/**
	 * Maps a certificate type code to a string resource id, and the first matching branch wins.
	 * TRANSFER_VCC reuses the TRANSFERT title, and any unknown code falls back to the Dubai
	 * customer import title.
	 */
	internal fun getTypeStringId(type: String): Int {
		return when {
			type == TransfertExportCertificateOption.EXPORT.code -> TransfertExportCertificateOption.EXPORT.title
			type == TransfertExportCertificateOption.TRANSFERT.code -> TransfertExportCertificateOption.TRANSFERT.title
			type == TransfertExportCertificateOption.TRANSFER_VCC.code -> TransfertExportCertificateOption.TRANSFERT.title
			
			type == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code -> ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.title
			type == ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.code -> ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.title
			else -> ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.title
		}
	}
}
