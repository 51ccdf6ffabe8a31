package com.cysaria.rtadubai.backend.Entity.iamServices;

/** A nationality of the IAM service's list: its English and Arabic names and its id. */
public class IAMnationality {
    private String DISPLAYNAME;
    private String DISPLAYNAMEAR;
    private String NATIONALITYID;

    public String getDISPLAYNAME() {
        return DISPLAYNAME;
    }

    public void setDISPLAYNAME(String DISPLAYNAME) {
        this.DISPLAYNAME = DISPLAYNAME;
    }

    public String getDISPLAYNAMEAR() {
        return DISPLAYNAMEAR;
    }

    public void setDISPLAYNAMEAR(String DISPLAYNAMEAR) {
        this.DISPLAYNAMEAR = DISPLAYNAMEAR;
    }

    public String getNATIONALITYID() {
        return NATIONALITYID;
    }

    public void setNATIONALITYID(String NATIONALITYID) {
        this.NATIONALITYID = NATIONALITYID;
    }

    /** The name that the nationality lists show: the Arabic one in Arabic, else the English one. */
    @Override
    public String toString() {
        return "ar".equalsIgnoreCase(com.cysaria.rtadubai.RTA.getSharePrefrenceLocale(com.cysaria.rtadubai.RTA.getContext()))
                ? DISPLAYNAMEAR : DISPLAYNAME;
    }
}
