/*
 * Holds the details of one traced backend call: service, adapter and procedure, parameters and
 * response, timing, session, login, language and version state, and a trigger description. Setters
 * store values as given, nulls included; every getter except getResponse swaps a null for a
 * default, so code reading through getters sees null only from getResponse. toString renders the
 * raw fields as an HTML list block for a trace report, adding a device info line only when
 * RTA.DeviceDetails is set.
 */
package com.cysaria.rtadubai.alphaTrace.reports;

import com.cysaria.rtadubai.RTA;

public class TraceReport {


    private TraceServices service;
    private String adapterName;
    private String procedureName;
    private String parameters;
    private String response;

    /**
     * Printed as "Time MMS" in toString; getTimeInMillisecond returns 0 when unset.
     */
    private Long TimeInMillisecond;


    private Boolean loggedIn;
    private String language;
    /**
     * Printed as "is bug" in the report; getException treats null as false.
     */
    private Boolean Exception;
    private String RTA_version;
    /**
     * An unset sessionID reads as 0 through getSessionID but prints as "null" in toString, which
     * reads the field directly.
     */
    private Integer sessionID;
    private String Triggers;


    public Integer getSessionID() {
        return sessionID == null ? 0 : sessionID;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }


    @Override
    public String toString() {
        // Both branches emit the same lines in the same order, except that a Device info line is
        // placed before Session ID when RTA.DeviceDetails is non-null; fields are concatenated
        // raw, so unset ones appear as the text null.
        if (RTA.DeviceDetails == null) {
            return "<li><b>Service</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;: " + service + "</li>" +
                    "<li><b>Time MMS</b>&nbsp;&nbsp;&nbsp;: " + TimeInMillisecond + "</li>" +
                    "<li><b>LoggedIn </b>&nbsp;&nbsp;&nbsp;&nbsp;: " + loggedIn + "</li>" +
                    "<li><b>Language</b>&nbsp;&nbsp;&nbsp;&nbsp;: " + language + "</li>" +
                    "<li><b>is bug</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;: " + Exception + "</li>" +
                    "<li><b>RTA version</b>: " + RTA_version + "</li>" +
                    "<li><b>trigger</b>&nbsp;&nbsp;&nbsp;&nbsp;: <span style=\"color:#00A900;\">  <b>" + Triggers + " </b></span></li>" +
                    "<li><b>Session ID</b>&nbsp;: " + sessionID + "</li>" +
                    "<br>" +
                    "<li><b>Adapter Name</b>&nbsp;&nbsp;: " + adapterName + "</li>" +
                    "<li><b>Procedure Name</b>: " + procedureName + "</li>" +
                    "<li><b>Parameters</b>&nbsp;&nbsp;&nbsp;&nbsp;: <span style=\"color:#0000FF;\">" + parameters + "</span></li>" +
                    "<li><b>Response</b>: <span style=\"color:#FF0000;\"><br>" + response + "</span></li>" +
                    "<br><br>" +
                    "<hr><br>";
        } else {
            return "<li><b>Service</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;: " + service + "</li>" +
                    "<li><b>Time MMS</b>&nbsp;&nbsp;&nbsp;: " + TimeInMillisecond + "</li>" +
                    "<li><b>LoggedIn </b>&nbsp;&nbsp;&nbsp;&nbsp;: " + loggedIn + "</li>" +
                    "<li><b>Language</b>&nbsp;&nbsp;&nbsp;&nbsp;: " + language + "</li>" +
                    "<li><b>is bug</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;: " + Exception + "</li>" +
                    "<li><b>RTA version</b>: " + RTA_version + "</li>" +
                    "<li><b>trigger</b>&nbsp;&nbsp;&nbsp;&nbsp;: <span style=\"color:#00A900;\">  <b>" + Triggers + " </b></span></li>" +
                    "<li><b>Device info</b>: " + RTA.DeviceDetails + "</li>" +
                    "<li><b>Session ID</b>&nbsp;: " + sessionID + "</li>" +
                    "<br>" +
                    "<li><b>Adapter Name</b>&nbsp;&nbsp;: " + adapterName + "</li>" +
                    "<li><b>Procedure Name</b>: " + procedureName + "</li>" +
                    "<li><b>Parameters</b>&nbsp;&nbsp;&nbsp;&nbsp;: <span style=\"color:#0000FF;\">" + parameters + "</span></li>" +
                    "<li><b>Response</b>: <span style=\"color:#FF0000;\"><br>" + response + "</span></li>" +
                    "<br><br>" +
                    "<hr><br>";
        }

    }

    /**
     * An unset service reads as TraceServices.OTHER.
     */
    public TraceServices getService() {
        return service == null ? TraceServices.OTHER : service;
    }

    public void setService(TraceServices service) {
        this.service = service;
    }

    public String getAdapterName() {
        return adapterName == null ? "adapter name not found" : adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
    }

    public String getProcedureName() {
        return procedureName == null ? "procedure name not found" : procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getParameters() {
        return parameters == null ? "parameters not found" : parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    /**
     * Unlike the other getters, getResponse has no default and can return null.
     */
    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Long getTimeInMillisecond() {
        return TimeInMillisecond == null ? 0l : TimeInMillisecond;
    }

    public void setTimeInMillisecond(Long timeInMillisecond) {
        TimeInMillisecond = timeInMillisecond;
    }

    public Boolean getLoggedIn() {
        return loggedIn == null ? false : loggedIn;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Language defaults to "en" when unset.
     */
    public String getLanguage() {
        return language == null ? "en" : language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Boolean getException() {
        return Exception == null ? false : Exception;
    }

    public void setException(Boolean exception) {
        Exception = exception;
    }

    public String getRTA_version() {
        return RTA_version == null ? "version not found" : RTA_version;
    }

    public void setRTA_version(String RTA_version) {
        this.RTA_version = RTA_version;
    }

    public String getTriggers() {
        return Triggers == null ? "the is no scenario." : Triggers;
    }

    public void setTriggers(String triggers) {
        Triggers = triggers;
    }
}
