package com.cysaria.rtadubai.di

import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.rtadubai.BuildConfig
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds fixed per-app values. Only the UAE Pass environment changes with the build variant.
 */
@Singleton
class ModulesBuildConfigImpl @Inject constructor() : ModulesBuildConfig {

    override fun getTheoryTestUrl(): String {
        return "https://m.transit.example:7443/cms/wv/theoryTest/index.html"
    }

    override fun getHappinessMeterUrl(): String {
        return "https://happinessmeter.dubai.gov.ae/HappinessMeter2/MobilePostDataService"
    }

    override fun getHappinessMeterSecret(): String {
        return "HAPPINESS_METER_SECRET_PLACEHOLDER"
    }

    /**
     * This is hard-coded, so staging checks stay off whatever the flavor.
     */
    override fun isStagingEnvironment(): Boolean {
        return false
    }

    /**
     * Taken from the generated BuildConfig, so its value depends on the variant being built.
     */
    override fun getUaePassEnvironment(): Int {
        return BuildConfig.UAE_PASS_ENVIRONMENT
    }

    override fun getUaePassClientId(): String {
        return "UAE_PASS_CLIENT_ID_PLACEHOLDER"
    }

    override fun getUaePassClientSecret(): String {
        return "UAE_PASS_CLIENT_SECRET_PLACEHOLDER"
    }

    override fun getUaePassRedirectUrl(): String {
        return "https://m.transit.example/UAEPassCallback/uaePassRedirect"
    }

}
