/*
 * Supplies Retrofit-backed implementations of the six vldl network service interfaces through
 * Hilt. Each provider takes the Retrofit instance from the singleton graph and calls create, which
 * returns a proxy. Each method of that proxy turns into an HTTP call as the interface's
 * annotations declare. Hilt fails the build if no Retrofit binding is reachable from
 * SingletonComponent.
 */
package com.cysaria.vldl.di

import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.network.OnBoardingService
import com.cysaria.vldl.network.RenewReplaceDriverLicenseService
import com.cysaria.vldl.network.VehicleRegistrationPossessionService
import com.cysaria.vldl.network.VehicleRegistrationService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class NetworkDiModule {
    /**
     * The providers live in the companion object because the abstract module is never
     * instantiated.
     */
    companion object {
        @Singleton
        @Provides
        fun provideVLDLDriverLicenseService(retrofit: Retrofit): DriverLicenseService =
            retrofit.create(DriverLicenseService::class.java)

        @Singleton
        @Provides
        fun provideVehicleRegistrationService(retrofit: Retrofit): VehicleRegistrationService =
            retrofit.create(VehicleRegistrationService::class.java)


        @Singleton
        @Provides
        fun provideVehicleRegistrationPossessionService(retrofit: Retrofit): VehicleRegistrationPossessionService =
            retrofit.create(VehicleRegistrationPossessionService::class.java)

        @Singleton
        @Provides
        fun provideIssueNewDriverLicenseService(retrofit: Retrofit): IssueNewDriverLicenseService =
            retrofit.create(IssueNewDriverLicenseService::class.java)

        @Singleton
        @Provides
        fun provideOnBoardingService(retrofit: Retrofit): OnBoardingService =
            retrofit.create(OnBoardingService::class.java)

        @Singleton
        @Provides
        fun provideRenewReplaceDriverLicenseService(retrofit: Retrofit): RenewReplaceDriverLicenseService =
            retrofit.create(RenewReplaceDriverLicenseService::class.java)
    }
}
