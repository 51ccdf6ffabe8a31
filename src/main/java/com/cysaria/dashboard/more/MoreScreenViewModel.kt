/*
 * Backs a list screen of account, information, setting and suggestion entries, and turns its UI
 * events into navigation, language changes and logout. The constructor fills the state with every
 * entry of four item enums. It then starts collectors that copy login status, TFN and app language
 * into the state each time they emit. handleCommonEventListener drops all events until
 * setController has supplied a NavController, then sends click keys to navigation and
 * language-sheet changes to LanguageManager. A language change raises isLocaleChanged, and
 * resetLocale sets it back to null.
 */
package com.cysaria.dashboard.more

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.authentication.AuthenticationCommonHelper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.common.utils.language.Languages
import com.cysaria.dashboard.more.data.AccountItems
import com.cysaria.dashboard.more.data.InformationItems
import com.cysaria.dashboard.more.data.SettingItems
import com.cysaria.dashboard.more.data.SuggestionItems
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.SuggestionReportsDirection
import com.cysaria.navigation.ui.TransactionHistoryDirection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The two dagger.Lazy dependencies are not created until their first get() call, which comes from
 * init, an event handler, logout or updateAndSyncLanguageAcrossApp.
 */
class MoreScreenViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val languageManager: dagger.Lazy<LanguageManager>,
    private val authenticationCommonHelper: dagger.Lazy<AuthenticationCommonHelper>
) : ViewModel() {
    /**
     * Must be set through setController before logout is called, because logout reads it without
     * checking; handleCommonEventListener checks it first instead.
     */
    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<MoreScreenState> = MutableStateFlow(MoreScreenState())
    /**
     * Read-only view of the same flow. Every update reads uiState.value, rebuilds it with build
     * and writes the result to _uiState.value.
     */
    val uiState: StateFlow<MoreScreenState> = _uiState

    fun setController(controller: NavController) {
        this.navController = controller
    }


    /**
     * The enum lists go into the state before any collector starts, so the first collected values
     * land on a state that already holds the lists. All collectors run in viewModelScope and stop
     * when the ViewModel is cleared.
     */
    init {
        _uiState.value = uiState.value.build {
            settingList = getAllSettingItems()
            accountList = getAllAccountItems()
            informationList = getAllInformationItems()
            suggestionList = getAllSuggestionItems()
        }
        initUserType()
        // The flow is fetched synchronously, and each locale it emits overwrites currentLocale
        // only.
        val languageFlow=   languageManager.get().getAppLanguageFlow()
        viewModelScope.launch {
            languageFlow.collect { locale ->
                _uiState.value = uiState.value.build {
                    currentLocale = locale
                }
            }
        }
    }


    /**
     * Starts two independent collectors on RtaDataStore. Each emission changes only its own
     * fields, so login data and TFN do not overwrite each other.
     */
    private fun initUserType() {
        val userLoggedInInfoFlow = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            userLoggedInInfoFlow.collect { isLoggedin ->
                _uiState.value = uiState.value.build {
                    Log.e("isUserLoggedIn", isLoggedin.toString())

                    isUserLoggedIn = isLoggedin
                    // userType stores the enum's name string, not the enum: true gives
                    // UserType.LOGGED_IN.name and false gives UserType.GUEST.name.
                    if (isLoggedin) {
                        userType = UserType.LOGGED_IN.name
                    } else {
                        userType = UserType.GUEST.name
                    }
                }

            }
        }

        val tfnFlow = rtaDataStore.getTFN()
        viewModelScope.launch {
            tfnFlow.collect { tfn ->
                _uiState.value = uiState.value.build {
                    Log.e("TFN", tfn)
                    userLinkedTFN = tfn
                }

            }
        }


    }


    /**
     * Events that arrive before the controller is set are dropped, not queued. Event types other
     * than the three handled below fall to the empty else branch.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        if (!::navController.isInitialized) {
            return
        }
        when (event) {

            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }
            else -> {}
        }
    }

    /**
     * The key is compared with enum constant names from AccountItems, SuggestionItems and
     * InformationItems. A key that matches none of the listed names, such as any name found only
     * in SettingItems, does nothing. Each branch resolves a destination string from a Direction
     * object and navigates to it. For example, TransactionsHistory builds its route with argument
     * 0, and AppTips builds the onboarding route with true.
     */
    private fun handleClickActionEvent(key: String) {
        val destination: String
        if (key == AccountItems.ChangePassword.name) {
            destination = AuthenticationDirection.changePassword.destination
            navController.navigate(destination)
        } else if (key == AccountItems.TransactionsHistory.name) {
            destination = TransactionHistoryDirection.navigateToTransactionHistory(0).destination
            navController.navigate(destination)
        } else if (key == AccountItems.DeleteAccount.name) {
            destination = DashboardDirection.deleteAccountScreen.destination
            navController.navigate(destination)
        } else if (key == SuggestionItems.ReportSuggestToRTA.name) {
            destination = SuggestionReportsDirection.suggestionReportsSelection.destination
            navController.navigate(destination)
        }
        else if (key == InformationItems.ContactUs.name) {
            destination = DashboardDirection.rtaContact.destination
            navController.navigate(destination)

        } else if (key == InformationItems.RTAVisionMission.name) {
            destination = DashboardDirection.visionAndMission.destination
            navController.navigate(destination)

        } else if (key == InformationItems.AboutThisApp.name) {
            destination = DashboardDirection.aboutAppScreen.destination
            navController.navigate(destination)
        } else if (key == InformationItems.TermsConditions.name) {
            destination = DashboardDirection.termsAndConditionsScreen.destination
            navController.navigate(destination)
        } else if (key == InformationItems.RTALocations.name) {
            destination = DashboardDirection.rtaLocationsScreen.destination
            navController.navigate(destination)
        } else if (key == AccountItems.LinkUnlinkTrafficFile.name) {
            destination = DashboardDirection.linkTrafficFile.destination
            navController.navigate(destination)
        } else if (key == InformationItems.GreenPoints.name) {
            destination = AuthenticationDirection.greenPoints.destination
            navController.navigate(destination)
        } else if (key == InformationItems.FAQ.name) {
            destination = DashboardDirection.faqScreen.destination
            navController.navigate(destination)
        } else if (key == InformationItems.PrivacyPolicy.name) {
            destination = DashboardDirection.privacyPolicyDestination.destination
            navController.navigate(destination)
        } else if (key == InformationItems.AppTips.name) {
            destination = MainDirection.onBoardingDestination(true).destination
            navController.navigate(destination)
        }
    }

    /**
     * Only the SELECTED_LANGUAGE key is handled. The language is chosen by exclusion: a value that
     * does not equal Languages.ENGLISH.designation, ignoring case, selects Arabic.
     */
    private fun handleChangedEvent(key: String, value: String?) {
        if (key == BottomSheetEventKeys.SELECTED_LANGUAGE.name) {

            viewModelScope.launch {
                Log.e("selected ", value.toString())
                // Any unmatched value, including null, takes the Arabic branch, so only the
                // English designation keeps English.
                if (!value.equals(Languages.ENGLISH.designation, true)) {
                    languageManager.get().setAppLanguage(Languages.ARABIC.code)
                    _uiState.value = uiState.value.build {
                        // selectedLocale takes the language code, not the designation that came
                        // in. isLocaleChanged = true stays raised until resetLocale clears it.
                        selectedLocale = Languages.ARABIC.code
                        isLocaleChanged = true
                    }
                } else {
                    languageManager.get().setAppLanguage(Languages.ENGLISH.code)
                    _uiState.value = uiState.value.build {
                        selectedLocale = Languages.ENGLISH.code
                        isLocaleChanged = true
                    }
                }
            }
        }
    }


    /**
     * Focus events are accepted but have no effect.
     */
    private fun handleFocusedEvent(key: String, isFocused: Boolean) {
        Unit
    }

    /**
     * These four helpers return the entries in enum declaration order, which is the order init
     * stores them in the state.
     */
    private fun getAllSettingItems(): List<SettingItems> {
        return SettingItems.values().toList()
    }

    private fun getAllAccountItems(): List<AccountItems> {
        return AccountItems.values().toList()
    }

    private fun getAllInformationItems(): List<InformationItems> {
        return InformationItems.values().toList()
    }

    private fun getAllSuggestionItems(): List<SuggestionItems> {
        return SuggestionItems.values().toList()
    }


    /**
     * Passes the current NavController and true to the helper inside viewModelScope, so the call
     * is cancelled if the ViewModel is cleared first.
     */
    fun logout() {
        viewModelScope.launch {
            authenticationCommonHelper.get().logoutUser(navController, true)
        }
    }

    /**
     * Sets isLocaleChanged back to null, the value that means no pending change, and leaves every
     * other field as it is.
     */
    fun resetLocale(){
        _uiState.value= uiState.value.build {
            isLocaleChanged = null
        }
    }


    /**
     * Forwards the given Context to LanguageManager and does not touch the state.
     */
    internal fun updateAndSyncLanguageAcrossApp(context: Context) {
        languageManager.get().updateAndSyncLanguageAcrossApp(context)
    }


}
