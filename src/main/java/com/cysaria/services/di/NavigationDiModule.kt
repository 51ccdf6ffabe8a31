/*
 * Dagger module that binds navigation route interfaces to their implementations. Each provider
 * returns a fixed, named route value. Because of the Singleton scope, every class in the component
 * that injects an interface such as TollPrerequisiteNavRoute receives that one route.
 */
package com.cysaria.services.di

import com.cysaria.navigation.fines.PublicTransportFinesNavRoute
import com.cysaria.navigation.servicesRoutes.ActiveTagSuccessNavRoute
import com.cysaria.navigation.servicesRoutes.TollManageVehicleNavRoute
import com.cysaria.navigation.servicesRoutes.TollPrerequisiteNavRoute
import com.cysaria.services.navigation.public_transport_fines.PublicTransportFinesMainScreenViewRoute
import com.cysaria.services.navigation.tag_activation.ActiveTagSuccessScreenRoute
import com.cysaria.services.navigation.tag_activation.TollManageVehicleRoute
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal abstract class NavigationDiModule {
    /**
     * The providers live in the companion object, so Dagger calls them without creating an
     * instance of this abstract module.
     */
    companion object {

        @Provides
        @Singleton
        fun providesTollPrerequisiteNavRoute(): TollPrerequisiteNavRoute {
            return TollPrerequisiteScreenRoute
        }

        @Provides
        @Singleton
        fun providesActiveTagSuccessNavRoute(): ActiveTagSuccessNavRoute {
            return ActiveTagSuccessScreenRoute
        }

        @Provides
        @Singleton
        fun providesTollManageVehicleNavRoute(): TollManageVehicleNavRoute {
            return TollManageVehicleRoute
        }

        @Provides
        @Singleton
        fun providesPublicTransportFinesNavRoute(): PublicTransportFinesNavRoute {
            // The public transport fines route comes from a different navigation package than the
            // three toll and tag routes above.
            return PublicTransportFinesMainScreenViewRoute
        }
    }
}
