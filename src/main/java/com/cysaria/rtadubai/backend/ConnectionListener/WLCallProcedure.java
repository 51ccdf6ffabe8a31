/*
 * Entry point for running a Worklight adapter procedure. Callers set the adapter, procedure,
 * parameters, delegate and optionally a session ID and trace service, then call callProcedure. If
 * the shared RTA.is_Connected flag shows a connection, the procedure is invoked at once through a
 * MyInvokeListener. Otherwise a WLClient is created from the stored context and connected with a
 * MyConnectListener_check, which invokes the same procedure once the connection succeeds. Either
 * way the result reaches the delegate asynchronously through the listeners, while client creation
 * and setup errors reach it through OnFailure.
 */
package com.cysaria.rtadubai.backend.ConnectionListener;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLProcedureInvocationData;
import com.worklight.wlclient.api.WLRequestOptions;

public class WLCallProcedure {
    ConnectionDelegate connectionDelegate;
    private Integer sessionID = 0;
    private TraceServices service = TraceServices.OTHER ;
    private WLClient client;

    /**
     * Needed only on the connect-first path for WLClient.createInstance; every constructor except
     * WLCallProcedure(Context) leaves it null.
     */
    private Context context;

    private String adapterName;
    private String procedureName;
    private Object[] inputParams;


    public WLCallProcedure() {

    }

    /**
     * Only this constructor sets the context, so the adapter, procedure and parameters must then
     * come from the setters.
     */
    public WLCallProcedure(Context context) {
        this.context = context;
    }


    public WLCallProcedure(String adapterName , String procedureName , Object[] inputParams ) {
        this.adapterName = adapterName ;
        this.procedureName  = procedureName ;
        this.inputParams = inputParams ;
    }

    public Integer getSessionID() {
        return sessionID;
    }

    public void setSessionID(Integer sessionID) {
        // Null becomes 0 because the value is later unboxed into the int parameter of
        // MyInvokeListener.setConnectionDelegate.
        if ( sessionID == null ) {
            this.sessionID = 0 ;
        } else {
            this.sessionID = sessionID;
        }
    }

    public TraceServices getService() {
        return service;
    }

    public void setService(TraceServices service) {

        // Null becomes OTHER, which turns tracing off instead of leaving a null on which
        // MyInvokeListener would call equals.
        if ( service == null ) {
            this.service = TraceServices.OTHER ;
        }else {
            this.service = service;
        }
    }

    public String getAdapterName() {
        return adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public Object[] getInputParams() {

        return inputParams;
    }

    public void setInputParams(Object[] inputParams) {
        this.inputParams = inputParams;
    }

    public ConnectionDelegate getConnectionDelegate() {
        return connectionDelegate;
    }

    public void setConnectionDelegate(ConnectionDelegate connectionDelegate) {
        this.connectionDelegate = connectionDelegate;
    }



    public void callProcedure(){

        try {

            // The flag is static and shared: both connect listeners write it from connect results,
            // so a failed connect sends the next call down the connect path again.
            if ( RTA.is_Connected) {

                MyInvokeListener invoke = new MyInvokeListener();
                WLProcedureInvocationData invocationData = new WLProcedureInvocationData(adapterName, procedureName);
                WLRequestOptions options = new WLRequestOptions();
                options.setTimeout(60000);
                String parameters = "" ;

                try {
                    System.out.println("WLCallProcedure.callProcedure Adapter   Name : " + adapterName);
                    System.out.println("WLCallProcedure.callProcedure Procedure Name : " + procedureName);

                    // Only the first three parameters go into the trace summary; for {"abc", 5} it
                    // is "abc , 5".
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

                // sessionID cannot be null here because it starts at 0 and setSessionID replaces
                // null with 0.
                invoke.setConnectionDelegate(connectionDelegate , procedureName , adapterName , parameters , sessionID , service );
                invocationData.setParameters(inputParams);
                WLClient.getInstance().invokeProcedure(invocationData, invoke, options);


            } else {
                // not connected yet: connect first, the listener invokes the procedure afterwards
                try {

                    // If creation throws, the delegate is told once and the call stops here.
                    client = WLClient.createInstance(context);

                } catch ( Exception e) {
                    connectionDelegate.OnFailure(e.toString());
                    System.out.println("Exception in creatting worklight instance"+ e.toString());
                    return;
                }

                // Only the delegate is passed on, so the deferred invocation runs with session 0
                // and service OTHER and writes no trace report, whatever setSessionID and
                // setService received.
                MyConnectListener_check connectListener = new MyConnectListener_check(adapterName , procedureName , inputParams);
                connectListener.setConnectionDelegate(connectionDelegate);
                // callProcedure returns right after connect; the procedure result arrives later
                // through the listeners.
                client.connect(connectListener);


            }

        } catch ( Exception e ) {
            // Exceptions from the direct invocation or from connect end here and reach the
            // delegate once, as text.
            e.printStackTrace();
            System.out.println("Work light connection Error dell" + e.toString());
            connectionDelegate.OnFailure(e.toString());
        }


    }
}
