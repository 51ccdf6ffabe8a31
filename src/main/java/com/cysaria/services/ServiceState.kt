/*
 * Holds one immutable snapshot of service flags, error text, linked-account flags and response
 * objects in ServiceState, and derives changed snapshots through its nested Builder. A caller
 * passes a lambda to build, which seeds a Builder with every current value, lets the lambda
 * overwrite some of them, and assembles a fresh ServiceState from the result. The original
 * snapshot is never modified, so holders of the old instance keep seeing the old values. Any
 * property added to the constructor must also be added to the Builder fields and to Builder.build,
 * or each build call will reset it to its default.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.components.vldl.LearningPermitData
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse
import com.cysaria.common.dao.vldl.driverinfo.CustomerEyeTest
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType

/**
 * Every property has a default, so ServiceState() yields a logged-out state with no loader, no
 * errors, the Info sheet type, locale "en", an empty blocker string list and a fresh
 * RenewVehicleExtra. Being a data class, equality compares all properties, so two builds with
 * identical values compare equal.
 */
data class ServiceState(
    val isOpenSheet: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    val loader: Boolean = false,
    val errorApi: String? = null,
    val errorApiTitle: String? = null,
    val validVehicleLicense: Boolean = false,
    val showViolationSheet: Boolean = false,
    val service: LicenceServiceType? = null,
    val role: LicenceServiceRole? = null,
    val violationBottomSheetData: ViolationBottomSheetData? = null,
    val vldlBottomSheetType: BottomSheetType = BottomSheetType.Info,
    val fines: List<BlockerFineResponse>? = null,
    val blockers: List<BlockerFineResponse>? = null,
    val eyeTest: CustomerEyeTest? = null,
    val showVehicleViolationSheet: Boolean = false,
    val isLinkedUAE: Boolean=false,
    val isLinkedToSalik:Boolean = false,
    val isLinkedTFN:Boolean = false,
    val trafficFileNumber:String?=null,
    val currentLocale: String? = "en",
    val violationInfoResponse: ViolationsInfo? = null,
    val startJourneyResponse: ResponseStartJourney?= null,
    val isUaePassLogin:Boolean=false,
    val uaePassUserType:String="",
    val isUaePassSignatureEligible:Boolean=false,
    val uaePassSingEligibleSheet:Boolean=false,
    val uaePassSheetTitle:String="",
    val uaePassSheetDescription:String="",
    val uaeSignSheetType:Boolean=false,
    val isLearningPermitExpired:Boolean=false,
    val learningPermitData: LearningPermitData? = null,
    val stringBlockersList: List<String> = listOf(),
    val vehicleLicenseResponse: VehicleLicenseResponse? = null,
    val vehicleDetailsResponse: VehicleDetailsResponse? = null,
    val renewVehicleBottomSheet: Boolean=false,
    val showCancelJourneyRenewVLBottomSheet:Boolean = false,
    val renewVLExtraData: RenewVehicleExtra = RenewVehicleExtra(),
){
    // Works like copy with named arguments, but the block may also set fields conditionally. For
    // example, state.build { loader = true } returns a new state whose loader is true and whose
    // other properties equal those of state, while state itself keeps its earlier loader value.
    fun build(block: Builder.() -> Unit):ServiceState{
        val builder=Builder(this)
        // The block runs with the builder as receiver, so bare assignments such as errorApi = null
        // target the builder's vars; fields left untouched keep the values copied from this.
        builder.block()
        return builder.build()
    }

    // Each var is seeded from the given state, so a builder starts as an exact mirror of it. Lists
    // and response objects are copied by reference, so the new state shares those instances with
    // the old one.
    class Builder(state: ServiceState) {
        // Properties
        var isOpenSheet: Boolean = state.isOpenSheet
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var loader: Boolean = state.loader
        var validVehicleLicense: Boolean = state.validVehicleLicense
        var errorApi: String? = state.errorApi
        var errorApiTitle: String? = state.errorApiTitle
        var showViolationSheet:Boolean = state.showViolationSheet
        var service: LicenceServiceType? = state.service
        var role: LicenceServiceRole? = state.role
        var violationBottomSheetData: ViolationBottomSheetData? = state.violationBottomSheetData
        var vldlBottomSheetType: BottomSheetType = state.vldlBottomSheetType
        var fines: List<BlockerFineResponse>? = state.fines
        var blockers: List<BlockerFineResponse>? = state.blockers
        var eyeTest: CustomerEyeTest? = state.eyeTest
        var showVehicleViolationSheet: Boolean = state.showVehicleViolationSheet
        var isLinkedUAE: Boolean=state.isLinkedUAE
        var isLinkedToSalik: Boolean=state.isLinkedToSalik
        var isLinkedTFN: Boolean=state.isLinkedTFN
        var trafficFileNumber: String?= state.trafficFileNumber
        /**
         * Seeded as is, so a null locale stays null; the "en" default of the constructor is not
         * applied here.
         */
        var currentLocale: String? = state.currentLocale
        var violationInfoResponse: ViolationsInfo? = state.violationInfoResponse
        var startJourneyResponse: ResponseStartJourney?= state.startJourneyResponse
        var isUaePassLogin:Boolean=state.isUaePassLogin
        var uaePassUserType:String=state.uaePassUserType
        var isUaePassSignatureEligible:Boolean=state.isUaePassSignatureEligible
        var uaePassSingEligibleSheet:Boolean=state.uaePassSingEligibleSheet
        var uaePassSheetTitle:String=state.uaePassSheetTitle
        var uaePassSheetDescription:String=state.uaePassSheetDescription
        var uaeSignSheetType:Boolean=state.uaeSignSheetType
        var isLearningPermitExpired:Boolean=state.isLearningPermitExpired
        var learningPermitData: LearningPermitData? = state.learningPermitData
        var stringBlockersList: List<String> = state.stringBlockersList
        var renewVehicleBottomSheet:Boolean=state.renewVehicleBottomSheet
        var vehicleLicenseResponse: VehicleLicenseResponse? = state.vehicleLicenseResponse
        var vehicleDetailsResponse: VehicleDetailsResponse? = state.vehicleDetailsResponse
        var showCancelJourneyRenewVLBottomSheet:Boolean=state.showCancelJourneyRenewVLBottomSheet
        /**
         * Starts as the same RenewVehicleExtra instance the source state holds; assign a new one
         * to give the next state different extra data.
         */
        var renewVLExtraData: RenewVehicleExtra = state.renewVLExtraData

        /**
         * Passes all properties by name, which keeps the mapping correct regardless of their
         * order; calling it twice without changing any var yields two separate but equal states.
         */
        fun build() = ServiceState(
            isOpenSheet = isOpenSheet,
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            loader = loader,
            errorApi = errorApi,
            errorApiTitle = errorApiTitle,
            validVehicleLicense = validVehicleLicense,
            showViolationSheet = showViolationSheet,
            service = service,
            role = role,
            violationBottomSheetData = violationBottomSheetData,
            vldlBottomSheetType = vldlBottomSheetType,
            fines = fines,
            blockers = blockers,
            eyeTest = eyeTest,
            showVehicleViolationSheet = showVehicleViolationSheet,
          isLinkedUAE = isLinkedUAE,
            isLinkedToSalik = isLinkedToSalik,
            isLinkedTFN = isLinkedTFN,
            trafficFileNumber = trafficFileNumber,
            currentLocale = currentLocale,
            violationInfoResponse = violationInfoResponse,
            startJourneyResponse=startJourneyResponse,
            isUaePassLogin = isUaePassLogin,
            uaePassUserType = uaePassUserType,
            isUaePassSignatureEligible = isUaePassSignatureEligible,
            uaePassSingEligibleSheet = uaePassSingEligibleSheet,
            uaePassSheetTitle = uaePassSheetTitle,
            uaePassSheetDescription = uaePassSheetDescription,
            uaeSignSheetType = uaeSignSheetType,
            isLearningPermitExpired = isLearningPermitExpired,
            learningPermitData = learningPermitData,
            stringBlockersList=stringBlockersList,
            vehicleLicenseResponse=vehicleLicenseResponse,
            vehicleDetailsResponse=vehicleDetailsResponse,
            renewVehicleBottomSheet = renewVehicleBottomSheet,
            showCancelJourneyRenewVLBottomSheet = showCancelJourneyRenewVLBottomSheet,
            renewVLExtraData = renewVLExtraData
        )
    }
}
