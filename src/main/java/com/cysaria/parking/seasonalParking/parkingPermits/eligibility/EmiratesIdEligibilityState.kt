/*
 * Holds the state of an Emirates ID eligibility form: the entered ID, date of birth, names,
 * passport data, field border colors, validation flags, loading and error flags, and the
 * eligibility status. Changed copies are made through build, which seeds a Builder with every
 * current value, runs the caller's block to overwrite chosen fields, and returns a new instance.
 * Fields the block leaves alone carry over unchanged. Most fields are val, but errorApi and
 * isLoading are var, so they can also be changed in place on an existing instance.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.CutosmerDocument
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.parking.data.PermitEligibilityStatus

/**
 * Defaults describe an untouched form with empty strings and Color_D3D4D4 borders.
 * isValidPassportNumber starts true while the two name validity flags start false. The nullable
 * isRemoteErrorSheetVisible and openInfoSheet start at null, a third value apart from true and
 * false.
 */
class EmiratesIdEligibilityState  constructor(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading:Boolean=false,
    val emirateIdNumber:String="",
    val emirateIdBorderColor:Color = Color_D3D4D4,
    val dateOfBirth:String="",
    val dateOfBirthBorderColor:Color = Color_D3D4D4,
    val remoteErrorMessage:String="",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError:Boolean = false,
    val permitEligibilityStatus: PermitEligibilityStatus = PermitEligibilityStatus.None,
    val openInfoSheet:Boolean? = null,
    val englishNameValue:String = "",
    val arabicNameValue:String = "",
    val passportNumber:String = "",
    val expiryDate:String = "",
    val listDocuments:List<CutosmerDocument> = emptyList(),
    val isContinueButtonEnabled:Boolean = false,
    val isValidarabicName:Boolean = false,
    val isValidEnglishName:Boolean = false,
    val isValidPassportNumber:Boolean = true,

    ){
    /**
     * For example, state.build { isLoading = true } returns a new instance that differs from state
     * only in isLoading, and state itself is left as it was.
     */
    inline fun build(block: Builder.() -> Unit): EmiratesIdEligibilityState =
        Builder(this).apply(block).build()

    /**
     * Each var starts from the matching value of the given state, so the block only needs to
     * assign the fields it changes.
     */
    class Builder(state: EmiratesIdEligibilityState) {  // * Properties with "var"
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading
        var emirateIdNumber: String = state.emirateIdNumber
        var emirateIdBorderColor: Color = state.emirateIdBorderColor
        var dateOfBirth: String = state.dateOfBirth
        var dateOfBirthBorderColor: Color = state.dateOfBirthBorderColor
        var remoteErrorMessage:String = state.remoteErrorMessage
        var isRemoteErrorSheetVisible: Boolean?= state.isRemoteErrorSheetVisible
        var isError : Boolean = state.isError
        var permitEligibilityStatus: PermitEligibilityStatus = state.permitEligibilityStatus
        var openInfoSheet : Boolean?= state.openInfoSheet
        var englishNameValue:String = state.englishNameValue
        var arabicNameValue:String = state.arabicNameValue
        var passportNumber:String = state.passportNumber
        var expiryDate:String = state.expiryDate
        var listDocuments:List<CutosmerDocument> = state.listDocuments
        var isContinueButtonEnabled:Boolean = state.isContinueButtonEnabled
        var isValidarabicName:Boolean = state.isValidarabicName
        var isValidEnglishName:Boolean = state.isValidEnglishName
        var isValidPassportNumber:Boolean = state.isValidPassportNumber
        // Every Builder field is passed by name. A field added to the state class must also get a
        // Builder property and an entry here. Otherwise each copy silently resets it to its
        // constructor default.
        fun build(): EmiratesIdEligibilityState = EmiratesIdEligibilityState(
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            errorApi = errorApi,
            isLoading=isLoading,
            emirateIdNumber=emirateIdNumber,
            emirateIdBorderColor = emirateIdBorderColor,
            dateOfBirth = dateOfBirth,
            dateOfBirthBorderColor = dateOfBirthBorderColor,
            remoteErrorMessage =remoteErrorMessage,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            isError = isError,
            permitEligibilityStatus = permitEligibilityStatus,
            openInfoSheet = openInfoSheet,
            englishNameValue = englishNameValue,
            arabicNameValue = arabicNameValue,
            passportNumber = passportNumber,
            expiryDate = expiryDate,
            listDocuments = listDocuments,
            isContinueButtonEnabled = isContinueButtonEnabled,
            isValidarabicName = isValidarabicName,
            isValidEnglishName= isValidEnglishName,
            isValidPassportNumber = isValidPassportNumber,

        )
    }
}
