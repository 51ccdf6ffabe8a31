/*
 * Supplies fixed endpoint and credential values to other modules through the ModulesBuildConfig
 * interface. Every property is a getter that returns a literal, except the UAE Pass environment.
 * That value comes from the app's generated BuildConfig, so it can differ between build variants.
 */
package com.cysaria.rtadubai.di

import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.rtadubai.BuildConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ModulesBuildConfigImpl @Inject constructor() : ModulesBuildConfig {

    override val theoryTestUrl: String
        get() {
        return "https://m.transit.example:7443/cms/wv/theoryTest/index.html"
    }

    override val happinessMeterUrl: String
        get() {
        return "https://happinessmeter.dubai.gov.ae/HappinessMeter2/MobilePostDataService"
    }

    override val happinessMeterSecret: String
        get() {
        return "HAPPINESS_METER_SECRET_PLACEHOLDER"
    }

    /**
     * Hard-coded to false, so this implementation reports a non-staging environment in every
     * build.
     */
    override val isStagingEnvironment: Boolean
        get() {
        return false
    }

    override val uaePassEnvironment: Int
        get() {
        return BuildConfig.UAE_PASS_ENVIRONMENT
    }

    override val uaePassClientId: String
        get() {
        return "UAE_PASS_CLIENT_ID_PLACEHOLDER"
    }

    override val uaePassClientSecret: String
        get() {
        return "UAE_PASS_CLIENT_SECRET_PLACEHOLDER"
    }

    override val uaePassRedirectUrl: String
        get() {
        return "https://m.transit.example/UAEPassCallback/uaePassRedirect"
    }

    /**
     * The base URL ends with a slash and the endpoint below has no leading slash, so joining them
     * as they are gives exactly one separator.
     */
    override val apiAiSearchServiceByNameBaseUrl: String
        get() {
        return "https://m.rta.ae:8443/"
    }

    override val apiAiSearchServiceByNameEndPoint: String
        get() {
        return "api-gw/ai-search-service/search/by-name"
    }

}
