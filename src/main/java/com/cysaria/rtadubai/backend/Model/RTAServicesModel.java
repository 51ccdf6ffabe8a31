/*
 * Fetches informational content through a remote procedure client: the About RTA entries and the
 * terms and conditions, both from WCMAdapter. A public request method sets adapter, procedure and
 * empty parameters on the shared WLCallProcedure, raises a flag and calls callProcedure. OnSuccess
 * reads the reply from MyInvokeListener, parses it by flag and notifies the view delegate, which
 * then reads the stored result through getRtaInformations or getTermsAndConditions.
 * setViewDelegate must be called before any reply arrives, since each parse outcome and each
 * failure calls the delegate.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.text.Html;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.RTAInformationDelegte;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RTAServicesModel implements ConnectionDelegate {
    private WLCallProcedure wlCallProcedure;
    private String adapterName;
    private String procedureName;
    private Object[] inputParams;
    private String termsAndConditions;
    private String response;
    private RTAInformationDelegte viewDelegate;
    private ArrayList<String> rtaInformations;

    /**
     * Null until the first information reply is parsed, since the list is created only then.
     */
    public ArrayList<String> getRtaInformations() {
        return rtaInformations;
    }

    public void setViewDelegate(RTAInformationDelegte viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    public RTAServicesModel(Context context) {
        this.wlCallProcedure = new WLCallProcedure(context);
        this.wlCallProcedure.setConnectionDelegate(this);
    }

    /**
     * Null until a terms reply parses; a later failed parse keeps the previous text.
     */
    public String getTermsAndConditions() {
        System.out.println("Model term" + this.termsAndConditions);
        return this.termsAndConditions;
    }

    private void getRTAServices() {
        this.adapterName = "iDosServiceAdapter";
        this.procedureName = "getAllServices";
        this.inputParams = new Object[0];
        this.wlCallProcedure.setAdapterName(this.adapterName);
        this.wlCallProcedure.setProcedureName(this.procedureName);
        this.wlCallProcedure.setInputParams(this.inputParams);
        this.getrtaservices = true;
        this.wlCallProcedure.callProcedure();
    }

    public void getRTAInformations() {
        System.out.println("information first");
        this.adapterName = "WCMAdapter";
        this.procedureName = "getAboutRTA";
        this.inputParams = new Object[0];
        this.wlCallProcedure.setAdapterName(this.adapterName);
        this.wlCallProcedure.setProcedureName(this.procedureName);
        this.wlCallProcedure.setInputParams(this.inputParams);
        this.getrtainformations = true;
        this.wlCallProcedure.callProcedure();
    }

    /**
     * Stores content_EN of every resultSet entry in order; only the third entry, index 2, is
     * turned from HTML into plain text, and the rest are kept as raw markup. A JSONException stops
     * the loop, yet the delegate is still told of success, with the entries read before the error.
     */
    private void getRTAInformations(String response) {
        System.out.println("information third");
        this.rtaInformations = new ArrayList<>();

        try {
            JSONArray arr = new JSONObject(response).getJSONArray("resultSet");
            System.out.println("Information List Size = " + arr.length());
            for (int i = 0; i < arr.length(); ++i) {
                String s = arr.getJSONObject(i).getString("content_EN");
                System.out.println("ss = " + s);
                if (i == 2) {
                    this.rtaInformations.add(Html.fromHtml(s).toString());
                } else {
                    this.rtaInformations.add(s);
                }

                System.out.println("Information Parser = " + Html.fromHtml(s).toString());
            }
        } catch (JSONException e) {
            System.out.println("Exception 1 " + e.toString());
        }

        this.viewDelegate.getInformationOnSuccess();
    }

    public void getTermAndConditions() {
        System.out.println("Term first");
        this.adapterName = "WCMAdapter";
        this.procedureName = "getTermsAndConditions";
        this.inputParams = new Object[0];
        this.wlCallProcedure.setAdapterName(this.adapterName);
        this.wlCallProcedure.setProcedureName(this.procedureName);
        this.wlCallProcedure.setInputParams(this.inputParams);
        this.getrtatermandconditions = true;
        this.wlCallProcedure.callProcedure();
    }

    /**
     * Only the first resultSet entry is used. On a parse error termsAndConditions keeps its
     * previous value, which may be null, and the delegate is told of failure.
     */
    private void getTermAndCondition(String response) {
        System.out.println("Term third");

        try {
            JSONArray s = (new JSONObject(response)).getJSONArray("resultSet");
            System.out.println("resultSEt = " + s.toString());
            String ss = s.getJSONObject(0).getString("content_EN");
            System.out.println("Content EN = " + ss.toString());
            this.termsAndConditions = Html.fromHtml(ss).toString();
            System.out.println("Term Parser = " + this.termsAndConditions);
        } catch (JSONException e) {
            System.out.println("Exception 2");
            this.viewDelegate.getInformationFailuer();
            return;
        }

        this.viewDelegate.getInformationOnSuccess();
    }

    @Override
    public void OnSuccess() {
        this.response = MyInvokeListener.successResponse;
        System.out.println("Response = " + this.response);
        // Terms are tested before informations, so if both flags are raised the reply is parsed as
        // terms.
        if (this.getrtatermandconditions) {
            System.out.println("Term Second");
            this.getTermAndCondition(this.response);
        } else if (this.getrtainformations) {
            System.out.println("info Second");
            this.getRTAInformations(this.response);
        }

        // Both flags are cleared after every reply, whichever branch ran, so a reply arriving with
        // neither flag raised is dropped.
        this.getrtainformations = false;
        this.getrtatermandconditions = false;
    }

    @Override
    public void OnFailure(String errorMessage) {
        // Reports failure and clears the pending flags so the next success reply is routed
        // by its own request.
        this.getrtainformations = false;
        this.getrtatermandconditions = false;
        this.viewDelegate.getInformationFailuer();
    }

    /**
     * Pending-request flags raised by the request methods; OnSuccess and OnFailure clear
     * getrtainformations and getrtatermandconditions but neither touches getrtaservices.
     */
    boolean getrtaservices = false;
    boolean getrtainformations = false;
    boolean getrtatermandconditions = false;
}
