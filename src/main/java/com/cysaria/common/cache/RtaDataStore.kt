/*
 * Keeps session flags, the token, profile fields, licence service choices, cached lists, e-scooter
 * and registration references and balances as keys of the preferences store returned by
 * getDataStore(context). Each setter writes its key or keys in one edit transaction. Each getter
 * maps the store's data Flow to one key and substitutes a default such as "", false, 0, "en" or
 * "guest" when the key is absent. Objects and lists are written as JSON text through getGson() and
 * parsed back inside the map, with parse failures caught and turned into null or a default. The
 * getters are cold Flows that emit again whenever any key in the store changes, and clearDataStore
 * and removeLicenseSpecifications return keys to those defaults.
 */
package com.cysaria.common.cache

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import com.google.gson.reflect.TypeToken
import com.cysaria.common.dao.CategoryItem
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Injected with the application Context, which every method passes to the same getDataStore call.
 * Members marked override belong to RtaDataStoreOperations; the balances, the search service id,
 * the community reference and the Flow properties are reachable only through this concrete class.
 */
class RtaDataStore
@Inject
constructor(@ApplicationContext private val context: Context) : RtaDataStoreOperations {

    // The string given to each key factory is the name the value is saved under. Renaming a Kotlin
    // constant is harmless, but changing the string (for example "jwt-token") leaves values saved
    // earlier unreachable, so the getter falls back to its default. The factory used (boolean,
    // string, int, long or string set) fixes the value type the matching setter may write.
    companion object {
        internal val IS_FIRST_LAUCH = booleanPreferencesKey("is_first_launch")
        internal val Is_USER_LOGGEDIN = booleanPreferencesKey("is_user_loggedin")
        internal val IS_CALL_SIGN_IN_WITH_UAE_PASS_AFTER_OPENING_AUTHENTICATION_SCREEN =
            booleanPreferencesKey("is_call_sign_in_with_uae_pass_after_opening_authentication_screen")
        internal val USER_TYPE = stringPreferencesKey("user_type")
        internal val JWT = stringPreferencesKey("jwt-token")
        internal val USERNAME = stringPreferencesKey("username")
        internal val LANGUAGE = stringPreferencesKey("language")
        internal val PHONE_NUMBER = stringPreferencesKey("mobile_number")
        internal val USER_EMAIL = stringPreferencesKey("email")
        internal val USER_FIRST_NAME = stringPreferencesKey("first_name")
        internal val USER_LAST_NAME = stringPreferencesKey("last_name")
        internal val NOL_CARD_ID = stringSetPreferencesKey("nolCards")
        internal val TRAFFIC_FILE_NO = stringPreferencesKey("tfn")
        /**
         * Holds the whole UserProfile as one JSON string rather than one key per field.
         */
        internal val USER_PROFILE = stringPreferencesKey("userProfile")

        //main dashboard
        internal val CUSTOM_DASHBOARD_CATEGORIES =
            stringPreferencesKey("dashboard_categories")

        //main dashboard
        internal val CUSTOM_DASHBOARD_VISIBLE_STATUS =
            booleanPreferencesKey("custom_dashboard_screen_status")

        //sare
        internal val LICENSE_SERVICE_TYPE = stringPreferencesKey("licenseServiceType")
        /**
         * JSON of a RenewDriverInfoResponse, removed together with the type and role keys by
         * removeLicenseSpecifications.
         */
        internal val DRIVER_INFO_DATA = stringPreferencesKey("driverInfoData")
        internal val LICENSE_SERVICE_ROLE = stringPreferencesKey("licenseServiceRole")

        //llms
        internal val VEHICLE_LIST = stringPreferencesKey("vehiclelist")
        /**
         * JSON array of VehicleDetails, replaced as a whole by every setVehicleDetails call.
         */
        internal val VEHICLE_DETAILS = stringPreferencesKey("vehicleDetails")

        //salik intro Screen
        internal val ISLINK_SALIK = booleanPreferencesKey("saliklinked")

        // Balances as the dashboard shows them, read by the home-screen widgets
        internal val SALIK_BALANCE = stringPreferencesKey("salik_balance")
        internal val PARKING_BALANCE = stringPreferencesKey("parking_balance")

        //uaepass
        internal val UAEPASS_LOGIN = booleanPreferencesKey("uaepass_login")
        internal val UAE_NAVIGATION = stringPreferencesKey("nav_uae")
        internal val STORE_UAE_PASS_CODE = stringPreferencesKey("uaePassCode")
        internal val EXPANDABLE = booleanPreferencesKey("is_expandable")
        /**
         * Paired with EXPANDABLE; setExpandableIndex always writes both in one edit.
         */
        internal val INDEX_EXPANDABLE = intPreferencesKey("indexExpandable")
        //e scooter
        internal val KEY_CURRENT_DATE = stringPreferencesKey("current_date")
        internal val EScooter_Application_Reference_no = stringPreferencesKey("EScooter_Application_Reference_no")
        internal val EScooter_Valid_License = booleanPreferencesKey("EScooter_Valid_License")
        internal val EScooter_Active_Phase = stringPreferencesKey("EScooter_Active_Phase")
        internal val EScooter_Test_Result = stringPreferencesKey("EScooter_Test_Result")
        internal val EScooter_Emirates_Id = stringPreferencesKey("EScooter_Emirates_Id")
        internal val EScooter_Emirates_Expiry_date = stringPreferencesKey("EScooter_Emirates_Expiry_date")
        /**
         * Long key; getEScooterVisitorRtaUnifiedId reads 0 when it is absent.
         */
        internal val EScooter_RTA_UNIFIED_ID = longPreferencesKey("EScooter_RTA_UNIFIED_ID")
        internal val EScooter_GUEST_USER_TYPE = stringPreferencesKey("EScooter_GUEST_USER_TYPE")
        internal val EScooter_RTA_UNIFIED_BIRTHDATE = stringPreferencesKey("EScooter_RTA_UNIFIED_BIRTHDATE")

        //cancel registration
        internal val CANCEL_REGISTRATION_CHASIS_NUMBER = stringPreferencesKey("CANCEL_REGISTRATION_CHASIS_NUMBER")
        internal val CANCEL_REGISTRATION_APPLICATION_NUMBER = stringPreferencesKey("CANCEL_REGISTRATION_APPLICATION_NUMBER")
        internal val CANCEL_REGISTRATION_APPLICATION_BASKET_NO = stringPreferencesKey("CANCEL_REGISTRATION_APPLICATION_BASKET_NO")


        //ApplicationReferenceNumberForChangeVehicleOwnerShip
        internal val ApplicationReferenceNumberForChangeVehicleOwnerShip = stringPreferencesKey("ApplicationReferenceNumberForChangeVehicleOwnerShip")

        // Service picked in search, read by the services screen to open that service
        internal val SEARCH_SERVICE_ID = stringPreferencesKey("search_service_id")

        // Reference number of the community need request being filled in
        internal val APPLICATION_REFERENCE_NUMBER_FOR_COMMUNITY = stringPreferencesKey("application_reference_number_for_community")

    }


    // Like every setter here, this suspends until the edit has been committed, so a getter
    // collected afterwards sees the new value.
    override suspend fun setIsFirstAppLaunch(isFirstLaunch: Boolean) {
        getDataStore(context).edit {
            it[IS_FIRST_LAUCH] = isFirstLaunch
        }
    }

    // The flag is stored true once the user leaves onboarding for sign-in; with no value stored
    // (a fresh install or a cleared store) this emits false, so the splash opens onboarding.
    override fun getIsFirstAppLaunch(): Flow<Boolean> {
        // The map runs again on every change to any key in the store, so a collector can receive
        // the same value several times; a one-off read takes first(), as getSearchServiceIDy does.
        return getDataStore(context).data.map {
            return@map it[IS_FIRST_LAUCH] ?: false
        }
    }

    override suspend fun setIsUserLoggedin(isLoggedin: Boolean) {
        getDataStore(context).edit {
            it[Is_USER_LOGGEDIN] = isLoggedin
        }
    }

    // Read as properties by the widgets and view models; each is the getter of the same name.
    val isUserLoggedin: Flow<Boolean> get() = getIsUserLoggedin()
    // @JvmName renames each getter because the default JVM name, for example getUserName() for
    // userName, would clash with the function of the same signature below. None of these
    // properties has a backing field, so each access builds a new Flow from the getter.
    val applicationBasketNoForCancelRegistration: Flow<String> @JvmName("applicationBasketNoForCancelRegistrationFlow") get() = getApplicationBasketNoForCancelRegistration()
    val applicationReferenceNumberForCancelRegistration: Flow<String> @JvmName("applicationReferenceNumberForCancelRegistrationFlow") get() = getApplicationReferenceNumberForCancelRegistration()
    val applicationReferenceNumberForChangeVehicleOwnerShip: Flow<String> @JvmName("applicationReferenceNumberForChangeVehicleOwnerShipFlow") get() = getApplicationReferenceNumberForChangeVehicleOwnerShip()
    val eScooterApplicationReferenceno: Flow<String> @JvmName("eScooterApplicationReferencenoFlow") get() = getEScooterApplicationReferenceno()
    val eScooterEmiratesId: Flow<String> @JvmName("eScooterEmiratesIdFlow") get() = getEScooterEmiratesId()
    val eScooterEmiratesIdExpiryDate: Flow<String> @JvmName("eScooterEmiratesIdExpiryDateFlow") get() = getEScooterEmiratesIdExpiryDate()
    val eScooterGuestUserType: Flow<String> @JvmName("eScooterGuestUserTypeFlow") get() = getEScooterGuestUserType()
    val eScooterRtaUnifiedBirthdate: Flow<String> @JvmName("eScooterRtaUnifiedBirthdateFlow") get() = getEScooterRtaUnifiedBirthdate()
    val eScooterVisitorRtaUnifiedId: Flow<Long> @JvmName("eScooterVisitorRtaUnifiedIdFlow") get() = getEScooterVisitorRtaUnifiedId()
    // A property whose name starts with "is" compiles to a getter with its own name, here not
    // getIsCallSign…, so, like isUserLoggedin, it needs no @JvmName.
    val isCallSignInWithUaePassAfterOpeningAuthenticationScreen: Flow<Boolean> get() = getIsCallSignInWithUaePassAfterOpeningAuthenticationScreen()
    val licenseServiceSpecifications: Flow<Pair<LicenceServiceType, LicenceServiceRole>> @JvmName("licenseServiceSpecificationsFlow") get() = getLicenseServiceSpecifications()
    val phoneNumber: Flow<String> @JvmName("phoneNumberFlow") get() = getPhoneNumber()
    val uaeNavigation: Flow<String> @JvmName("uaeNavigationFlow") get() = getUaeNavigation()
    val userEmail: Flow<String> @JvmName("userEmailFlow") get() = getUserEmail()
    val userFirstName: Flow<String> @JvmName("userFirstNameFlow") get() = getUserFirstName()
    val userLastName: Flow<String> @JvmName("userLastNameFlow") get() = getUserLastName()
    val userName: Flow<String> @JvmName("userNameFlow") get() = getUserName()
    val userProfile: Flow<UserProfile?> @JvmName("userProfileFlow") get() = getUserProfile()
    val language: Flow<String> @JvmName("languageFlow") get() = getLanguage()

    // Emits false until setIsUserLoggedin stores a value and again after clearDataStore.
    override fun getIsUserLoggedin(): Flow<Boolean> {
        return getDataStore(context).data.map {
            return@map it[Is_USER_LOGGEDIN] ?: false
        }
    }

    override suspend fun setIsCallSignInWithUaePassAfterOpeningAuthenticationScreen(value: Boolean) {
        getDataStore(context).edit {
            it[IS_CALL_SIGN_IN_WITH_UAE_PASS_AFTER_OPENING_AUTHENTICATION_SCREEN] = value
        }
    }

    override fun getIsCallSignInWithUaePassAfterOpeningAuthenticationScreen(): Flow<Boolean> {
        return getDataStore(context).data.map {
            return@map it[IS_CALL_SIGN_IN_WITH_UAE_PASS_AFTER_OPENING_AUTHENTICATION_SCREEN] ?: false
        }
    }

    override suspend fun setUserType(userType: String) {
        getDataStore(context).edit {
            it[USER_TYPE] = userType
        }
    }

    // An absent type reads as "guest", so before any setUserType call and after clearDataStore
    // callers see the guest type.
    override fun getUserType(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[USER_TYPE] ?: "guest"
        }
    }

    override suspend fun setJWTToken(token: String) {
        getDataStore(context).edit {
            it[JWT] = token
        }
    }

    // An absent token comes back as "" rather than null, so callers test for an empty string.
    override fun getJWTToken(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[JWT] ?: ""
        }
    }

    override suspend fun setUserName(username: String) {
        getDataStore(context).edit {
            it[USERNAME] = username
        }
    }

    override fun getUserName(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[USERNAME] ?: ""
        }
    }

    override suspend fun setLanguage(language: String) {
        getDataStore(context).edit {
            it[LANGUAGE] = language
        }

    }

    // With nothing stored the language reads as "en".
    override fun getLanguage(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[LANGUAGE] ?: "en"
        }
    }

    // Removes every key in this store at once, including the first launch flag, so
    // getIsFirstAppLaunch goes back to its false default afterwards.
    override suspend fun clearDataStore() {
        getDataStore(context).edit {
            it.clear()
        }
    }

    override suspend fun setPhoneNumber(number: String) {
        getDataStore(context).edit {
            it[PHONE_NUMBER] = number
        }
    }

    override fun getPhoneNumber(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[PHONE_NUMBER] ?: ""
        }
    }

    override suspend fun setUserEmail(email: String) {
        getDataStore(context).edit {
            it[USER_EMAIL] = email
        }
    }

    override fun getUserEmail(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[USER_EMAIL] ?: ""
        }
    }

    override suspend fun setUserFirstName(name: String) {
        getDataStore(context).edit {
            it[USER_FIRST_NAME] = name
        }
    }

    override fun getUserFirstName(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[USER_FIRST_NAME] ?: ""
        }
    }

    override suspend fun setUserLastName(name: String) {
        getDataStore(context).edit {
            it[USER_LAST_NAME] = name
        }
    }

    override fun getUserLastName(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[USER_LAST_NAME] ?: ""
        }
    }

    // Overwrites the whole stored set rather than adding to it; as a Set it holds each card id
    // once, so duplicates in the input collapse.
    override suspend fun setNolCards(cards: Set<String>) {
        getDataStore(context).edit {
            it[NOL_CARD_ID] = cards
        }
    }

    // Emits an empty set when no cards are stored.
    override fun getNolCards(): Flow<Set<String>> {
        return getDataStore(context).data.map {
            return@map it[NOL_CARD_ID] ?: setOf()
        }
    }

    // The profile is serialised before the edit opens, so if toJson throws, the store is not
    // touched and the previous profile stays.
    override suspend fun setUserProfile(user: UserProfile) {
        val json = getGson().toJson(user)
        getDataStore(context).edit {
            it[USER_PROFILE] = json
        }
    }

    // Any missing key, empty string or parse exception ends as Renew, so callers
    // always get a non-null type and cannot tell a stored value from the default.
    override fun getLicenseServiceType(): Flow<LicenceServiceType> {
        return getDataStore(context).data.map {
            val json = it[LICENSE_SERVICE_TYPE] ?: ""
            var types: LicenceServiceType? = null
            try {
                types = getGson().fromJson<LicenceServiceType>(json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@map types ?: LicenceServiceType.Renew
        }
    }

    // A missing, empty or unparseable value always ends as Driver, so the Flow never emits
    // null.
    override fun getLicenseServiceRole(): Flow<LicenceServiceRole> {
        return getDataStore(context).data.map {
            val json = it[LICENSE_SERVICE_ROLE] ?: ""
            var types: LicenceServiceRole? = null
            try {
                types = getGson().fromJson<LicenceServiceRole>(json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@map types ?: LicenceServiceRole.Driver
        }
    }

    // The role is stored as its bare name, as the type is: getLicenseServiceSpecifications reads
    // this key with valueOf, and getLicenseServiceRole's lenient Gson reads a bare name too.
    override suspend fun setLicenseServiceRole(value: LicenceServiceRole) {

        getDataStore(context).edit {
            it[LICENSE_SERVICE_ROLE] = value.name
        }

    }

    // Same pattern as setUserProfile: the response is turned into JSON first, then written under
    // DRIVER_INFO_DATA in one edit.
    override suspend fun setDriverInfoData(value: RenewDriverInfoResponse) {
        val json = getGson().toJson(value)
        getDataStore(context).edit {
            it[DRIVER_INFO_DATA] = json
        }
    }

    // Unlike the type and role getters, this emits null when the key is absent or the JSON fails
    // to parse, so callers must handle null.
    override fun getDriverInfoData(): Flow<RenewDriverInfoResponse?> {
        return getDataStore(context).data.map {
            val json = it[DRIVER_INFO_DATA] ?: ""
            var info: RenewDriverInfoResponse? = null
            try {
                info = getGson().fromJson<RenewDriverInfoResponse>(json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@map info
        }
    }

    // The three removals share one edit, so a collector never sees one of these keys gone while
    // another remains. Afterwards the type and role getters emit Renew and Driver,
    // getLicenseServiceSpecifications emits Pair(Renew, Driver) and getDriverInfoData emits null.
    override suspend fun removeLicenseSpecifications() {
        getDataStore(context).edit {
            it.remove(LICENSE_SERVICE_TYPE)
            it.remove(LICENSE_SERVICE_ROLE)
            it.remove(DRIVER_INFO_DATA)
        }

    }

    // Replaces any stored list with the JSON array of this one; an empty list is stored as an
    // empty array.
    override suspend fun setVehicleList(vehicles: List<VehicleLicenseResponse>) {
        val json = getGson().toJson(vehicles)
        getDataStore(context).edit {
            it[VEHICLE_LIST] = json
        }
    }

    // Although the type is nullable, the final elvis turns an absent key or a parse failure into
    // an empty list, so every emission is a list.
    override fun getVehicleList(): Flow<List<VehicleLicenseResponse>?> {
        return getDataStore(context).data.map {
            val json = it[VEHICLE_LIST]
            var vehicle: List<VehicleLicenseResponse>? = null
            try {
                // The anonymous TypeToken subclass keeps the element type that erasure removes
                // from List, so Gson builds VehicleLicenseResponse objects rather than generic
                // maps.
                vehicle =
                    getGson().fromJson<List<VehicleLicenseResponse>>(
                        json ?: "",
                        object : TypeToken<List<VehicleLicenseResponse?>?>() {}.type
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@map vehicle ?: listOf()
        }
    }

    // Emits an empty ArrayList when nothing is stored or the JSON cannot be parsed.
    override fun getVehicleDetails(): Flow<ArrayList<VehicleDetails>> {
        return getDataStore(context).data.map {
            val json = it[VEHICLE_DETAILS]
            var vehicle: ArrayList<VehicleDetails>? = null
            try {
                vehicle =
                    getGson().fromJson<ArrayList<VehicleDetails>>(
                        json ?: "",
                        object : TypeToken<List<VehicleDetails>?>() {}.type
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@map vehicle ?: ArrayList<VehicleDetails>()
        }
    }

    // Replaces the stored details with the JSON of the whole list passed in.
    override suspend fun setVehicleDetails(vehicle: ArrayList<VehicleDetails>) {
        val json = getGson().toJson(vehicle)
        getDataStore(context).edit {
            it[VEHICLE_DETAILS] = json
        }
    }
    // For example, Renew is stored as "Renew", which valueOf in getLicenseServiceSpecifications
    // maps back exactly. If an enum constant is later renamed, values saved under the old name
    // fail valueOf and read as the Renew default.
    override suspend fun setLicenseServiceType(type: LicenceServiceType) {
        getDataStore(context).edit {
            it[LICENSE_SERVICE_TYPE] = type.name

        }
    }

    // Reads the type and role with valueOf on the raw stored string, so it only matches values
    // written as a bare enum name, as setLicenseServiceType does with type.name; a missing or
    // unmatched name falls back to Renew and Driver.
    override fun getLicenseServiceSpecifications(): Flow<Pair<LicenceServiceType, LicenceServiceRole>> {
        // Both keys are read from the same preferences snapshot, so the type and role in one Pair
        // always come from the same state.
        return getDataStore(context).data.map {
            val typePref = it[LICENSE_SERVICE_TYPE] ?: ""
            val rolePref = it[LICENSE_SERVICE_ROLE] ?: ""

            // valueOf throws IllegalArgumentException for any unknown name, including "", and the
            // catch turns that into null. For example, a missing role key gives "", then null,
            // then Driver in the Pair.
            val type = try {
                LicenceServiceType.valueOf(typePref ?: "")
            } catch (e: Exception) {
                null
            }

            val role = try {
                LicenceServiceRole.valueOf(rolePref ?: "")
            } catch (e: Exception) {
                null
            }

            Pair(type ?: LicenceServiceType.Renew, role ?: LicenceServiceRole.Driver)
        }
    }


    // Emits null when no profile is stored or the JSON fails to parse, so every caller must handle
    // a null profile.
    override fun getUserProfile(): Flow<UserProfile?> {
        return getDataStore(context).data.map {
            val json = it[USER_PROFILE] ?: ""
            var user: UserProfile? = null
            try {
                user = getGson().fromJson<UserProfile>(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@map user
        }
    }

    override suspend fun setTFN(number: String) {
        getDataStore(context).edit {
            it[TRAFFIC_FILE_NO] = number
        }
    }

    // An absent traffic file number reads as "".
    override fun getTFN(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[TRAFFIC_FILE_NO] ?: ""
        }
    }

    // The list is stored as a JSON array, which keeps the order the caller gave.
    override suspend fun setCustomDashboardCategories(list: List<CategoryItem>) {
        val json = getGson().toJson(list)
        getDataStore(context).edit {
            it[CUSTOM_DASHBOARD_CATEGORIES] = json
        }
    }

    // Emits null rather than an empty list when the key is absent or parsing fails, so callers
    // must handle null separately from an empty list.
    override fun getCustomDashboardCategories(): Flow<List<CategoryItem>?> {
        return getDataStore(context).data.map {
            val json = it[CUSTOM_DASHBOARD_CATEGORIES] ?: ""
            var categories: List<CategoryItem>? = null
            try {
                categories =
                    getGson().fromJson<List<CategoryItem>>(json ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@map categories
        }
    }

    // The isFirstLaunch argument is written to the dashboard visibility key, read back by
    // getCustomDashboardVisibilityStatus.
    override suspend fun setCustomDashboardFirstTimeScreenVisibility(isFirstLaunch: Boolean) {
        getDataStore(context).edit {
            it[CUSTOM_DASHBOARD_VISIBLE_STATUS] = isFirstLaunch
        }
    }

    // Defaults to true, so this reads as visible until false is written and again after
    // clearDataStore.
    override fun getCustomDashboardVisibilityStatus(): Flow<Boolean> {
        return getDataStore(context).data.map {
            return@map it[CUSTOM_DASHBOARD_VISIBLE_STATUS] ?: true
        }
    }

    override suspend fun setIsLinkedToSalik(isLinked: Boolean) {
        getDataStore(context).edit {
            it[ISLINK_SALIK] = isLinked
        }
    }

    // Reads false until a link state has been stored.
    override fun getIsLinkedToSalik(): Flow<Boolean> {
        return getDataStore(context).data.map {
            return@map it[ISLINK_SALIK] ?: false
        }
    }

    // The balance is stored as the caller's text, with no numeric parsing or formatting.
    suspend fun setSalikBalance(balance: String) {
        getDataStore(context).edit {
            it[SALIK_BALANCE] = balance
        }
    }

    // Empty until the dashboard has fetched the Salik balance once.
    val salikBalance: Flow<String>
        get() = getDataStore(context).data.map { it[SALIK_BALANCE] ?: "" }

    suspend fun setParkingBalance(balance: String) {
        getDataStore(context).edit {
            it[PARKING_BALANCE] = balance
        }
    }

    // Empty until the dashboard has fetched the parking balance once.
    val parkingBalance: Flow<String>
        get() = getDataStore(context).data.map { it[PARKING_BALANCE] ?: "" }

    override suspend fun setIsUaPassLogin(uaePass: Boolean) {
        getDataStore(context).edit {
            it[UAEPASS_LOGIN] = uaePass
        }

    }

    // False when no UAE PASS login flag is stored.
    override fun getIsUaePassLogin(): Flow<Boolean> {
        return getDataStore(context).data.map {
            return@map it[UAEPASS_LOGIN] ?: false
        }
    }

    override suspend fun setUaeNavigation(name: String) {
        getDataStore(context).edit {
            it[UAE_NAVIGATION] = name
        }

    }

    override fun getUaeNavigation(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[UAE_NAVIGATION] ?: ""
        }

    }

    // Stores the given string under STORE_UAE_PASS_CODE, replacing any earlier value;
    // getUaePassCode reads "" when none is stored.
    override suspend fun storeUaePassCode(name: String) {
        getDataStore(context).edit {
            it[STORE_UAE_PASS_CODE] = name
        }
    }

    override fun getUaePassCode(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[STORE_UAE_PASS_CODE] ?: ""
        }
    }

    // Index and flag are written in one edit, so getExpandableIndex never pairs a new index with
    // an old flag.
    override suspend fun setExpandableIndex(index: Int, expend: Boolean) {
        getDataStore(context).edit {
            it[EXPANDABLE] = expend
            it[INDEX_EXPANDABLE] = index
        }
    }

    // Both values come from one snapshot; with nothing stored this emits 0 to false, that is index
    // 0 collapsed.
    override fun getExpandableIndex(): Flow<Pair<Int, Boolean>>  = getDataStore(context).data.map { preferences ->
        val index: Int = preferences[INDEX_EXPANDABLE] ?: 0
        val isExpand: Boolean = preferences[EXPANDABLE] ?: false
       index to isExpand
    }

    // The date is kept as whatever string the caller passes; no format is checked here, so later
    // reads return that exact text.
    override suspend fun setCurrentDate(currentDate: String) {
        getDataStore(context).edit {
            it[KEY_CURRENT_DATE]=currentDate
        }
    }

    override fun getCurrentDate(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[KEY_CURRENT_DATE] ?:""
        }
    }


    // Each e-scooter value below has its own key and its own edit; string getters default to "",
    // the licence flag to false and the unified id to 0.
    override suspend fun setEScooterApplicationReferenceno(referenceNo:String) {
        getDataStore(context).edit {
            it[EScooter_Application_Reference_no]=referenceNo
        }
    }

    override fun getEScooterApplicationReferenceno(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[EScooter_Application_Reference_no] ?:""
        }
    }

    // The uaePass argument is written to EScooter_Valid_License, which
    // getUserHaveValidEScooterLicense reads with a false default.
    override suspend fun setUserHaveValidEScooterLicense(uaePass: Boolean) {
        getDataStore(context).edit {
            it[EScooter_Valid_License] = uaePass
        }
    }

    override fun getUserHaveValidEScooterLicense(): Flow<Boolean> {
        return getDataStore(context).data.map {
            return@map it[EScooter_Valid_License] ?: false
        }
    }

    override suspend fun setEScooterApplicationActivePhase(phase: String) {
        getDataStore(context).edit {
            it[EScooter_Active_Phase]=phase
        }
    }

    override fun getEScooterApplicationActivePhase(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[EScooter_Active_Phase] ?:""
        }
    }

    override suspend fun setEScooterExamResult(result: String) {
        getDataStore(context).edit {
            it[EScooter_Test_Result]=result
        }
    }

    override fun getEScooterExamResult(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[EScooter_Test_Result] ?:""
        }
    }

    override suspend fun setEScooterEmiratesId(id: String) {
        getDataStore(context).edit {
            it[EScooter_Emirates_Id]=id
        }
    }

    override fun getEScooterEmiratesId(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[EScooter_Emirates_Id] ?:""
        }
    }

    override suspend fun setEScooterEmiratesIdExpiryDate(id: String) {
        getDataStore(context).edit {
            it[EScooter_Emirates_Expiry_date]=id
        }
    }

    override fun getEScooterEmiratesIdExpiryDate(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[EScooter_Emirates_Expiry_date] ?:""
        }
    }

    override suspend fun setEScooterVisitorRtaUnifiedId(id: Long) {
        getDataStore(context).edit {
            it[EScooter_RTA_UNIFIED_ID]=id
        }
    }

    // 0 is returned when no id is stored, so a stored id of 0 reads the same as none.
    override fun getEScooterVisitorRtaUnifiedId(): Flow<Long> {
        return getDataStore(context).data.map {
            return@map it[EScooter_RTA_UNIFIED_ID] ?:0
        }
    }

    override suspend fun setEScooterRtaUnifiedBirthdate(id: String) {
        getDataStore(context).edit {
            it[EScooter_RTA_UNIFIED_BIRTHDATE]=id
        }
    }

    override fun getEScooterRtaUnifiedBirthdate(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[EScooter_RTA_UNIFIED_BIRTHDATE] ?:""
        }
    }

    override suspend fun setEScooterGuestUserType(id: String) {
        getDataStore(context).edit {
            it[EScooter_GUEST_USER_TYPE]=id
        }

    }

    override fun getEScooterGuestUserType(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[EScooter_GUEST_USER_TYPE] ?:""

        }

    }

    // The chassis number, application number and basket number are each written in a separate
    // edit, so a collector can see one updated before the others.
    override suspend fun setVehicleChassisNumberForCancelRegistration(id: String) {
        getDataStore(context).edit {
            it[CANCEL_REGISTRATION_CHASIS_NUMBER]=id
        }
    }

    override fun getVehicleChassisNumberForCancelRegistration(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[CANCEL_REGISTRATION_CHASIS_NUMBER] ?:""
        }
    }

    override suspend fun setApplicationReferenceNumberForCancelRegistration(id: String) {
        getDataStore(context).edit {
            it[CANCEL_REGISTRATION_APPLICATION_NUMBER]=id
        }
    }

    override fun getApplicationReferenceNumberForCancelRegistration(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[CANCEL_REGISTRATION_APPLICATION_NUMBER] ?:""
        }
    }

    override suspend fun setApplicationBasketNoForCancelRegistration(id: String) {
        getDataStore(context).edit {
            it[CANCEL_REGISTRATION_APPLICATION_BASKET_NO]=id
        }
    }

    override fun getApplicationBasketNoForCancelRegistration(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[CANCEL_REGISTRATION_APPLICATION_BASKET_NO] ?:""
        }
    }

    // Stored under a key whose saved name is the same as its constant name; the getter reads ""
    // when absent.
    override suspend fun setApplicationReferenceNumberForChangeVehicleOwnerShip(id: String) {
        getDataStore(context).edit {
            it[ApplicationReferenceNumberForChangeVehicleOwnerShip]=id
        }
    }

    override fun getApplicationReferenceNumberForChangeVehicleOwnerShip(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[ApplicationReferenceNumberForChangeVehicleOwnerShip] ?:""
        }
    }

    // A plain suspend setter outside the interface; the services screen reads the value back with
    // getSearchServiceIDy.
    suspend fun setSearchServiceID(serviceId: String) {
        getDataStore(context).edit {
            it[SEARCH_SERVICE_ID] = serviceId
        }
    }

    // The stored search service id, or "" when none is stored.
    suspend fun getSearchServiceIDy(): String {
        // first() takes one snapshot and returns, so the caller gets the value at call time and
        // does not follow later changes.
        return getDataStore(context).data.first()[SEARCH_SERVICE_ID] ?: ""
    }

    // Replaces any earlier community reference number; the next emission of
    // getApplicationReferenceNumberForCommunity carries the new value.
    suspend fun setApplicationReferenceNumberForCommunity(referenceNumber: String) {
        getDataStore(context).edit {
            it[APPLICATION_REFERENCE_NUMBER_FOR_COMMUNITY] = referenceNumber
        }
    }

    // Emits "" until a community reference number is stored and again after clearDataStore.
    fun getApplicationReferenceNumberForCommunity(): Flow<String> {
        return getDataStore(context).data.map {
            return@map it[APPLICATION_REFERENCE_NUMBER_FOR_COMMUNITY] ?: ""
        }
    }
}
