/*
 * Dagger module that supplies FinesService as a Singleton, built from the injected Retrofit
 * instance.
 */
package com.cysaria.services.di

import com.cysaria.services.network.FinesService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
internal abstract class NetworkDiModule {
    companion object {

        @Provides
        @Singleton
        fun provideApiFinesService(retrofit: Retrofit): FinesService {
            // Retrofit generates an implementation of the interface's annotated endpoints.
            return retrofit.create(FinesService::class.java)
        }
    }
}
