/*
 * Supplies the docs feature's Dagger singletons: a Retrofit-built MyDocService, a MyDocsRepository
 * wrapping that service, and MyDocsMainScreenRoute bound as MyDocsMainScreenNavRoute. Providers
 * live in the companion object, so the abstract module needs no instance. The repository takes the
 * service as a parameter, so Dagger builds the service first.
 */
package com.cysaria.docs.di

import com.cysaria.docs.network.MyDocService
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.docs.ui_new.navigation.main.MyDocsMainScreenRoute
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
abstract class NavigationDiModule {

    companion object {

        @Provides
        @Singleton
        fun provideMyDocService(
            retrofit: Retrofit
        ): MyDocService {
            return retrofit.create(MyDocService::class.java)
        }

        @Singleton
        @Provides
        // The name the generated factory calls (the docs module's name for an internal function).
        @JvmName("providesMyDocRepository\$docs_release")
        internal fun providesMyDocRepository(
            apiService: MyDocService
        ): MyDocsRepository {
            return MyDocsRepository(apiService)
        }

        @Provides
        @Singleton
        fun providesMyDocScreenNavRoute(): MyDocsMainScreenNavRoute {
            // The route is returned by name without a constructor call, so every injection gets
            // the same instance.
            return MyDocsMainScreenRoute
        }
    }
}
