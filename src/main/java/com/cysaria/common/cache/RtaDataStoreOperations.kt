/*
 * Declares the storage contract for the app's session, profile, licence, vehicle and e-scooter
 * application state. Every read returns a Flow that callers collect from a coroutine, and every
 * write is a suspend function that must be called from a coroutine. Getters and setters pair by
 * name and type, such as setJWTToken with getJWTToken or storeUaePassCode with getUaePassCode.
 * Nullable flow types let a value be reported as absent, while non-nullable ones such as
 * getJWTToken or getNolCards cannot report absence as null.
 */
package com.cysaria.common.cache

import com.cysaria.common.dao.CategoryItem
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType

import kotlinx.coroutines.flow.Flow

interface RtaDataStoreOperations {
    fun getUserProfile(): Flow<UserProfile?>
    fun getUserName(): Flow<String?>
    fun getJWTToken(): Flow<String>
    fun getIsUserLoggedin(): Flow<Boolean>
    fun getLanguage(): Flow<String>
    fun getIsUaePassLogin(): Flow<Boolean>
    fun getUserEmail(): Flow<String?>
    fun getUserFirstName(): Flow<String?>
    fun getUserLastName(): Flow<String?>
    fun getPhoneNumber(): Flow<String?>
    fun getTFN(): Flow<String?>

    fun getUserType(): Flow<String?>
    fun getUaePassCode(): Flow<String?>
    fun getCurrentDate(): Flow<String?>
    fun getLicenseServiceRole(): Flow<LicenceServiceRole>
    fun getLicenseServiceType(): Flow<LicenceServiceType>
    /**
     * Emits type and role together as one Pair, so a collector sees both in a single emission
     * instead of combining getLicenseServiceType and getLicenseServiceRole itself.
     */
    fun getLicenseServiceSpecifications(): Flow<Pair<LicenceServiceType, LicenceServiceRole>>
    fun getIsLinkedToSalik(): Flow<Boolean>
    fun getUaeNavigation(): Flow<String?>
    fun getNolCards(): Flow<Set<String>>
    fun getDriverInfoData(): Flow<RenewDriverInfoResponse?>
    fun getIsFirstAppLaunch(): Flow<Boolean>
    /**
     * A nullable Boolean gives three states, so collectors must handle null separately from false.
     */
    fun getUserHaveValidEScooterLicense(): Flow<Boolean?>
    fun getIsCallSignInWithUaePassAfterOpeningAuthenticationScreen(): Flow<Boolean?>
    fun getVehicleList(): Flow<List<VehicleLicenseResponse>?>
    fun getCustomDashboardVisibilityStatus(): Flow<Boolean?>
    fun getCustomDashboardCategories(): Flow<List<CategoryItem>?>


    /**
     * The flow type is a non-null ArrayList, so an absent value can only be reported as an empty
     * list, never as null.
     */
    fun getVehicleDetails(): Flow<ArrayList<VehicleDetails>>

    fun getApplicationReferenceNumberForCancelRegistration(): Flow<String?>
    fun getVehicleChassisNumberForCancelRegistration(): Flow<String?>
    fun getApplicationBasketNoForCancelRegistration(): Flow<String?>
    fun getApplicationReferenceNumberForChangeVehicleOwnerShip(): Flow<String?>

    fun getEScooterApplicationActivePhase(): Flow<String?>
    fun getEScooterApplicationReferenceno(): Flow<String>
    fun getEScooterEmiratesId(): Flow<String>
    fun getEScooterEmiratesIdExpiryDate(): Flow<String>
    fun getEScooterRtaUnifiedBirthdate(): Flow<String>
    fun getEScooterGuestUserType(): Flow<String>
    /**
     * This is nullable even though setEScooterVisitorRtaUnifiedId takes a non-null Long, so a null
     * here cannot come from a call to that setter.
     */
    fun getEScooterVisitorRtaUnifiedId(): Flow<Long?>
    fun getEScooterExamResult(): Flow<String?>
    /**
     * Has the same shape as the arguments of setExpandableIndex, index first and flag second; for
     * example, setExpandableIndex(2, true) matches Pair(2, true).
     */
    fun getExpandableIndex(): Flow<Pair<Int, Boolean>>

    suspend fun storeUaePassCode(name: String)
    suspend fun setUserName(username: String)
    suspend fun setIsUserLoggedin(isLoggedin: Boolean)
    suspend fun setJWTToken(token: String)
    suspend fun setIsUaPassLogin(uaePass: Boolean)
    suspend fun setLanguage(language: String)
    suspend fun setUserProfile(user: UserProfile)
    suspend fun setUserEmail(email: String)
    suspend fun setUserFirstName(name: String)
    suspend fun setUserLastName(name: String)
    suspend fun setPhoneNumber(number: String)
    suspend fun setTFN(number: String)

    suspend fun setUserType(userType: String)
    suspend fun setCurrentDate(currentDate: String)
    suspend fun setLicenseServiceRole(value: LicenceServiceRole)
    suspend fun setLicenseServiceType(type: LicenceServiceType)
    /**
     * Takes no arguments and is declared as the removal counterpart to setLicenseServiceType and
     * setLicenseServiceRole.
     */
    suspend fun removeLicenseSpecifications()
    suspend fun setIsLinkedToSalik(isLinked: Boolean)
    suspend fun setUaeNavigation(name: String)
    suspend fun setNolCards(cards: Set<String>)
    suspend fun setDriverInfoData(value: RenewDriverInfoResponse)
    suspend fun clearDataStore()
    suspend fun setIsFirstAppLaunch(isFirstLaunch: Boolean)
    suspend fun setUserHaveValidEScooterLicense(uaePass: Boolean)
    suspend fun setIsCallSignInWithUaePassAfterOpeningAuthenticationScreen(value: Boolean)
    suspend fun setVehicleList(vehicles: List<VehicleLicenseResponse>)
    suspend fun setCustomDashboardCategories(list: List<CategoryItem>)
    suspend fun setCustomDashboardFirstTimeScreenVisibility(isFirstLaunch: Boolean)

    /**
     * Takes ArrayList rather than List, so callers holding any other List type must copy it into
     * an ArrayList first.
     */
    suspend fun setVehicleDetails(vehicle:ArrayList<VehicleDetails>)

    suspend fun setApplicationReferenceNumberForCancelRegistration(id : String)
    suspend fun setVehicleChassisNumberForCancelRegistration(id : String)
    suspend fun setApplicationBasketNoForCancelRegistration(id : String)
    suspend fun setApplicationReferenceNumberForChangeVehicleOwnerShip(id : String)

    suspend fun setEScooterApplicationActivePhase(phase: String)
    suspend fun setEScooterApplicationReferenceno(referenceNo: String)
    suspend fun setEScooterEmiratesId(id: String)
    suspend fun setEScooterEmiratesIdExpiryDate(id: String)
    suspend fun setEScooterRtaUnifiedBirthdate(id: String)
    suspend fun setEScooterGuestUserType(id: String)
    suspend fun setEScooterVisitorRtaUnifiedId(id: Long)
    suspend fun setEScooterExamResult(result: String)
    suspend fun setExpandableIndex(index: Int, expend: Boolean)
}
