/*
 * Holds the whole screen state of a reserved plate transfer flow as one immutable value: loading
 * and bottom-sheet flags, error details, the buyer's identity and phone fields, the chosen plate
 * and relationship, attached documents and submission results. Being a data class, it is changed
 * through copy, so each update yields a new instance.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import androidx.compose.runtime.Stable
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.transferPlate.response.RelationShipResponse

/**
 * The Stable mark lets Compose skip recomposition when the state compares equal. Every field is a
 * val, and the defaults describe a blank start: step 1 of 3 with country code 971.
 */
@Stable
data class StepperReservedStates(
    val reservedStates: Int =0,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val transferState: String = "",
    val numberOfSteps :Int = 3,
    val currentStep : Int = 1,
    val buyerEmirateId: String = "",
    val mobileNumber: String = "",
    val userMobileNumber: String = "",
    val countryCode: String = "971",
    val stepperState: TransferSteps? = null,
    val platesInfo : PlatesInfo = PlatesInfo(),
    val reservedList : List<PlatesInfo> = emptyList(),
    val relationShipList : List<RelationShipResponse>? = emptyList(),
    val selectedRelationShipDescription : String = "",
    val selectedRelationShipCode : String = "",
    val showPhoneError : Boolean = false,
    val documentList : List<AttachmentInfo> = emptyList(),
    val documentContent: String = "",
    val basketRefNo : String = "",
    val submittedDate : String = "",
    val activePhase : String = "",
    val rejectReason : String = "",
    val documentFormat : String = "",
    val isShowInfoBottomSheet : Boolean = false,
    val violationMessage : String = ""
)
