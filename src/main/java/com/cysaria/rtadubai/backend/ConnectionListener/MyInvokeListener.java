/*
 * Receives the result of one Worklight procedure invocation. When a traceable service was given,
 * it records the result in a trace report, and then it forwards the outcome to the caller's
 * ConnectionDelegate. WLCallProcedure and MyConnectListener_check create one listener per call and
 * fill it through the six-argument setConnectionDelegate before invoking. On success the response
 * text is stored in the static successResponse and the delegate's argument-free OnSuccess is
 * called, so delegates read the data from that field. On failure OnFailure receives the error code
 * and message. Tracing runs first in both callbacks inside its own catch, so an exception there
 * cannot keep the delegate from being notified.
 */
package com.cysaria.rtadubai.backend.ConnectionListener;

import android.content.pm.PackageInfo;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.alphaTrace.reports.TraceReport;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.alphaTrace.reports.TriggerManager;
import com.cysaria.rtadubai.alphaTrace.traceMamagment.TraceManager;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;

public class MyInvokeListener implements WLResponseListener {

    private String procedureName ;
    private ConnectionDelegate connectionDelegate;
    private  String modelName;
    /**
     * Static, so every invocation overwrites it; delegates read the latest response from here
     * during OnSuccess, which runs under a class lock together with the write.
     */
    public static String successResponse;
    /**
     * Parameter summary built by the caller, with up to three values joined by " , ", stored in
     * the report exactly as given.
     */
    private String paramsters ;
    private String adapterName ;
    private Integer seesionID ;


    /**
     * Compared with equals in both callbacks; when it is null that call throws, the surrounding
     * catch absorbs it, and no report is pushed.
     */
    private TraceServices service ;


       /**
        * Sets everything the callbacks need in one call; because the session parameter is an int,
        * a null Integer from the caller would fail on unboxing, which WLCallProcedure.setSessionID
        * prevents by mapping null to 0.
        */
       public void setConnectionDelegate(ConnectionDelegate connectionDelegate , String procedureName , String adapterName ,String parameter , int seesionID , TraceServices service) {
        this.connectionDelegate = connectionDelegate;
           this.procedureName  = procedureName ;
           this.paramsters = parameter ;
           this.seesionID = seesionID ;
           this.adapterName = adapterName ;
           this.service = service ;
    }

    public ConnectionDelegate getConnectionDelegate() {

        return connectionDelegate;
    }

    /**
     * Sets only the delegate, so a listener prepared this way keeps a null procedure name and
     * service and writes no trace report.
     */
    public void setConnectionDelegate(ConnectionDelegate connectionDelegate) {
        this.connectionDelegate = connectionDelegate;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }


