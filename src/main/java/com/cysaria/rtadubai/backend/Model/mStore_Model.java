package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.mStoreDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

/**
 * Asks the mStore adapter for the user's stored documents (the dashboard shows how many). The answer
 * goes to the delegate as it came, without the MobileFirst "-secure-" wrapper; the dashboard parses its
 * "resultSet".
 */
public class mStore_Model implements ConnectionDelegate {
    private final Context context;
    private mStoreDelegate delegate;

    public mStore_Model(Context context) {
        this.context = context;
    }

    public void setmStoreDelegate(mStoreDelegate delegate) {
        this.delegate = delegate;
    }

    public void getmStoreData(String userId) {
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("mStoreAdapter");
        wlCallProcedure.setProcedureName("getmStoreData");
        wlCallProcedure.setInputParams(new Object[]{userId});
        wlCallProcedure.callProcedure();
    }

    @Override
    public void OnSuccess() {
        String response = MyInvokeListener.successResponse;
        if (response != null && response.contains("-secure-")) {
            response = CleanRes.cleanRespone(response);
        }
        delegate.Success_store(response);
    }

    @Override
    public void OnFailure(String error) {
        delegate.Failure_store(error);
    }
}
