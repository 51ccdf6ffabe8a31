/*
 * Fetches data for a username and card ID through the getmStoreData procedure of mStoreAdapter and
 * tells a ViewDelegate when the call ends. The constructor builds one WLCallProcedure with this
 * model as its delegate. Each getmStoreData call reuses it after setting adapter, procedure and
 * parameters, so setViewDelegate must be called before a reply arrives.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.MStoreItem;

import org.json.JSONException;

public class MStoreModel implements ConnectionDelegate{

    private Context context;
    private ViewDelegate viewDelegate;

    private String response,adapterName,procedureName;
    MStoreItem mStoreItem;

    private WLCallProcedure wlCallProcedure;

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    public MStoreModel(Context context){
        this.context=context;
        mStoreItem=new MStoreItem();
        wlCallProcedure=new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
    }

    public void getmStoreData(String username,String cardId){
        adapterName="mStoreAdapter";
        procedureName="getmStoreData";
        this.username=username;
        this.cardId=cardId;
        inputParams = new Object[] {username,cardId};
        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);
        wlCallProcedure.setInputParams(inputParams);
        wlCallProcedure.callProcedure();
    }


    private String username,cardId;


    private Object[] inputParams;

    @Override
    public void OnSuccess() throws JSONException {
        response= MyInvokeListener.successResponse;
        // Keeps the reply without its first 11 and last 3 characters; for example, a 20-character
        // reply keeps characters 11 to 16, and a reply shorter than 14 characters makes substring
        // throw.
        response=response.substring(11,response.length()-3);
        viewDelegate.onSuccess();
    }

    private void getmStoreData(String response){
    }


    @Override
    public void OnFailure(String error) {
        // Passes the error text to the view unchanged.
        viewDelegate.onFailure(error);
    }
}
