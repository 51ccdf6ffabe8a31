package com.cysaria.rtadubai.backend.Entity;

/** A trace report saved on the device: its file name, its text and the session it belongs to. */
public class Reportitem {
    private String fileName;
    private String body;
    private String sessionID;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
