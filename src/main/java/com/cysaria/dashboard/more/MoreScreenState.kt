/*
 * Holds the More screen's UI state and makes changed copies through a Builder. build copies every
 * field of the current state into a Builder, runs the caller's block to overwrite the chosen
 * fields, and returns a new MoreScreenState. Fields the block leaves alone keep their old values,
 * and the lists are handed over as the same references.
 */
package com.cysaria.dashboard.more

import com.cysaria.dashboard.more.data.AccountItems
import com.cysaria.dashboard.more.data.InformationItems
import com.cysaria.dashboard.more.data.SettingItems
import com.cysaria.dashboard.more.data.SuggestionItems

class MoreScreenState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var remoteErrorMessage: String = "",
    var loading: Boolean = false,
    var settingList: List<SettingItems> = listOf(),
    var accountList: List<AccountItems> = listOf(),
    var informationList: List<InformationItems> = listOf(),
    var suggestionList: List<SuggestionItems> = listOf(),
    var userLinkedTFN: String = "",
    val currentLocale: String = "en",
    val isLocaleChanged: Boolean? = null,
    val selectedLocale: String = "en",

    ) {
    /**
     * For example, state.build { loading = true } returns a new state equal to state except that
     * loading is true. The receiver itself is left as it was.
     */
    fun build(block: MoreScreenState.Builder.() -> Unit): MoreScreenState {
        return MoreScreenState.Builder(this).apply(block).build()
    }

    class Builder(state: MoreScreenState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var remoteErrorMessage: String = state.remoteErrorMessage
        var loading: Boolean = state.loading
        var settingList: List<SettingItems> = state.settingList
        var accountList: List<AccountItems> = state.accountList
        var informationList: List<InformationItems> = state.informationList
        var suggestionList: List<SuggestionItems> = state.suggestionList
        var userLinkedTFN: String = state.userLinkedTFN
        var currentLocale: String = state.currentLocale
        /**
         * A null here stays null in the rebuilt state unless the block sets it.
         */
        var isLocaleChanged: Boolean? = state.isLocaleChanged
        var selectedLocale: String = state.selectedLocale

        /**
         * Any field added to MoreScreenState must also be copied in the Builder's initializers and
         * passed here. Otherwise rebuilt states fall back to that field's constructor default.
         */
        fun build(): MoreScreenState {
            return MoreScreenState(
                isUserLoggedIn = this.isUserLoggedIn,
                userType = this.userType,
                remoteErrorMessage = this.remoteErrorMessage,
                loading = this.loading,
                settingList = this.settingList,
                accountList = this.accountList,
                informationList = this.informationList,
                suggestionList = this.suggestionList,
                userLinkedTFN = this.userLinkedTFN,
                currentLocale = this.currentLocale,
                isLocaleChanged = this.isLocaleChanged,
                selectedLocale = this.selectedLocale
            )
        }
    }
}
