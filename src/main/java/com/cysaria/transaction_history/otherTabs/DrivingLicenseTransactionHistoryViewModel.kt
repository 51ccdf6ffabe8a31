/*
 * ViewModel for the driving-license tab. Hilt can inject it, and it adds nothing to the shared
 * base, passing the lazily resolved repository through.
 */
package com.cysaria.transaction_history.otherTabs

import com.cysaria.transaction_history.repository.TransactionHistoryRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
internal class DrivingLicenseTransactionHistoryViewModel @Inject constructor(
    repository: Lazy<TransactionHistoryRepository>
) : BaseTransactionHistoryViewModel(repository = repository)
