/*
 * Holds one ticket record as a plain mutable bean: a private field per value, with a getter and
 * setter for each, filled and read field by field. No method computes, validates or cross-checks
 * anything. Each setter stores its argument as given, and each getter returns what was last
 * stored, or the Java default (null, 0 or false) if nothing was set. Many descriptions come in
 * pairs whose names end in A and E, and the two halves are set and read independently. toString
 * joins the field values into one line of text.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/**
 * Declares no constructor, so Java supplies a public no-argument one. A new instance has every
 * String field null, every int field 0 and circuler false until setters run.
 */
public class Ticket {

    /**
     * The only field without private, so other classes in this package can read or write it
     * directly, bypassing setCirculer. It is also the one field that toString leaves out.
     */
    boolean circuler;
    /**
     * The String fields from here down to ticketStatus are stored exactly as passed, including
     * null or empty; no setter trims, parses or checks their contents.
     */
    private String beneficiaryDescriptionA;
    private String beneficiaryDescriptionE;
    /**
     * bookletHeldStatusDescE has no matching A field, and ticketHeldStatusDescA below has no
     * matching E field, so only one form of each is held.
     */
    private String bookletHeldStatusDescE;
    /**
     * creationDate, like every date and time field below, is kept as text, so comparing or sorting
     * tickets by it compares strings rather than points in time.
     */
    private String creationDate;
    private String isPayableDescA;
    private String isPayableDescE;
    private String licenceHeldStatusDescA;
    private String licenceHeldStatusDescE;
    private String licenseSourceDescA;
    private String licenseSourceDescE;
    /**
     * licenseSourceDescA and licenseSourceDescriptionA are two separate fields, as are their E
     * counterparts. Setting one leaves the other unchanged, so a caller must fill whichever one
     * its readers use.
     */
    private String licenseSourceDescriptionA;
    private String licenseSourceDescriptionE;
    private String licenseTypeDescA;
    private String licenseTypeDescE;
    private String locationDescriptionA;
    private String locationDescriptionE;
    private String offenderGenderDescA;
    private String offenderGenderDescE;
    private String plateCategoryDesc;
    private String plateCategoryDescE;
    private String plateCategoryEmirateCode;
    private String plateDescA;
    private String plateDescE;
    private String plateSourceDescA;
    private String plateSourceDescE;
    /**
     * Held as a single String; nothing in this class splits or interprets it.
     */
    private String speedCrossRedLight;
    /**
     * ticketDate, ticketDateTime, ticketTime24 and the two ticketTimeInHoursFormat fields are
     * separate values. Setting one does not derive or update the others, so a caller that changes
     * the time must set each form it relies on.
     */
    private String ticketDate;
    private String ticketHeldStatusDescA;
    private String ticketDateTime;
    private String ticketOffenderNameA;
    private String ticketOffenderNameE;
    private String ticketStatusDescA;
    private String ticketStatusDescE;
    private String ticketTime24;
    /**
     * ticketTimeInHoursFormat and ticketTimeInHoursFormat12 are both free text; nothing converts
     * between them or checks that they agree.
     */
    private String ticketTimeInHoursFormat;
    private String ticketTimeInHoursFormat12;
    private String ticketTypeDescA;
    private String ticketTypeDescE;
    private String ticketViolationsDescA;
    private String ticketViolationsDescE;
    /**
     * ticketId and ticketNo are distinct String fields with no link between them here; either can
     * be set without the other.
     */
    private String ticketId;
    private String ticketLicenseNo;
    private String ticketNo;
    /**
     * ticketStatus is independent of ticketStatusDescA and ticketStatusDescE; nothing keeps the
     * value and its descriptions in step.
     */
    private String ticketStatus;


