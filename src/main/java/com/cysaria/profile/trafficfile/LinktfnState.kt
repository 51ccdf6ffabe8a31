/*
 * Holds the values of a form: its input text, a border colour per input, validity and focus flags,
 * loading and error values, and the category lists. Changes go through build(), which seeds a
 * Builder with every current value and runs a block that overwrites some of them. The Builder then
 * constructs a new LinktfnState from its fields. Fields the block does not touch carry over, so
 * callers name only what changes.
 */
package com.cysaria.profile.trafficfile

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.utils.Color_A7A9A9

/**
 * The view model creates the entry instance; every later state comes from build() on an existing
 * instance.
 */
class LinktfnState(

    var errorApi: String = "",
    var errorApiTitle: Int? = null,
    var loader: Boolean = true,

    var tfnNumber: String = "",
    var tfnNumberBorder: Color = Color_A7A9A9,

    var vehicleType: String? = "",
    var vehicleCategoryCode: String? = "",
    var vehicleTypeBorder: Color = Color_A7A9A9,

    var vehicleCode: String? = "",
    var vehicleCodeBorder: Color = Color_A7A9A9,

    var vehiclePlateNumber: String = "",
    var vehiclePlateNumberBorder: Color = Color_A7A9A9,

    var isValidPlateForm: Boolean = false,
    var issueDate: String = "",
    var issueDateBorder: Color = Color_A7A9A9,

    var lisenceNumber: String = "",
    var lisenceNumberBorder: Color = Color_A7A9A9,

    var tfnNumberLisence: String = "",
    var tfnNumberBorderLisence: Color = Color_A7A9A9,


    var isValidFormLicense: Boolean = false,
    var plateFocused: Boolean = false,

    var birthDate: String = "",

    var categoriesList: List<PlateCategoryResponse>? = emptyList(),
    var categoryCodesList: List<PlateCategoryResponse>? = emptyList(),
    val isError: Boolean = false,
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null
) {

    /**
     * Returns a new instance and leaves this one as it was; for example, state.build { loader =
     * false } gives a copy whose loader is false while state.loader stays true.
     */
    fun build(block: Builder.() -> Unit): LinktfnState {
        return Builder(this).apply(block).build()
    }

    /**
     * A mutable staging copy in which each field starts from the given state, so a block that sets
     * nothing makes build() return a copy with equal values.
     */
    class Builder(state: LinktfnState) {
        var errorApi: String = state.errorApi
        var errorApiTitle: Int? = state.errorApiTitle
        var loader: Boolean = state.loader
        var tfnNumber: String = state.tfnNumber
        var tfnNumberBorder: Color = state.tfnNumberBorder
        /**
         * vehicleType, vehicleCategoryCode and vehicleCode may hold null here even though the
         * state's defaults are empty strings, and build() passes null through as it is.
         */
        var vehicleType: String? = state.vehicleType
        var vehicleCategoryCode: String? = state.vehicleCategoryCode
        var vehicleTypeBorder: Color = state.vehicleTypeBorder
        var vehicleCode: String? = state.vehicleCode
        var vehicleCodeBorder: Color = state.vehicleCodeBorder
        var vehiclePlateNumber: String = state.vehiclePlateNumber
        var vehiclePlateNumberBorder: Color = state.vehiclePlateNumberBorder
        var isValidPlateForm: Boolean = state.isValidPlateForm
        var issueDate: String = state.issueDate
        var issueDateBorder: Color = state.issueDateBorder
        var tfnNumberLisence: String = state.tfnNumberLisence
        var tfnNumberBorderLisence: Color = state.tfnNumberBorderLisence
        var lisenceNumber: String = state.lisenceNumber
        var lisenceNumberBorder: Color = state.lisenceNumberBorder
        var isValidFormLicense: Boolean = state.isValidFormLicense
        var plateFocused: Boolean = state.plateFocused
        var birthDate: String = state.birthDate

        /**
         * Only the list references are copied, so the new state points to the same list objects as
         * the old one.
         */
        var categoriesList: List<PlateCategoryResponse>? = state.categoriesList
        var categoryCodesList: List<PlateCategoryResponse>? = state.categoryCodesList

        /**
         * isError, remoteErrorMessage and isRemoteErrorSheetVisible are val on LinktfnState, so
         * setting them here and then building is the only way to change them.
         */
        var isError: Boolean = state.isError
        var remoteErrorMessage: String = state.remoteErrorMessage
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible

        /**
         * Every Builder field is passed by name, so the argument order here need not match the
         * constructor. A field added to LinktfnState but not passed here would fall back to its
         * constructor default instead of carrying over.
         */
        fun build(): LinktfnState {
            return LinktfnState(
                errorApi = errorApi,
                errorApiTitle = errorApiTitle,
                loader = loader,
                tfnNumber = tfnNumber,
                tfnNumberBorder = tfnNumberBorder,
                vehicleType = vehicleType,
                vehicleCategoryCode = vehicleCategoryCode,
                vehicleTypeBorder = vehicleTypeBorder,
                vehicleCode = vehicleCode,
                vehicleCodeBorder = vehicleCodeBorder,
                vehiclePlateNumber = vehiclePlateNumber,
                vehiclePlateNumberBorder = vehiclePlateNumberBorder,
                issueDate = issueDate,
                issueDateBorder = issueDateBorder,
                lisenceNumber = lisenceNumber,
                lisenceNumberBorder = lisenceNumberBorder,
                tfnNumberLisence = tfnNumberLisence,
                tfnNumberBorderLisence = tfnNumberBorderLisence,
                isValidPlateForm = isValidPlateForm,
                isValidFormLicense = isValidFormLicense,
                plateFocused = plateFocused,
                categoriesList = categoriesList,
                categoryCodesList = categoryCodesList,
                birthDate = birthDate,
                isError = isError,
                remoteErrorMessage = remoteErrorMessage,
                isRemoteErrorSheetVisible = isRemoteErrorSheetVisible
            )
        }
    }
}
