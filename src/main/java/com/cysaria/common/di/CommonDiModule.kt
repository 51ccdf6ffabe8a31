/*
 * Dagger module that provides VLDLService and CommonApiService, creating each from the injected
 * Retrofit instance.
 */
package com.cysaria.common.di

import com.cysaria.common.network.CommonApiService
import com.cysaria.common.network.VLDLService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module abstract class CommonDiModule {
	companion object {
		
		@Provides @Singleton fun provideVLDLService(retrofit: Retrofit): VLDLService = retrofit.create(VLDLService::class.java)
		
		@Provides @Singleton fun provideCommonApiService(retrofit: Retrofit): CommonApiService =
			retrofit.create(CommonApiService::class.java)
		
	}
}