    /**
     * The int fields from here on start at 0, so a getter returning 0 cannot tell an unset value
     * from a real zero.
     */
    private int offenseBlackPionts;
    /**
     * penaltyFine, ticketFine and ticketTotalFine are stored separately and no method adds them.
     * After setTicketFine(500) and setPenaltyFine(200) alone, getTicketTotalFine still returns 0.
     */
    private int penaltyFine;
    /**
     * These three plate colour fields are Strings placed among the ints. toString prints them
     * without the single quotes the other Strings get, so a null shows as plateColorDesc=null.
     */
    private String plateColorDesc;
    private String plateColorDescA;
    private String plateColorDescE;
    /**
     * plateNo is an int, so a value such as 00123 is held as 123, and nothing above 2147483647 can
     * be stored.
     */
    private int plateNo;
    private int presentLicenseBlackPoints;
    private int ticketFine;
    private int ticketTotalFine;
    /**
     * ticketType is a number kept apart from the ticketTypeDescA and ticketTypeDescE text; setting
     * it changes neither description.
     */
    private int ticketType;
    /**
     * Uses the boolean getter form with an is prefix instead of get, so JavaBeans property
     * introspection sees a property named circuler.
     */
    public boolean isCirculer() {
        return circuler;
    }

    public void setCirculer(boolean circuler) {
        this.circuler = circuler;
    }


    public String getBeneficiaryDescriptionA() {
        return beneficiaryDescriptionA;
    }

    public void setBeneficiaryDescriptionA(String beneficiaryDescriptionA) {
        this.beneficiaryDescriptionA = beneficiaryDescriptionA;
    }

    public String getBeneficiaryDescriptionE() {
        return beneficiaryDescriptionE;
    }

    public void setBeneficiaryDescriptionE(String beneficiaryDescriptionE) {
        this.beneficiaryDescriptionE = beneficiaryDescriptionE;
    }

    public String getBookletHeldStatusDescE() {
        return bookletHeldStatusDescE;
    }

    public void setBookletHeldStatusDescE(String bookletHeldStatusDescE) {
        this.bookletHeldStatusDescE = bookletHeldStatusDescE;
    }


    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getIsPayableDescA() {
        return isPayableDescA;
    }

    public void setIsPayableDescA(String isPayableDescA) {
        this.isPayableDescA = isPayableDescA;
    }

    public String getIsPayableDescE() {
        return isPayableDescE;
    }

    public void setIsPayableDescE(String isPayableDescE) {
        this.isPayableDescE = isPayableDescE;
    }

    public String getLicenceHeldStatusDescA() {
        return licenceHeldStatusDescA;
    }

    public void setLicenceHeldStatusDescA(String licenceHeldStatusDescA) {
        this.licenceHeldStatusDescA = licenceHeldStatusDescA;
    }

    public String getLicenceHeldStatusDescE() {
        return licenceHeldStatusDescE;
    }

    public void setLicenceHeldStatusDescE(String licenceHeldStatusDescE) {
        this.licenceHeldStatusDescE = licenceHeldStatusDescE;
    }

    public String getLicenseSourceDescA() {
        return licenseSourceDescA;
    }

    public void setLicenseSourceDescA(String licenseSourceDescA) {
        this.licenseSourceDescA = licenseSourceDescA;
    }

    public String getLicenseSourceDescE() {
        return licenseSourceDescE;
    }

    public void setLicenseSourceDescE(String licenseSourceDescE) {
        this.licenseSourceDescE = licenseSourceDescE;
    }

    public String getLicenseSourceDescriptionA() {
        return licenseSourceDescriptionA;
    }

    public void setLicenseSourceDescriptionA(String licenseSourceDescriptionA) {
        this.licenseSourceDescriptionA = licenseSourceDescriptionA;
    }

    public String getLicenseSourceDescriptionE() {
        return licenseSourceDescriptionE;
    }

    public void setLicenseSourceDescriptionE(String licenseSourceDescriptionE) {
        this.licenseSourceDescriptionE = licenseSourceDescriptionE;
    }

    public String getLicenseTypeDescA() {
        return licenseTypeDescA;
    }

    public void setLicenseTypeDescA(String licenseTypeDescA) {
        this.licenseTypeDescA = licenseTypeDescA;
    }

    public String getLicenseTypeDescE() {
        return licenseTypeDescE;
    }

    public void setLicenseTypeDescE(String licenseTypeDescE) {
        this.licenseTypeDescE = licenseTypeDescE;
    }

    public String getLocationDescriptionA() {
        return locationDescriptionA;
    }

