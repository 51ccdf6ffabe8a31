/*
 * Holds one traffic ticket record as a plain mutable data holder, with private fields read and
 * written only through matching get and set pairs, plus a toString that dumps the state as one
 * line. Nothing is computed, checked or derived inside the class: every value, including totals
 * and formatted times, is whatever a caller last stored. A caller builds an instance with the
 * implicit no-argument constructor and then fills it field by field, in any order. Until set,
 * string fields read as null, int fields as 0 and the boolean as false.
 */
package com.cysaria.rtadubai.sharedModels.vehicle;

/**
 * No constructor is declared, so the only way to create one is the implicit no-argument
 * constructor followed by setter calls. No equals or hashCode is declared either, so two tickets
 * holding identical values are still unequal under equals and hash as different keys in a
 * hash-based collection.
 */
public class Ticket {
    /**
     * Most descriptive values come in pairs ending in A and E. Each field of a pair is stored on
     * its own: setting one leaves its partner untouched, so a reader must not assume both are
     * filled.
     */
    private String beneficiaryDescriptionA;
    private String beneficiaryDescriptionE;

    /**
     * Only the E form of this booklet status exists here, with no A partner.
     */
    private String bookletHeldStatusDescE;

    /**
     * Kept as raw text with no format enforced, so any ordering or comparison by date must first
     * parse it outside this class.
     */
    private String creationDate;

    /**
     * Unlike every other field this one has no access modifier, so code in the same package can
     * read or change it directly and bypass the accessors. It defaults to false and is the one
     * field that toString leaves out.
     */
    boolean circuler;

    /**
     * Although the name reads like a flag, this is a String, and its accessor is getIsPayableDescA
     * rather than an is-prefixed boolean getter.
     */
    private String isPayableDescA;
    private String isPayableDescE;
    private String licenceHeldStatusDescA;
    private String licenceHeldStatusDescE;
    /**
     * Two separate pairs hold license source text, this Desc pair and the Description pair below.
     * No code copies one into the other, so each pair must be set on its own.
     */
    private String licenseSourceDescA;

    private String licenseSourceDescE;

    private String licenseSourceDescriptionA;

    private String licenseSourceDescriptionE;

    private String licenseTypeDescA;
    private String licenseTypeDescE;
    private String locationDescriptionA;
    private String locationDescriptionE;

    private String offenderGenderDescA;
    private String offenderGenderDescE;

    /**
     * The first of these has no A or E suffix while its neighbour ends in E; both are independent
     * strings.
     */
    private String plateCategoryDesc;
    private String plateCategoryDescE;
    private String plateCategoryEmirateCode;

    private String plateDescA;
    private String plateDescE;

    private String plateSourceDescA;
    private String plateSourceDescE;

    /**
     * Stored as text, so any numeric reading of it has to be parsed by the caller.
     */
    private String speedCrossRedLight;

    /**
     * Date and time live in several separate strings: ticketDate, ticketDateTime, ticketTime24 and
     * two hours-format variants. None is built from another, so changing one leaves the rest as
     * they were, and keeping them consistent is the caller's job.
     */
    private String ticketDate;

    private String ticketHeldStatusDescA;
    private String ticketDateTime;

    private String ticketOffenderNameA;
    private String ticketOffenderNameE;

    private String ticketStatusDescA;
    private String ticketStatusDescE;

    private String ticketTime24;

    private String ticketTimeInHoursFormat;
    private String ticketTimeInHoursFormat12;
    private String ticketTypeDescA;
    private String ticketTypeDescE;

    private String ticketViolationsDescA;
    private String ticketViolationsDescE;

    /**
     * Identifiers and the status code are held as Strings, so two of them must be compared with
     * equals and not with ==.
     */
    private String ticketId;
    private String ticketLicenseNo;
    private String ticketNo;
    private String ticketStatus;

