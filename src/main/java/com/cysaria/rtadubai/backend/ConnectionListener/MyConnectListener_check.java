/*
 * Connects first and then runs a pending Worklight procedure call. WLCallProcedure.callProcedure
 * builds this listener with the adapter, procedure and parameters when RTA.is_Connected is false,
 * and passes it to the client's connect. After a successful connect, onSuccess sets the flag,
 * builds the invocation with a 60-second timeout and hands the reply to a new MyInvokeListener
 * carrying the caller's delegate, session ID and trace service. After a failed connect the flag is
 * cleared and the caller's delegate receives the response text. The delegate must be set before
 * connect is called, because both paths read it.
 */
package com.cysaria.rtadubai.backend.ConnectionListener;

import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLProcedureInvocationData;
import com.worklight.wlclient.api.WLRequestOptions;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

public class MyConnectListener_check implements WLResponseListener {

    /**
     * When WLCallProcedure creates this listener it sets only the delegate, so this stays 0 and
     * the service stays OTHER on that path.
     */
    private Integer sessionID = 0;
    /**
     * OTHER makes MyInvokeListener skip building a trace report.
     */
    private TraceServices service = TraceServices.OTHER ;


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


    public TraceServices getService() {
        return service;
    }

    public void setService(TraceServices service) {
        this.service = service;
    }

    public Integer getSessionID() {
        return sessionID;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }


    public MyConnectListener_check() {

    }

    /**
     * The connect-first path needs this constructor, because onSuccess invokes exactly these
     * adapter, procedure and parameters; with the no-argument constructor all three stay null.
     */
    public MyConnectListener_check(String adapterName , String procedureName , Object[] inputParams ) {
        this.adapterName = adapterName ;
        this.procedureName  = procedureName ;
        this.inputParams = inputParams ;
    }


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

    @Override
    public void onSuccess(WLResponse wlResponse) {
        System.out.println("connect response" + wlResponse.getResponseText().toString());
        Log.d("CONNECTED ", "SUCCESS ");

        // connected now, so invoke the pending procedure
        RTA.is_Connected = true ;
        // Setting the flag before invoking means later WLCallProcedure calls go straight to
        // invokeProcedure without connecting again.
        WLProcedureInvocationData invocationData = new WLProcedureInvocationData(adapterName, procedureName);
        WLRequestOptions options = new WLRequestOptions();
        // The timeout is in milliseconds, so 60000 is 60 seconds, the same value WLCallProcedure
        // uses for direct calls.
        options.setTimeout(60000);

        MyInvokeListener invoke = new MyInvokeListener();
        // Summary of at most the first three parameters joined with " , " for the trace report;
        // for {"abc", 5, "x", "y"} it becomes "abc , 5 , x" and the fourth is dropped.
        String parameters = "" ;

        // A parameter whose toString throws leaves the summary partly built, and the exception is
        // printed instead of stopping the invocation.
        try {
            System.out.println("WLCallProcedure.callProcedure Adapter   Name : " + adapterName);
            System.out.println("WLCallProcedure.callProcedure Procedure Name : " + procedureName);

            if ( inputParams != null && inputParams.length > 0) {

                // Only the count is logged: parameters can hold a card PIN or a password.
                System.out.println("WLCallProcedure.callProcedure Parameters     : " + inputParams.length);
                parameters = parameters + inputParams[0].toString() ;

                if ( inputParams.length > 1) {
                    parameters = parameters + " , " + inputParams[1].toString();

                    if ( inputParams.length > 2) {
                        parameters = parameters + " , " + inputParams[2].toString();
                    }

                }
            }else{
                System.out.println("WLCallProcedure.callProcedure Parameters     : null or zero length ");
            }
        } catch (Exception ex ) {
            ex.printStackTrace();
        }


        // The caller's delegate rides along with the trace details, so its OnSuccess or OnFailure
        // fires when the procedure responds, not when the connection succeeds.
        invoke.setConnectionDelegate(connectionDelegate , procedureName , adapterName , parameters , sessionID , service );

        // The original array, not the summary string, is what goes to the server.
        invocationData.setParameters(inputParams);
        WLClient.getInstance().invokeProcedure(invocationData, invoke, options);

    }

    @Override
    public void onFailure(WLFailResponse wlFailResponse) {
        System.out.println("connect fail response" + wlFailResponse.getResponseText());
        RTA.is_Connected = false ;
        Log.d("CONNECTION FAILED ", wlFailResponse.getErrorCode().getDescription().toString());
        // The delegate gets the raw response text here, whereas MyInvokeListener passes the error
        // code and message.
        String error = wlFailResponse.getResponseText();
        connectionDelegate.OnFailure(error);
    }
}
