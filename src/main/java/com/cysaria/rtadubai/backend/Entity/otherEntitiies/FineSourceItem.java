/*
 * Holds one fine source entry as a beneficiaries code with Arabic and English names, all text set
 * through setters.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class FineSourceItem {

    /**
     * These are private strings and only the default constructor exists, so each reads null until
     * its setter runs.
     */
    private String beneficiariesCode;
    private String beneficiariesNameA;
    private String beneficiariesNameE;

    public String getBeneficiariesNameA() {
        return beneficiariesNameA;
    }

    public void setBeneficiariesNameA(String beneficiariesNameA) {
        this.beneficiariesNameA = beneficiariesNameA;
    }

    public String getBeneficiariesNameE() {
        return beneficiariesNameE;
    }

    public void setBeneficiariesNameE(String beneficiariesNameE) {
        this.beneficiariesNameE = beneficiariesNameE;
    }

    public String getBeneficiariesCode() {
        return beneficiariesCode;
    }

    public void setBeneficiariesCode(String beneficiariesCode) {
        this.beneficiariesCode = beneficiariesCode;
    }
}
