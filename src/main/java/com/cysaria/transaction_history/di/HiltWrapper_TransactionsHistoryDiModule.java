/*
 * Dagger module that only includes TransactionsHistoryDiModule and adds no bindings of its own.
 */
package com.cysaria.transaction_history.di;

@dagger.Module(
    includes = {
        TransactionsHistoryDiModule.class
    }
)
public final class HiltWrapper_TransactionsHistoryDiModule {
}
