/*
 * Routes a user from a service entry point to the right onboarding, identity-verification or
 * target-service screen. A login flag is read once from the data store when the object is built,
 * and a background collector keeps it updated after that. If the user is logged out,
 * checkOnBoardingStatusThenProceedToTargetService goes straight to identity verification.
 * Otherwise checkOnBoardingUserAndProceedNext calls the repository's checkUser,
 * handleCheckUserSuccessResult branches on the returned profile status, and
 * navigateToProperOnBoardingServiceScreen branches on the onboarding phase. Loading and error
 * state go back through handlers that the caller passes in, and coroutines run in the caller's
 * scope.
 */
package com.cysaria.vldl.onboarding.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.OnboardingPhases
import com.cysaria.common.dao.vldl.onboarding.ProfileStatus
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper
import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute
import com.cysaria.vldl.navigation.onboarding.CommonOnboardingIdentityVerificationScreenRoute
import com.cysaria.vldl.onboarding.identityverification.CommonOnboardingIdentityVerificationScreenExtra
import com.cysaria.vldl.repository.OnBoardingRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Every collaborator is a dagger Lazy, so the repository, data store and navigation helpers are
 * only created on their first get().
 */
@Suppress("TooManyFunctions")
class OnBoardingCommonHelperImpl @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val repository: Lazy<OnBoardingRepository>,
    private val rtaDataStore: Lazy<RtaDataStore>,
    private val onBoardingFlowMainServiceNavRoute: Lazy<OnBoardingFlowMainServiceNavRoute>,
    private val servicesEntryPointNavigationHelper: Lazy<ServicesEntryPointNavigationHelper>
) : OnBoardingServiceCommonHelper {
    /**
     * Kotlin runs initializers in declaration order, so this block starts the collector before the
     * isUserLoggedIn initializer below runs its blocking read.
     */
    init {
        checkUserLoggedInStatus()
    }

    /**
     * Written from the IO coroutine and read on the caller's thread; it starts from the stored login
     * state, since the first check comes right after construction (the services list's first tap).
     */
    internal var isUserLoggedIn: Boolean = runBlocking { rtaDataStore.get().isUserLoggedin.first() }

    private fun checkUserLoggedInStatus() {
        // The scope is created here and not kept, so nothing cancels this collection from inside
        // the class.
        CoroutineScope(Dispatchers.IO).launch {
            // Because of distinctUntilChanged, the collector only writes the flag when the stored
            // value actually changes.
            rtaDataStore.get().isUserLoggedin.distinctUntilChanged().collect(UserLoggedInCollector(this@OnBoardingCommonHelperImpl))
        }
    }

    /**
     * The composable UI is entirely delegated to the entry-point helper for the given service
     * type.
     */
    @Composable
    override fun HandleTargetServiceCommonHelperUi(serviceType: ServiceTypeThatRequireIdentityVerificationCheck) {
        servicesEntryPointNavigationHelper.get().HandleTargetServiceCommonHelperUi(serviceType)
    }

    //region identity verification check
    override fun checkTargetServiceActiveJourneyAndProceedNext(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        navController: NavController,
        licensingAuth: LicensingAuth?,
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    ) {
        // Errors from the helper are filtered: they reach the caller's error handler only when
        // retry is allowed and an entity exists. For example, (entity, false) or (null, true)
        // shows nothing.
        servicesEntryPointNavigationHelper.get().callCheckTargetServiceActiveJourneyAndProceedNext(
            serviceType = serviceType,
            navController = navController,
            licensingAuth = licensingAuth,
            coroutineScope = coroutineScope,
            updateLoadingState = loadingStateHandler::updateLoadingPartiallyState,
            updateErrorState = { entity, shouldRetry ->
                if (shouldRetry && entity != null) {
                    errorStateHandler.updateErrorState(DriverServiceUiStateHandler.ErrorResult(entity))
                }
            }
        ) {
            // The helper decides when to call this trailing lambda; it pops the onboarding flow
            // off the back stack, including its start destination.
            onBoardingFlowMainServiceNavRoute.get().popBackStackInclusive(navController)
        }
    }

    override fun navigateToIdentityVerificationScreen(
        navController: NavController,
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck
    ) {
        // The extra carries only the service type, so the identity screen gets no licensing auth
        // or checkUser data.
        CommonOnboardingIdentityVerificationScreenRoute.navigateTo(
            navController,
            CommonOnboardingIdentityVerificationScreenExtra(
                serviceTypeThatRequireIdentityVerificationCheck = serviceType
            )
        )
    }

    override fun checkOnBoardingStatusThenProceedToTargetService(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        navController: NavController,
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    ) {
        // The flag may be the stored value from construction or a later one written by the
        // collector; when it is false, no network call or loading state happens.
        if (isUserLoggedIn.not()) {
            //if user is not logged in, so no call of 'checkUser' api
            navigateToIdentityVerificationScreen(navController, serviceType)
            return
        }
        //navigate to proper screen
        checkOnBoardingUserAndProceedNext(
            serviceType = serviceType,
            navController = navController,
            coroutineScope = coroutineScope,
            licensingAuth = null,
            loadingStateHandler = loadingStateHandler,
            errorStateHandler = errorStateHandler
        )
    }

    override fun checkOnBoardingUserAndProceedNext(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        navController: NavController,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        isDiplomatRequest: Boolean?,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    ) {
        // Partial loading is switched on before the launch, so the UI shows it even while the
        // coroutine is still waiting to start.
        loadingStateHandler.updateLoadingPartiallyState(true)

        coroutineScope.launch {
            // A null isDiplomatRequest is sent as false.
            val checkUserDataModel = repository.get().checkUser(licensingAuth, isDiplomatRequest = isDiplomatRequest ?: false)
            // Loading is cleared before branching, so it is already off for both the success and
            // the error path.
            loadingStateHandler.updateLoadingPartiallyState(false)

            when (checkUserDataModel) {
                is NetworkResult.Success -> {
                    // The licensing auth passed onward is whatever
                    // getProperLicensingAuthModelForLicensingServices derives from the response
                    // and the caller's auth, not the caller's auth as given.
                    val authModel = getProperLicensingAuthModelForLicensingServices(
                        checkUserDataModel.dataModel,
                        licensingAuth
                    )
                    handleCheckUserSuccessResult(
                        serviceType = serviceType,
                        dataModel = checkUserDataModel.dataModel,
                        navController = navController,
                        licensingAuth = authModel,
                        coroutineScope = coroutineScope,
                        loadingStateHandler = loadingStateHandler,
                        errorStateHandler = errorStateHandler
                    )
                }

                else -> {
                    // Any result that isn't Success, whatever its subtype, is converted by
                    // asErrorEntity and shown as a generic error.
                    errorStateHandler.updateErrorState(
                        errorResult = DriverServiceUiStateHandler.ErrorResult(
                            checkUserDataModel.asErrorEntity()
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks the next screen from profile status, and for active profiles also from onboarding
     * phase and whether licensing auth is present. For example, an ACTIVE profile in VERIFY_MOBILE
     * with no auth goes straight to the active-journey check. With auth, it goes through the extra
     * to the mobile verification screen.
     */
    private fun handleCheckUserSuccessResult(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        dataModel: CheckUserResponse,
        navController: NavController,
        licensingAuth: LicensingAuth?,
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    ) {

        fun navigateToOnBoardingServiceWithExtra() {
            val extra = OnBoardingExtra(
                serviceTypeThatRequireIdentityVerificationCheck = serviceType,
                licensingAuth = licensingAuth,
                checkUserResponse = dataModel,
                workflowId = dataModel.rejectedDocument?.firstOrNull()?.workflowRequestId,
                isReboarding = dataModel.profileStatus == ProfileStatus.RE_BOARDING_PROFILE
            )
            navigateToProperOnBoardingServiceScreen(
                extra = extra,
                navController = navController,
                serviceType = serviceType,
                coroutineScope = coroutineScope,
                loadingStateHandler = loadingStateHandler,
                errorStateHandler = errorStateHandler
            )
        }

        // Any status not listed here does nothing. Because loading was already cleared, the user
        // then sees no change.
        when (dataModel.profileStatus) {
            ProfileStatus.IDENTITY_VERIFICATION -> {
                if (licensingAuth == null) {
                    // With no licensing auth, the user gets the unlinked traffic file bottom sheet
                    // instead of identity verification, and an empty error entity is passed along
                    // with it.
                    errorStateHandler.updateErrorState(
                        DriverServiceUiStateHandler.ErrorResult(
                            errorEntity = ErrorEntity(),
                            violationBottomSheetType = BottomSheetType.UnlinkedTrafficFile
                        )
                    )
                } else {
                    navigateToIdentityVerificationScreen(navController, serviceType)
                }
            }

            // Draft and re-boarding profiles always go through the phase-based routing;
            // isReboarding in the extra tells the two apart.
            ProfileStatus.DRAFT_PROFILE, ProfileStatus.RE_BOARDING_PROFILE -> {
                navigateToOnBoardingServiceWithExtra()
            }

            ProfileStatus.ACTIVE_PROFILE -> {
                // Only these two phases, when combined with null auth, skip the phase routing;
                // every other phase of an active profile is routed by
                // navigateToProperOnBoardingServiceScreen.
                if (dataModel.onboardingPhase == OnboardingPhases.COMPLETED || dataModel.onboardingPhase == OnboardingPhases.VERIFY_MOBILE) {
                    if (licensingAuth == null) {
                        checkTargetServiceActiveJourneyAndProceedNext(
                            serviceType = serviceType,
                            navController = navController,
                            licensingAuth = licensingAuth,
                            coroutineScope = coroutineScope,
                            loadingStateHandler = loadingStateHandler,
                            errorStateHandler = errorStateHandler
                        )

                    } else {
                        navigateToOnBoardingServiceWithExtra()
                    }
                } else {
                    navigateToOnBoardingServiceWithExtra()
                }
            }

            else -> Unit
        }
    }

    override fun navigateToProperOnBoardingServiceScreen(
        extra: OnBoardingExtra?,
        navController: NavController,
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    ) {
        // A null extra does nothing.
        if (extra == null) return
        when (extra.checkUserResponse.onboardingPhase) {
            OnboardingPhases.CHANGE_MOBILE -> {
                onBoardingFlowMainServiceNavRoute.get()
                    .navigateToChangeMobileScreen(navController, extra)
            }

            OnboardingPhases.VERIFY_MOBILE -> {
                onBoardingFlowMainServiceNavRoute.get()
                    .navigateToMobileVerificationScreen(navController, extra)
            }

            OnboardingPhases.VERIFY_IDENTITY -> {
                // The mobile number can be null. The OTP API data gets it as is, while the
                // description text gets an empty string instead.
                val mobile = extra.checkUserResponse.trpProfileVM?.summaryInfo?.mobile
                // This opens the shared OTP screen for phone verification, with a fixed country
                // code and six input boxes.
                CommonOtpVerificationScreenRoute.navigateTo(
                    navController = navController,
                    extra = OtpFeatureExtra(
                        featureOtp = FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP,
                        otpType = OtpType.Phone,
                        otpApiData = OtpApiData(
                            mobileNumber = mobile,
                            countryCode = "971",
                            trpHistoryId = extra.checkUserResponse.trpHistoryId
                        ),
                        otpScreenUiData = OtpScreenUiData(
                            headerTitle = context.getString(com.cysaria.common.R.string.mobile_verification_label),
                            headerSubtitle = context.getString(com.cysaria.common.R.string.mobile_verification_subtitle),
                            contentTitle = context.getString(com.cysaria.common.R.string.mobile_verification_subtitle),
                            contentDescription =
                            OtpScreenUiDataHelper.getCommonContentDescription(
                                context = context,
                                otpType = OtpType.Phone,
                                emailOrMobileNumberPayload = mobile.orEmpty()
                            ),
                            otpInputBoxesCount = 6
                        )
                    )
                )
            }

            // Here the extra's licensing auth is used, which is the value derived earlier from the
            // checkUser response.
            OnboardingPhases.COMPLETED -> {
                checkTargetServiceActiveJourneyAndProceedNext(
                    serviceType = serviceType,
                    navController = navController,
                    licensingAuth = extra.licensingAuth,
                    coroutineScope = coroutineScope,
                    loadingStateHandler = loadingStateHandler,
                    errorStateHandler = errorStateHandler
                )
            }

            OnboardingPhases.CONFIRM_SUMMARY -> {
                // For this phase and the two below, the current destination is popped first so the
                // new screen replaces it; the phases above push on top of it.
                navController.popBackStack()
                onBoardingFlowMainServiceNavRoute.get()
                    .navigateToPersonalInformationScreen(navController, extra)
            }

            // The dashboard phase opens the status screen.
            OnboardingPhases.DASHBOARD -> {
                navController.popBackStack()
                onBoardingFlowMainServiceNavRoute.get()
                    .navigateToStatusScreen(navController, extra)
            }

            // Return-to-customer opens the rejected document screen; any other phase does nothing.
            OnboardingPhases.RETURN_TO_CUSTOMER -> {
                navController.popBackStack()
                onBoardingFlowMainServiceNavRoute.get()
                    .navigateToRejectedDocumentScreen(navController, extra)
            }

            else -> Unit
        }
    }
//endregion
}
