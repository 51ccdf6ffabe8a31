/*
 * Collects a Boolean flow through a RechargeAnotherAccountUserTypeCollector wrapping the given
 * view model.
 */
package com.cysaria.services.recharge_another_account

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.collectInitUserType(rechargeAnotherAccountViewModel: RechargeAnotherAccountViewModel) =
    collect(RechargeAnotherAccountUserTypeCollector(rechargeAnotherAccountViewModel))
