/*
 * Collector for a Unit-typed network result that only logs which result kind arrived under the
 * NETRESULT tag and changes no state. Each branch tests one NetworkResult subtype in turn. A
 * subtype that is not listed falls through without a log line.
 */
package com.cysaria.dashboard

import android.util.Log

import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal object ClearProfileCacheCollector : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        if (value is NetworkResult.Success) {
            Log.d("NETRESULT", "Success")
        }
        else if(value is NetworkResult.Error)
        {
            Log.d("NETRESULT", "Error")
        }
        else if(value is NetworkResult.Accepted)
        {
            Log.d("NETRESULT", "Accepted")
        }
        else if(value is NetworkResult.EmptySuccess)
        {
            Log.d("NETRESULT", "EmptySuccess")
        }
        else if(value is NetworkResult.NoContent)
        {
            Log.d("NETRESULT", "NoContent")
        }
    }

}
