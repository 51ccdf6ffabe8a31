/*
 * Handles the outcome of a Worklight connect request by recording it in the static
 * RTA.is_Connected flag. WLCallProcedure.callProcedure reads that flag to decide whether it can
 * invoke a procedure directly or must connect first. Success sets the flag to true and failure
 * sets it to false, and neither callback calls a delegate or invokes a procedure. The constructors
 * and setters only store their arguments for the accessors to return.
 */
package com.cysaria.rtadubai.backend.ConnectionListener;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

public class MyConnectListener implements WLResponseListener {

    private String failedResponse;

    private ConnectionDelegate connectionDelegate;

    private ConnectionDelegate modelDelegate;
    private ConnectionDelegate mStoreConnectionDelegate;
    private ConnectionDelegate greenPointsConnectionDelegate;
    private ConnectionDelegate fineConnectionDelegate;
    private String modelName;
    private boolean status;
    private String successResponse;

    private String adapterName;
    private String procedureName;
    private Object[] inputParams;

    public ConnectionDelegate getModelDelegate() {
        return modelDelegate;
    }

    public void setModelDelegate(ConnectionDelegate modelDelegate) {
        this.modelDelegate = modelDelegate;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setGreenPointsConnectionDelegate(ConnectionDelegate greenPointsConnectionDelegate) {
        this.greenPointsConnectionDelegate = greenPointsConnectionDelegate;
    }

    public void setmStoreConnectionDelegate(ConnectionDelegate mStoreConnectionDelegate) {
        this.mStoreConnectionDelegate = mStoreConnectionDelegate;
    }

    public void setFineConnectionDelegate(ConnectionDelegate fineConnectionDelegate) {
        this.fineConnectionDelegate = fineConnectionDelegate;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public ConnectionDelegate getConnectionDelegate() {
        return connectionDelegate;
    }

    public void setConnectionDelegate(ConnectionDelegate connectionDelegate) {
        System.out.println("dell set here MyConnectionListener");
        this.connectionDelegate = connectionDelegate;
    }

    /**
     * Only stores the adapter, procedure and parameters; unlike MyConnectListener_check, onSuccess
     * here does not invoke the procedure after the connection succeeds.
     */
    public MyConnectListener(String adapterName , String procedureName , Object[] inputParams ) {
        this.adapterName = adapterName ;
        this.procedureName  = procedureName ;
        this.inputParams = inputParams ;
    }


    public MyConnectListener() {
    }


    @Override
    public void onSuccess(WLResponse wlResponse) {
        System.out.println ("WLCallProcedure connect success response" + wlResponse.getResponseText().toString()) ;
        // Later WLCallProcedure.callProcedure calls see this flag and invoke directly instead of
        // connecting again.
        RTA.is_Connected = true ;
    }

    @Override
    public void onFailure(WLFailResponse wlFailResponse) {

        // The logging is wrapped so that a null response text or error message, whose toString
        // would throw, cannot keep the flag from being cleared below.
        try {
            System.out.println("WLCallProcedure connect fail response   = " + wlFailResponse.getResponseText().toString());
            System.out.println("WLCallProcedure connect fail    error   = " + wlFailResponse.getErrorMsg().toString());
            System.out.println("WLCallProcedure connect fail error code = " + wlFailResponse.getErrorCode());
            System.out.println("WLCallProcedure connect fail Details = " + wlFailResponse.toString());
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        // Cleared after every failed connect, so the next callProcedure call takes the connect
        // path again.
        RTA.is_Connected = false ;

    }
}
