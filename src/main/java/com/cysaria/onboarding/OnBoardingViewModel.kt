/*
 * Drives the app's entry flow: on creation it subscribes to stored flows for the token, login
 * type, locale, first launch and profile, copying their values into the UserManager singleton or
 * the screen state. UI events arrive through handleOnBoardingStateEvents and become state updates,
 * as OnBoardingVMDelegate actions applied through build. All navigation goes through one
 * string-keyed dispatcher that uses the NavController handed in by setController, so that call
 * must come before any navigating method. The start decision reads the JWT held in UserManager
 * first, then the first-launch flag in state, to choose between dashboard, onboarding and login.
 */
package com.cysaria.onboarding

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PersonaliseEvent
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.manager.usermanager.toCommunicationModeType
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.onboarding.repository.OnboardingRepository
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class OnBoardingViewModel @Inject constructor(
    internal val languageManager: Lazy<LanguageManager>,
    private var rtaDataStore: RtaDataStore,
    private var service: OnboardingRepository
) : ViewModel() {

    /**
     * The writable state is internal so that collectors and the delegate in this module can
     * replace it, while outside callers only see the read-only uiState.
     */
    internal val _uiState = MutableStateFlow(OnBoardingState())
    val uiState: StateFlow<OnBoardingState> = _uiState


    /**
     * This is set only by setController, and any navigation before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController


    /**
     * Each launch keeps collecting for the life of viewModelScope, so these subscriptions go on
     * updating UserManager and state until the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            rtaDataStore.getJWTToken().collect {
                Log.e("init onboarding", "jwt received")
                // navigateToOnBoardingScreen reads this value, so until the first token is emitted
                // it sees whatever UserManager already held.
                UserManager.getInstance().jwt = it
            }
        }
        viewModelScope.launch {
            rtaDataStore.getIsUaePassLogin().collect(UaePassCollector)
        }
        viewModelScope.launch {
            CollectLocaleFlow(languageManager.get().getAppLanguageFlow(), this@OnBoardingViewModel).run()
        }
        getIsFirstLaunchValue()
        getUserProfile()
    }


    fun setController(controller: NavController, context: Context) {
        this.navController = controller
    }


    private fun getUserProfile() {
        viewModelScope.launch {
            rtaDataStore.getUserProfile().collect(collector = UserProfileCollector(this@OnBoardingViewModel))

        }
    }

    /**
     * Every field is overwritten, so a null profile clears them all to null, except
     * servicesEnabled, which keeps its old value when serviceRelatedInfo is null.
     */
    internal fun setUserManagerProfile(userProfile: UserProfile?) {
        UserManager.getInstance().userName = userProfile?.username
        UserManager.getInstance().lastName = userProfile?.lastName
        UserManager.getInstance().firstName = userProfile?.firstName
        UserManager.getInstance().middleName = userProfile?.middleName
        UserManager.getInstance().emailUser = userProfile?.email
        UserManager.getInstance().phoneNumber = userProfile?.mobileNumber
        UserManager.getInstance().title = userProfile?.title
        UserManager.getInstance().nationality = userProfile?.nationality
        UserManager.getInstance().preferredCommunicationMode =
            userProfile?.preferredCommunicationMode?.toCommunicationModeType()
        userProfile?.serviceRelatedInfo?.let {
            UserManager.getInstance().servicesEnabled = it
        }
        UserManager.getInstance().image = userProfile?.image
    }


    //for first app launch
    private fun getIsFirstLaunchValue() {
        viewModelScope.launch {
            rtaDataStore.getIsFirstAppLaunch().collect(FirstLaunchCollector(this@OnBoardingViewModel))
        }
    }

    fun handleOnBoardingStateEvents(event: CommonEvent) {
        // Changed events are handled only for the two listed keys, matched against enum names; any
        // other key or event type falls through with no effect.
        when (event) {
            is CommonEvent.ComponentChangedEvent -> when (event.key) {
                PersonaliseEvent.SelectedLanguageChanged.name -> {
                    updateAppLanguage(event.value)
                }

                BottomSheetEventKeys.SELECTED_LANGUAGE.name -> {
                    viewModelScope.launch {
                        OnBoardingVMDelegate.handleSelectedLanguageEvent(event, this@OnBoardingViewModel)
                    }
                }
            }

            is CommonEvent.ComponentClickedEvent -> {
                TODO()
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleKeyPairEventBoolean(event.key, event.focused)
            }

            else -> {}
        }
    }

    private fun handleKeyPairEventBoolean(key: String, value: Boolean) {
        // The delegate turns a focus change into a state transform, which is applied to the
        // current state in a single assignment.
        _uiState.value = uiState.value.build(OnBoardingVMDelegate.keyPairBooleanAction(key, value, this))
    }

    private fun updateAppLanguage(current: String) {
        // The selected language string is turned by the delegate into a transform and applied to
        // the current state.
        _uiState.value = uiState.value.build(OnBoardingVMDelegate.updateAppLanguageAction(current))
    }


//    OnBoarding handling
    fun navigateToAuth(){
        viewModelScope.launch {
            // The flag is stored in the same coroutine before the login screen opens.
            rtaDataStore.setIsFirstAppLaunch(true)
            navigateToNextScreen(navigateToLoginRoot)
        }
    }

    fun navigateToOnBoardingScreen() {
        // For example, an empty token with isFirstLaunch false shows onboarding and with it true
        // shows login, while any non-empty token goes straight to the dashboard.
        if (UserManager.getInstance().jwt.isEmpty()){
            getIsFirstLaunch()
        }
        else
        {
            navigateToNextScreen(navigateToDashboardRoot)
        }
    }

    private fun getIsFirstLaunch() {
        // Navigation runs as a side effect inside build's block, where isFirstLaunch is read.
        _uiState.value = uiState.value.build {
            if (!isFirstLaunch) {
                navigateToNextScreen(navigateToOnBoarding)
            } else {
                Log.e("onBoarding", "calling login")
                navigateToNextScreen(navigateToLoginRoot)
            }
        }
    }
    fun popBackStack(){
        navController.popBackStack()
    }
    fun navigateToPersonalScreen() {
        navigateToNextScreen(navigateToPersonalise)
    }

    internal fun setUserType() {
        _uiState.value = uiState.value.build(OnBoardingVMDelegate.setUserTypeAction)
    }

    /**
     * Dispatch is on the private constants below; any other string only prints a message and
     * leaves the back stack unchanged.
     */
    private fun navigateToNextScreen(event: String) {
        when (event) {
            navigateToOnBoarding -> {
                navController.navigate(
                    MainDirection.onBoardingDestination().destination,
                    OnBoardingVMDelegate.onBoardingOptions
                )
            }

            navigateToPersonalise -> {
                navController.navigate(
                    MainDirection.personalise.destination,
                    OnBoardingVMDelegate.personaliseOptions
                )
            }

            navigateToLoginRoot -> {
                navController.navigate(
                    AuthenticationDirection.loginRootDirection("").destination, loginRootOptions
                )
            }

            navigateToDashboardRoot -> {
                navController.navigate(
                    DashboardDirection.root.destination, dashboardRootOptions
                )
            }

            else -> println("No Navigation Found")
        }
    }

    companion object {
        @Deprecated("use ID's too decouple from module implementation")
        private const val navigateToOnBoarding = "navigateToOnBoarding"

        @Deprecated("use ID's too decouple from module implementation")
        private const val navigateToLoginRoot = "navigateToLoginRoot"

        @Deprecated("use ID's too decouple from module implementation")
        private const val navigateToPersonalise = "navigateToPersonalise"

        @Deprecated("use ID's too decouple from module implementation")
        private const val navigateToDashboardRoot = "navigateToDashboardRoot"
    }

    fun resetLocale() {
        _uiState.value = uiState.value.build(OnBoardingVMDelegate.resetLocaleAction)

    }
    internal fun updateAndSyncLanguageAcrossApp( context : Context){
        languageManager.get().updateAndSyncLanguageAcrossApp(context)
    }

    /**
     * Android P and later expose the 64-bit longVersionCode, while older releases only have the
     * int versionCode, which is widened here to Long.
     */
    internal fun getVersionCode(context: Context): Long {
        val packageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            0
        )

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            packageInfo.longVersionCode
        else
            packageInfo.versionCode.toLong()
    }

    fun getAppVersion(context: Context) {
        viewModelScope.launch {
            // Each emitted version goes to AppVersionCollector together with the caller's context,
            // and collection lasts until the ViewModel is cleared.
            service.getAppVersion().collect(AppVersionCollector(this@OnBoardingViewModel, context))
        }
    }

    internal fun navigateToAppUpdate(){
            navController.navigate(MainDirection.appUpdateScreen.destination){
                // The back stack is popped to the graph's start destination before the update
                // screen opens, so the screens stacked above it are removed.
                popUpTo(navController.graph.startDestinationId, popUpToOptions)
            }
    }


}