    public void setLocationDescriptionA(String locationDescriptionA) {
        this.locationDescriptionA = locationDescriptionA;
    }

    public String getLocationDescriptionE() {
        return locationDescriptionE;
    }

    public void setLocationDescriptionE(String locationDescriptionE) {
        this.locationDescriptionE = locationDescriptionE;
    }

    public String getOffenderGenderDescA() {
        return offenderGenderDescA;
    }

    public void setOffenderGenderDescA(String offenderGenderDescA) {
        this.offenderGenderDescA = offenderGenderDescA;
    }

    public String getOffenderGenderDescE() {
        return offenderGenderDescE;
    }

    public void setOffenderGenderDescE(String offenderGenderDescE) {
        this.offenderGenderDescE = offenderGenderDescE;
    }

    public String getPlateCategoryDesc() {
        return plateCategoryDesc;
    }

    public void setPlateCategoryDesc(String plateCategoryDesc) {
        this.plateCategoryDesc = plateCategoryDesc;
    }

    public String getPlateCategoryDescE() {
        return plateCategoryDescE;
    }

    public void setPlateCategoryDescE(String plateCategoryDescE) {
        this.plateCategoryDescE = plateCategoryDescE;
    }

    public String getPlateCategoryEmirateCode() {
        return plateCategoryEmirateCode;
    }

    /**
     * Stored as text, so a code with leading zeros keeps them, unlike the int plateNo.
     */
    public void setPlateCategoryEmirateCode(String plateCategoryEmirateCode) {
        this.plateCategoryEmirateCode = plateCategoryEmirateCode;
    }

    public String getPlateDescA() {
        return plateDescA;
    }

    public void setPlateDescA(String plateDescA) {
        this.plateDescA = plateDescA;
    }

    public String getPlateDescE() {
        return plateDescE;
    }

    public void setPlateDescE(String plateDescE) {
        this.plateDescE = plateDescE;
    }

    public String getPlateSourceDescA() {
        return plateSourceDescA;
    }

    public void setPlateSourceDescA(String plateSourceDescA) {
        this.plateSourceDescA = plateSourceDescA;
    }

    public String getPlateSourceDescE() {
        return plateSourceDescE;
    }

    public void setPlateSourceDescE(String plateSourceDescE) {
        this.plateSourceDescE = plateSourceDescE;
    }

    public String getSpeedCrossRedLight() {
        return speedCrossRedLight;
    }

    public void setSpeedCrossRedLight(String speedCrossRedLight) {
        this.speedCrossRedLight = speedCrossRedLight;
    }

    public String getTicketDate() {
        return ticketDate;
    }

    public void setTicketDate(String ticketDate) {
        this.ticketDate = ticketDate;
    }

    public String getTicketHeldStatusDescA() {
        return ticketHeldStatusDescA;
    }

    public void setTicketHeldStatusDescA(String ticketHeldStatusDescA) {
        this.ticketHeldStatusDescA = ticketHeldStatusDescA;
    }

    public String getTicketDateTime() {
        return ticketDateTime;
    }

    public void setTicketDateTime(String ticketDateTime) {
        this.ticketDateTime = ticketDateTime;
    }

    public String getTicketOffenderNameA() {
        return ticketOffenderNameA;
    }

    public void setTicketOffenderNameA(String ticketOffenderNameA) {
        this.ticketOffenderNameA = ticketOffenderNameA;
    }

    public String getTicketOffenderNameE() {
        return ticketOffenderNameE;
    }

    public void setTicketOffenderNameE(String ticketOffenderNameE) {
        this.ticketOffenderNameE = ticketOffenderNameE;
    }

    public String getTicketStatusDescA() {
        return ticketStatusDescA;
    }

    public void setTicketStatusDescA(String ticketStatusDescA) {
        this.ticketStatusDescA = ticketStatusDescA;
    }

    public String getTicketStatusDescE() {
        return ticketStatusDescE;
    }

    public void setTicketStatusDescE(String ticketStatusDescE) {
        this.ticketStatusDescE = ticketStatusDescE;
    }

    public String getTicketTime24() {
        return ticketTime24;
    }

    public void setTicketTime24(String ticketTime24) {
        this.ticketTime24 = ticketTime24;
    }