    /**
     * The int counts and amounts start at 0, so a value never set cannot be told apart from a real
     * zero.
     */
    private int offenseBlackPionts;
    private int penaltyFine;
    /**
     * Three plate colour strings exist: one without a suffix and an A and E pair. All three are
     * independent.
     */
    private String plateColorDesc;

    private String plateColorDescA;
    private String plateColorDescE;


    /**
     * Being an int, the plate number keeps no leading zeros: storing the text 00123 after parsing
     * yields 123.
     */
    private int plateNo;
    private int presentLicenseBlackPoints;
    private int ticketFine;
    /**
     * Not derived from the other amounts. With ticketFine 500 and penaltyFine 100, this stays 0
     * until setTicketTotalFine is called.
     */
    private int ticketTotalFine;
    private int ticketType;


    /**
     * Uses the is prefix usual for a boolean getter. Through this pair and through direct package
     * access it reads and writes the same field.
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

    /**
     * Like every setter here, it stores the argument as given, with no null check, trimming or
     * validation.
     */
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

    /**
     * The getter name starts with getIs because the field name itself begins with is; the value
     * returned is a String, not a boolean.
     */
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

    /**
     * Returns the Description variant, which is separate from getLicenseSourceDescA above; the two
     * may hold different text.
     */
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

    /**
     * Writes the unsuffixed category field only; plateCategoryDescE is left unchanged.
     */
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

    /**
     * Changing the date here does not update ticketDateTime, ticketTime24 or either hours-format
     * field.
     */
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

    /**
     * Stores the combined date-time text as given; nothing splits it into the separate date and
     * time fields.
     */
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

    /**
     * Independent of setTicketTimeInHoursFormat and setTicketTime24. Setting one time format does
     * not reformat the others.
     */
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

    /**
     * Sets only the raw status; the status description pair stays as it was.
     */
    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public int getOffenseBlackPionts() {
        return offenseBlackPionts;
    }

    /**
     * Accepts any int, including negative values, since no range is checked.
     */
    public void setOffenseBlackPionts(int offenseBlackPionts) {
        this.offenseBlackPionts = offenseBlackPionts;
    }

    public int getPenaltyFine() {
        return penaltyFine;
    }

    /**
     * Changing this does not adjust ticketTotalFine.
     */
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
     * Takes an int, so a caller holding the plate as text must parse it first, and a non-numeric
     * plate cannot be stored here.
     */
    public void setPlateNo(int plateNo) {
        this.plateNo = plateNo;
    }

    public int getPresentLicenseBlackPoints() {
        return presentLicenseBlackPoints;
    }

    public void setPresentLicenseBlackPoints(int presentLicenseBlackPoints) {
        this.presentLicenseBlackPoints = presentLicenseBlackPoints;
    }

    public int getTicketFine() {
        return ticketFine;
    }

    /**
     * Updates only the base fine; the total must be set separately through setTicketTotalFine to
     * stay in step.
     */
    public void setTicketFine(int ticketFine) {
        this.ticketFine = ticketFine;
    }

    public int getTicketTotalFine() {
        return ticketTotalFine;
    }

    /**
     * This is the only way ticketTotalFine changes. No other setter in the class recomputes it.
     */
    public void setTicketTotalFine(int ticketTotalFine) {
        this.ticketTotalFine = ticketTotalFine;
    }

    public int getTicketType() {
        return ticketType;
    }

    /**
     * The numeric type code is not linked to the ticketTypeDesc pair; setting it does not change
     * those descriptions.
     */
    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * Prints every field except circuler, in declaration order. It is meant for logging and
     * inspection, not as a format to parse back.
     */
    @Override
    public String toString() {
        // String values are wrapped in single quotes, so an unset string shows as 'null'. The int
        // values and the three plate colour strings are appended bare, without quotes. A ticket
        // with only ticketNo set to 42 therefore prints ticketNo='42', and every int field shows
        // 0.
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
