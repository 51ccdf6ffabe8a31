/*
 * Tells Hilt how to build the transaction history network service and its repository in the
 * application-wide singleton component. The service is created from the shared Retrofit instance.
 * The repository is built on that same service, and Hilt creates each one once and reuses it.
 */
package com.cysaria.transaction_history.di

import com.cysaria.transaction_history.network.TransactionHistoryService
import com.cysaria.transaction_history.repository.TransactionHistoryRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal abstract class TransactionsHistoryDiModule {

    companion object {

        @Provides
        @Singleton
        fun provideTransactionHistoryService(
            retrofit: Retrofit
        ): TransactionHistoryService {
            // Retrofit builds an implementation of the interface from its annotated methods.
            return retrofit.create(TransactionHistoryService::class.java)
        }

        /**
         * Receives the singleton service provided above, so the repository shares it with any
         * other injection point.
         */
        @Provides
        @Singleton
        fun provideTransactionHistoryRepository(
            apiService: TransactionHistoryService
        ): TransactionHistoryRepository =
            TransactionHistoryRepository(apiService)
    }

}