    @Override
    public void onSuccess(WLResponse wlResponse) {

        // procedureName is null when the listener was prepared with only the one-argument setter.
        if ( procedureName != null ) {
            System.out.println("WLCallProcedure.callProcedure success Response for Procedure : " + procedureName);
        }else {
            System.out.println("WLCallProcedure.callProcedure success Response for Procedure : it's null (parameter not set) ,track it by other way ");
        }

        try {
            if ( ! this.service.equals(TraceServices.OTHER)) {
                TraceReport report = new TraceReport();
                report.setAdapterName(adapterName);
                if (wlResponse != null && wlResponse.getResponseText() != null) {
                    report.setResponse(wlResponse.getResponseText());
                } else {
                    report.setResponse("success Response not found");
                }
                report.setService(service);
                report.setProcedureName(procedureName);
                report.setParameters(paramsters);
                // Stamped when this callback runs, in milliseconds since the epoch, not when the
                // request was sent.
                report.setTimeInMillisecond(Calendar.getInstance().getTimeInMillis());
                if (RTA.loggedin) {
                    report.setLoggedIn(true);
                } else {
                    report.setLoggedIn(false);
                }

                report.setLanguage(RTA.getSharePrefrenceLocale(RTA.getContext()));

                report.setException(false);

                try {
                    // A failed version lookup falls back to "Not found ..." so the report is still
                    // pushed.
                    PackageInfo pInfo = RTA.getContext().getPackageManager().getPackageInfo(RTA.getContext().getPackageName(), 0);
                    String currentVersion = pInfo.versionName;
                    if (currentVersion != null) {
                        report.setRTA_version(currentVersion);
                    } else {
                        report.setRTA_version("Not found ...");
                        System.out.println("_logout Splash.onCreate : the current version = null ");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    report.setRTA_version("Not found ...");
                }
                // Triggers are looked up by the pair of service and procedure name.
                report.setTriggers(TriggerManager.GetTriggerForService(this.service, procedureName));
                report.setSessionID(this.seesionID);
                System.out.println("Trace : here to push new Request details for session id : " + report.getSessionID());
                TraceManager.newInstance(RTA.getContext()).PushRequestDetails(report);
            } else {
                System.out.println("Trace : the service is not tracable");
            }
        } catch (Exception ex ) {
            ex.printStackTrace();
        }


        Log.d("Response : ", "" + wlResponse.getResponseText());
        // A response handled on another thread waits here until this delegate's OnSuccess returns,
        // so it cannot replace the field while this delegate is still reading it.
        synchronized (MyInvokeListener.class) {
        // The empty-string prefix turns a null response text into the string "null" instead of
        // leaving the field null.
        successResponse = "" + wlResponse.getResponseText();
        try {
            // JSON and I/O errors thrown by the delegate are printed and swallowed, so the
            // callback still returns normally.
            this.connectionDelegate.OnSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        }


    }

    @Override
    public void onFailure(WLFailResponse wlFailResponse) {

        if ( procedureName != null ) {
            System.out.println("WLCallProcedure.callProcedure failure Response for Procedure : " + procedureName);
        }else {
            System.out.println("WLCallProcedure.callProcedure failure Response for Procedure : it's null (parameter not set) ,track it by other way ");
        }

        try {

            // Builds the same report as onSuccess, except that the response field holds the error
            // message.
            if ( ! this.service.equals(TraceServices.OTHER)) {
                TraceReport report = new TraceReport();
                report.setAdapterName(adapterName);
                if (wlFailResponse != null ) {
                    report.setResponse(wlFailResponse.getErrorMsg());
                } else {
                    report.setResponse("Failure Response");
                }
                report.setService(service);
                report.setProcedureName(procedureName);
                report.setParameters(paramsters);
                report.setTimeInMillisecond(Calendar.getInstance().getTimeInMillis());

                if (RTA.loggedin) {
                    report.setLoggedIn(true);
                } else {
                    report.setLoggedIn(false);
                }

                report.setLanguage(RTA.getSharePrefrenceLocale(RTA.getContext()));

                report.setException(false);
                try {
                    PackageInfo pInfo = RTA.getContext().getPackageManager().getPackageInfo(RTA.getContext().getPackageName(), 0);
                    String currentVersion = pInfo.versionName;
                    if (currentVersion != null) {
                        report.setRTA_version(currentVersion);
                    } else {
                        report.setRTA_version("Not found ...");
                        System.out.println("_logout Splash.onCreate : the current version = null ");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    report.setRTA_version("Not found ...");
                }
                report.setTriggers(TriggerManager.GetTriggerForService(this.service, procedureName));
                report.setSessionID(this.seesionID);
                System.out.println("Trace : here to push new Request details for session id : " + report.getSessionID());
                TraceManager.newInstance(RTA.getContext()).PushRequestDetails(report);
            }else {
                System.out.println("Trace : the service is not tracable");
            }
        } catch (Exception ex ) {
            ex.printStackTrace();
        }

        Log.d("Invoked Failed" ,
                wlFailResponse.getErrorCode() + " " + wlFailResponse.getErrorMsg()
                        + wlFailResponse.toString());
        // The delegate receives the error code and message separated by one space, not the raw
        // response text.
        String error = wlFailResponse.getErrorCode() + " " +  wlFailResponse.getErrorMsg();
        connectionDelegate.OnFailure(error);

    }

}
