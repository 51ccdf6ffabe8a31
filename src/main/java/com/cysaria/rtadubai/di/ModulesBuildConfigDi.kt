package com.cysaria.rtadubai.di

import com.cysaria.common.buildconfig.ModulesBuildConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Makes sure that other modules get config values from app module
 */
@Module
object ModulesBuildConfigDi {

    /**
     * Binds the shared config interface to this app's values, so library modules never read the
     * app's BuildConfig directly.
     */
    @Provides
    @Singleton
    fun providesModulesBuildConfig(): ModulesBuildConfig {
        return ModulesBuildConfigImpl()
    }
}
