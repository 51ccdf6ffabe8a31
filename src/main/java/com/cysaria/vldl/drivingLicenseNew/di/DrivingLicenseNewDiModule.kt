package com.cysaria.vldl.drivingLicenseNew.di

import com.cysaria.common.vldl.RenewReplaceDriverLicenseCommonHelper
import com.cysaria.vldl.drivingLicenseNew.common.RenewReplaceDriverLicenseCommonHelperImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Hilt module binding the driving licence (new/renew/replace/amend) common helper to its
 * implementation, installed once for the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DrivingLicenseNewDiModule {

    /**
     * Any injection of RenewReplaceDriverLicenseCommonHelper (the services entry point's route to
     * the driving licence services) receives the single RenewReplaceDriverLicenseCommonHelperImpl
     * instance, so its sheet state is shared by the screens that show it.
     */
    @Binds
    @Singleton
    abstract fun providesRenewReplaceDriverLicenseCommonHelper(
        helper: RenewReplaceDriverLicenseCommonHelperImpl
    ): RenewReplaceDriverLicenseCommonHelper
}