    public String getTicketTimeInHoursFormat() {
        return ticketTimeInHoursFormat;
    }

    public void setTicketTimeInHoursFormat(String ticketTimeInHoursFormat) {
        this.ticketTimeInHoursFormat = ticketTimeInHoursFormat;
    }

    public String getTicketTimeInHoursFormat12() {
        return ticketTimeInHoursFormat12;
    }

    public void setTicketTimeInHoursFormat12(String ticketTimeInHoursFormat12) {
        this.ticketTimeInHoursFormat12 = ticketTimeInHoursFormat12;
    }

    public String getTicketTypeDescA() {
        return ticketTypeDescA;
    }

    public void setTicketTypeDescA(String ticketTypeDescA) {
        this.ticketTypeDescA = ticketTypeDescA;
    }

    public String getTicketTypeDescE() {
        return ticketTypeDescE;
    }

    public void setTicketTypeDescE(String ticketTypeDescE) {
        this.ticketTypeDescE = ticketTypeDescE;
    }

    public String getTicketViolationsDescA() {
        return ticketViolationsDescA;
    }

    public void setTicketViolationsDescA(String ticketViolationsDescA) {
        this.ticketViolationsDescA = ticketViolationsDescA;
    }

    public String getTicketViolationsDescE() {
        return ticketViolationsDescE;
    }

    public void setTicketViolationsDescE(String ticketViolationsDescE) {
        this.ticketViolationsDescE = ticketViolationsDescE;
    }

    /**
     * Returns the stored reference itself; because String is immutable, a caller cannot alter the
     * ticket through the returned value.
     */
    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketLicenseNo() {
        return ticketLicenseNo;
    }

