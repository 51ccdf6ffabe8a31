/*
 * Carries one department address record as seventeen plain fields, sixteen strings and one Date,
 * each with a getter and setter that store and return the value unchanged. The English and Arabic
 * name and title pairs are separate fields, so each language is filled on its own and nothing here
 * derives one from the other.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.Date;

/** A licensing department's address of the lookups. */
public class AddressDepartmentItem {
    /**
     * centerId, code and id are three separate strings; no link between them is kept here.
     */
    private String centerId;
    private String nameE;
    private String nameA;
    /**
     * The setter keeps the caller's Date object itself and the getter hands back that same object,
     * so changing it later through either reference changes this record too.
     */
    private Date statusDate;
    /**
     * Text rather than a flag; whatever string is set is returned as is.
     */
    private String requireLocal;
    private String titleE;
    private String titleA;
    /**
     * Fields that start with capitals keep that form in their accessors, for example
     * getVHLAuthority, getEMICode and getPOBox.
     */
    private String VHLAuthority;
    private String CMLAuthority;
    private String DRLAuthority;
    private String code;
    private String status;
    private String EMICode;
    private String DEDCode;
    private String id;
    /**
     * fax and POBox are strings, so leading zeros and separators are kept.
     */
    private String fax;
    private String POBox;

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getNameE() {
        return nameE;
    }

    public void setNameE(String nameE) {
        this.nameE = nameE;
    }

    public String getNameA() {
        return nameA;
    }

    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public String getRequireLocal() {
        return requireLocal;
    }

    public void setRequireLocal(String requireLocal) {
        this.requireLocal = requireLocal;
    }

    public String getTitleE() {
        return titleE;
    }

    public void setTitleE(String titleE) {
        this.titleE = titleE;
    }

    public String getTitleA() {
        return titleA;
    }

    public void setTitleA(String titleA) {
        this.titleA = titleA;
    }

    public String getVHLAuthority() {
        return VHLAuthority;
    }

    public void setVHLAuthority(String VHLAuthority) {
        this.VHLAuthority = VHLAuthority;
    }

    public String getCMLAuthority() {
        return CMLAuthority;
    }

    public void setCMLAuthority(String CMLAuthority) {
        this.CMLAuthority = CMLAuthority;
    }

    public String getDRLAuthority() {
        return DRLAuthority;
    }

    public void setDRLAuthority(String DRLAuthority) {
        this.DRLAuthority = DRLAuthority;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEMICode() {
        return EMICode;
    }

    public void setEMICode(String EMICode) {
        this.EMICode = EMICode;
    }

    public String getDEDCode() {
        return DEDCode;
    }

    public void setDEDCode(String DEDCode) {
        this.DEDCode = DEDCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPOBox() {
        return POBox;
    }

    public void setPOBox(String POBox) {
        this.POBox = POBox;
    }
}
