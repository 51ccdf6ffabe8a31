/*
 * Dagger module that wires app-wide singletons: a navigation manager and two parallel location
 * stacks. Each stack first gets a fused location client from the application context. Dagger then
 * passes that client and the same Application into a tracker, so the tracker and its client share
 * one lifetime. The Play services stack and the HMS stack are separate bindings of different
 * types, and both are provided; the injecting code decides which one it uses.
 */
package com.cysaria.rtadubai.di

import android.app.Application
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.cysaria.common.location.DefaultLocationTracker
import com.cysaria.common.location.DefaultLocationTrackerHuawei
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.navigation.NavigationManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun providesNavigationManager(): NavigationManager {
        return NavigationManager()
    }

    @Provides
    @Singleton
    fun providesFusedLocationProviderClient(application: Application): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(application)
    }

    @Provides
    @Singleton
    fun providesLocationTracker(
        fusedLocationProviderClient: FusedLocationProviderClient,
        application: Application
    ): LocationTracker {
        // Named arguments bind the injected client and application. Because both providers are
        // singletons, every injection of LocationTracker gets this same instance wrapping the one
        // client.
        return DefaultLocationTracker(
            locationClient = fusedLocationProviderClient,
            application = application
        )
    }

    //Huawei
    @Provides
    @Singleton
    fun providesFusedLocationProviderClientHuawei(application: Application): com.huawei.hms.location.FusedLocationProviderClient {
        // The fully qualified HMS type keeps this client distinct from the imported Play services
        // client, so Dagger sees two separate bindings rather than a duplicate binding.
        return com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(application)
    }

    @Provides
    @Singleton
    fun providesLocationTrackerHuawei(
        fusedLocationProviderClientHuawei: com.huawei.hms.location.FusedLocationProviderClient,
        application: Application
    ): LocationTrackerHuawei {
        return DefaultLocationTrackerHuawei(
            locationClient = fusedLocationProviderClientHuawei,
            application = application
        )
    }
}