    public void setTicketLicenseNo(String ticketLicenseNo) {
        this.ticketLicenseNo = ticketLicenseNo;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    /**
     * The getter and setter keep the field's spelling offenseBlackPionts, so code that refers to
     * this value by property name must use that exact spelling.
     */
    public int getOffenseBlackPionts() {
        return offenseBlackPionts;
    }

    public void setOffenseBlackPionts(int offenseBlackPionts) {
        this.offenseBlackPionts = offenseBlackPionts;
    }

    public int getPenaltyFine() {
        return penaltyFine;
    }

    public void setPenaltyFine(int penaltyFine) {
        this.penaltyFine = penaltyFine;
    }

    public String getPlateColorDesc() {
        return plateColorDesc;
    }

    public void setPlateColorDesc(String plateColorDesc) {
        this.plateColorDesc = plateColorDesc;
    }

    public String getPlateColorDescA() {
        return plateColorDescA;
    }

    public void setPlateColorDescA(String plateColorDescA) {
        this.plateColorDescA = plateColorDescA;
    }

    public String getPlateColorDescE() {
        return plateColorDescE;
    }

    public void setPlateColorDescE(String plateColorDescE) {
        this.plateColorDescE = plateColorDescE;
    }

    public int getPlateNo() {
        return plateNo;
    }

    /**
     * Takes an int, so a caller holding the plate number as text must parse it first, and any
     * parse failure happens before this setter is reached.
     */
    public void setPlateNo(int plateNo) {
        this.plateNo = plateNo;
    }

    public int getPresentLicenseBlackPoints() {
        return presentLicenseBlackPoints;
    }

    /**
     * Stores presentLicenseBlackPoints on its own; setting offenseBlackPionts does not add to it,
     * and neither value is checked for being negative.
     */
    public void setPresentLicenseBlackPoints(int presentLicenseBlackPoints) {
        this.presentLicenseBlackPoints = presentLicenseBlackPoints;
    }

    public int getTicketFine() {
        return ticketFine;
    }

    public void setTicketFine(int ticketFine) {
        this.ticketFine = ticketFine;
    }

    public int getTicketTotalFine() {
        return ticketTotalFine;
    }

    /**
     * Accepts any int, including one that differs from ticketFine plus penaltyFine; nothing here
     * recomputes or rejects it.
     */
    public void setTicketTotalFine(int ticketTotalFine) {
        this.ticketTotalFine = ticketTotalFine;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * Builds one line of name=value pairs for every field except circuler, in declaration order.
     * String values are in single quotes, apart from the three plate colour fields.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null rather than throwing. A fresh
        // instance begins Ticket{beneficiaryDescriptionA='null', and ends ticketType=0}.
        return "Ticket{" +
                "beneficiaryDescriptionA='" + beneficiaryDescriptionA + '\'' +
                ", beneficiaryDescriptionE='" + beneficiaryDescriptionE + '\'' +
                ", bookletHeldStatusDescE='" + bookletHeldStatusDescE + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", isPayableDescA='" + isPayableDescA + '\'' +
                ", isPayableDescE='" + isPayableDescE + '\'' +
                ", licenceHeldStatusDescA='" + licenceHeldStatusDescA + '\'' +
                ", licenceHeldStatusDescE='" + licenceHeldStatusDescE + '\'' +
                ", licenseSourceDescA='" + licenseSourceDescA + '\'' +
                ", licenseSourceDescE='" + licenseSourceDescE + '\'' +
                ", licenseSourceDescriptionA='" + licenseSourceDescriptionA + '\'' +
                ", licenseSourceDescriptionE='" + licenseSourceDescriptionE + '\'' +
                ", licenseTypeDescA='" + licenseTypeDescA + '\'' +
                ", licenseTypeDescE='" + licenseTypeDescE + '\'' +
                ", locationDescriptionA='" + locationDescriptionA + '\'' +
                ", locationDescriptionE='" + locationDescriptionE + '\'' +
                ", offenderGenderDescA='" + offenderGenderDescA + '\'' +
                ", offenderGenderDescE='" + offenderGenderDescE + '\'' +
                ", plateCategoryDesc='" + plateCategoryDesc + '\'' +
                ", plateCategoryDescE='" + plateCategoryDescE + '\'' +
                ", plateCategoryEmirateCode='" + plateCategoryEmirateCode + '\'' +
                ", plateDescA='" + plateDescA + '\'' +
                ", plateDescE='" + plateDescE + '\'' +
                ", plateSourceDescA='" + plateSourceDescA + '\'' +
                ", plateSourceDescE='" + plateSourceDescE + '\'' +
                ", speedCrossRedLight='" + speedCrossRedLight + '\'' +
                ", ticketDate='" + ticketDate + '\'' +
                ", ticketHeldStatusDescA='" + ticketHeldStatusDescA + '\'' +
                ", ticketDateTime='" + ticketDateTime + '\'' +
                ", ticketOffenderNameA='" + ticketOffenderNameA + '\'' +
                ", ticketOffenderNameE='" + ticketOffenderNameE + '\'' +
                ", ticketStatusDescA='" + ticketStatusDescA + '\'' +
                ", ticketStatusDescE='" + ticketStatusDescE + '\'' +
                ", ticketTime24='" + ticketTime24 + '\'' +
                ", ticketTimeInHoursFormat='" + ticketTimeInHoursFormat + '\'' +
                ", ticketTimeInHoursFormat12='" + ticketTimeInHoursFormat12 + '\'' +
                ", ticketTypeDescA='" + ticketTypeDescA + '\'' +
                ", ticketTypeDescE='" + ticketTypeDescE + '\'' +
                ", ticketViolationsDescA='" + ticketViolationsDescA + '\'' +
                ", ticketViolationsDescE='" + ticketViolationsDescE + '\'' +
                ", ticketId='" + ticketId + '\'' +
                ", ticketLicenseNo='" + ticketLicenseNo + '\'' +
                ", ticketNo='" + ticketNo + '\'' +
                ", ticketStatus='" + ticketStatus + '\'' +
                ", offenseBlackPionts=" + offenseBlackPionts +
                ", penaltyFine=" + penaltyFine +
                ", plateColorDesc=" + plateColorDesc +
                ", plateColorDescA=" + plateColorDescA +
                ", plateColorDescE=" + plateColorDescE +
                ", plateNo=" + plateNo +
                ", presentLicenseBlackPoints=" + presentLicenseBlackPoints +
                ", ticketFine=" + ticketFine +
                ", ticketTotalFine=" + ticketTotalFine +
                ", ticketType=" + ticketType +
                '}';
    }

}
