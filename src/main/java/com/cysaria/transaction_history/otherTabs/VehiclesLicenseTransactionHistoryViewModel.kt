/*
 * Injectable view model that adds nothing to BaseTransactionHistoryViewModel and passes it the
 * repository as a lazily resolved dagger dependency.
 */
package com.cysaria.transaction_history.otherTabs

import com.cysaria.transaction_history.repository.TransactionHistoryRepository

import dagger.Lazy

import javax.inject.Inject

internal class VehiclesLicenseTransactionHistoryViewModel @Inject constructor(repository: Lazy<TransactionHistoryRepository>) :
    BaseTransactionHistoryViewModel(repository)
