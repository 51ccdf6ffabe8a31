/*
 * Builds fine-search requests for a remote procedure, sends them through WLCallProcedure, and
 * parses the reply into shared FineItem, Ticket and Owner_Info objects. Each of the four search
 * methods (traffic file, license, plate, ticket number) builds a nested "cli:getFines" JSON
 * request, and its getFineItemBy wrapper then sets a flag naming the pending search.
 * WLCallProcedure reports back through the ConnectionDelegate callbacks. OnSuccess reads the reply
 * text, routes it by flag to one parser and then notifies the FineNumberDelegate, while OnFailure
 * reports failure directly. The wrappers return the shared FineItem at once, so its contents mean
 * something only after the delegate hears of success.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Owner_Info;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Ticket;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConnectionDelegate so that WLCallProcedure, registered in the constructor, calls
 * OnSuccess or OnFailure on this instance when a request ends.
 */
public class FineModel implements ConnectionDelegate {
    private static final String TAG = "FineModel";
    /**
     * Holds the latest reply text, copied from MyInvokeListener.successResponse in OnSuccess and
     * cleaned when needed; each reply overwrites it.
     */
    private String response;
    /**
     * Keys of the nesting path Envelope, Body, getFineResponse, getFineDetails, which the parser
     * descends in this order before it reads any totals or tickets.
     */
    private static final String ENVELOPE = "Envelope";
    private static final String BODY = "Body";
    private static final String GET_FINE_RESPONSE = "getFineResponse";
    private static final String GET_FINE_DETAILS = "getFineDetails";
    /**
     * Keys read directly inside getFineDetails: the two totals, the tickets container and the
     * owner block.
     */
    private static final String TOTAL_Black_POINTS = "totalBlackPoints";
    private static final String TOTAL_FINE = "totalFine";
    private static final String TICKETS = "tickets";
    private static final String OWNER_INFO = "ownerInfo";
    /**
     * Key of the ticket entry inside the tickets container, which may hold either one object or an
     * array.
     */
    private static final String TICKET = "ticket";
    /**
     * Used to create WLCallProcedure in the constructor and to open the private output file in
     * writeToFile.
     */
    private Context context;
    /**
     * Receives the outcome of every request. Every success and failure path calls it without a
     * null check, so it must be set before the first reply arrives.
     */
    private FineNumberDelegate fineDelegate;
    // model class objects.
    private FineItem fineItem;
    /**
     * Shared ticket exposed through getTicket. The single-ticket branch of the parser fills this
     * same object rather than a new one, so a reference taken earlier through getTicket shows the
     * values of later parses.
     */
    private Ticket ticket;
    /**
     * Shared owner details. Each run of the ticket parser overwrites all of its fields, with empty
     * strings when the reply has no owner block, and then attaches it to fineItem.
     */
    private Owner_Info owner_info;
    private ViewDelegate viewDelegate;
    /**
     * Sends every request. Before each callProcedure call it is given the adapter, the procedure
     * and the parameters of that search.
     */
    private WLCallProcedure wlCallProcedure;
    private String adapterName, procedureName;
    /**
     * Parameters of the most recent request, kept as fields. Each search call overwrites the ones
     * it uses.
     */
    private String searchingType, trafficFileNo;
    /**
     * Holds the single JSON request object that is passed as the procedure's whole parameter list.
     */
    private Object[] inputParams;
    private String licenseSourceCode, licenseSourceType, licenseNo, plateSourceCode, PlateNo, plateCategoryDesc, PlateCodeId;
    private String ticketNo, beneficiaryId, ticketYear;
    /**
     * Pending-search flags that OnSuccess reads to pick its branch. Each getFineItemBy wrapper
     * sets one, and OnSuccess clears it after parsing. All four branches hand the reply to the
     * same parser, so a flag only chooses the log line and which flag is reset.
     */
    private boolean getfineitembyticketno = false, getfineitembytrafficno = false, getfineitembylicenseno = false, getfineitembyplatedetailes = false;

    /**
     * Creates the three result objects once. Later parses refill these same instances instead of
     * replacing them, so references handed out earlier stay linked to the newest result.
     */
    public FineModel(Context context) {
        this.context = context;
        fineItem = new FineItem();
        ticket = new Ticket();
        owner_info = new Owner_Info();
        wlCallProcedure = new WLCallProcedure(context);
        // Registering this object as the connection delegate is what routes replies back to
        // OnSuccess and OnFailure. Without it, no reply would be parsed and fineItem would stay
        // empty.
        wlCallProcedure.setConnectionDelegate(this);
    }

    public Owner_Info getOwner_info() {
        return owner_info;
    }

    /**
     * Replacing the instance changes which object later parses fill and attach to fineItem. An
     * object set earlier is left as it was.
     */
    public void setOwner_info(Owner_Info owner_info) {
        this.owner_info = owner_info;
    }

    public Ticket getTicket() {
        return ticket;
    }

    /**
     * The single-ticket parse branch writes into whatever instance is set here and adds that same
     * object to the ticket list.
     */
    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    /**
     * The getFineItemBy wrappers return the object set here, and later parses fill it.
     */
    public void setFineItem(FineItem fineItem) {
        this.fineItem = fineItem;
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Builds {"cli:getFines": {"cli:getFineRequestInfo": {...}}} and sends it. The result arrives
     * later through OnSuccess or OnFailure, not as a return value. For example, searchingType "1"
     * and file number "123" produce cli:trafficFileNo "123", cli:searchingType "1" and
     * cli:retrieveAllTickets true.
     */
    public void getFinesByTrafficNo(String searchingType, String trafficFileNo) {
        Log.d(TAG, "getFinesByTrafficNo: trafficFileNo: " + trafficFileNo);
        // Every search uses this same adapter and procedure. Only the request body and the
        // searching type differ between them.
        adapterName = "drivers_and_vehicles_FinesServiceAdapter";
        procedureName = "fineManagementService";
        this.searchingType = searchingType;
        this.trafficFileNo = trafficFileNo;
        JSONObject getFines = new JSONObject();
        JSONObject getFinesJSON = new JSONObject();
        JSONObject fineRequestInfoJSON = new JSONObject();
        // org.json's put removes the key when the value is null, so a null trafficFileNo sends a
        // request without that field. A JSONException here is ignored, and the partly built
        // request is still sent.
        try {

            fineRequestInfoJSON.put("cli:trafficFileNo", this.trafficFileNo);
            fineRequestInfoJSON.put("cli:searchingType", this.searchingType);
            // Sent as a JSON boolean, not a string.
            fineRequestInfoJSON.put("cli:retrieveAllTickets", true);
            getFines.put("cli:getFineRequestInfo", fineRequestInfoJSON);
            getFinesJSON.put("cli:getFines", getFines);
        } catch (JSONException e) {
        }
        // The procedure takes one parameter: the whole nested request object.
        inputParams = new Object[]{getFinesJSON};
        // The adapter, procedure and parameters are set on the shared WLCallProcedure just before
        // callProcedure, so the request carries this search's values.
        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);
        wlCallProcedure.setInputParams(inputParams);
        wlCallProcedure.callProcedure();
    }

    /**
     * Sends a traffic-file search with searching type "1", marks it as pending for OnSuccess and
     * returns the shared FineItem at once. The item's fields are filled only when OnSuccess parses
     * the reply, so the caller should read them after the delegate reports success.
     */
    public FineItem getFineItemByTrafficNo(final String trafficNo) {
        getFinesByTrafficNo("1", trafficNo);
        Log.d(TAG, "getFineItemByTrafficNo: trafficNo" + trafficNo);
        // OnSuccess reads this flag to route the reply and clears it after parsing.
        getfineitembytrafficno = true;
        return fineItem;
    }

    /**
     * Same request shape as the traffic search, but the license source code, license source type
     * and license number take the place of the traffic file number.
     */
    public void getFinesByLicenseNo(String searchingType, String licenseSourceCode, String licenseSourceType, String licenseNo) {
        adapterName = "drivers_and_vehicles_FinesServiceAdapter";
        procedureName = "fineManagementService";
        this.searchingType = searchingType;
        this.licenseSourceCode = licenseSourceCode;
        this.licenseSourceType = licenseSourceType;
        this.licenseNo = licenseNo;
        JSONObject getFines = new JSONObject();
        JSONObject getFinesJSON = new JSONObject();
        JSONObject fineRequestInfoJSON = new JSONObject();
        try {
            fineRequestInfoJSON.put("cli:searchingType", this.searchingType);
            fineRequestInfoJSON.put("cli:licenseSourceCode", this.licenseSourceCode);
            fineRequestInfoJSON.put("cli:licenseSourceType", this.licenseSourceType);
            fineRequestInfoJSON.put("cli:licenseNo", this.licenseNo);
            fineRequestInfoJSON.put("cli:retrieveAllTickets", true);

            getFines.put("cli:getFineRequestInfo", fineRequestInfoJSON);
            getFinesJSON.put("cli:getFines", getFines);
        } catch (JSONException e) {
        }
        inputParams = new Object[]{getFinesJSON};
        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);
        wlCallProcedure.setInputParams(inputParams);
        wlCallProcedure.callProcedure();

    }

    /**
     * The argument order changes here. The wrapper takes (licenseNo, licenseSourceCode) but passes
     * them on as (licenseSourceCode, "1", licenseNo), with searching type "3" and the license
     * source type fixed at "1".
     */
    public FineItem getFineItemByLicenseNo(final String licenseNo, final String licenseSourceCode) {
        getFinesByLicenseNo("3", licenseSourceCode, "1", licenseNo);
        getfineitembylicenseno = true;
        return fineItem;
    }

    /**
     * Builds the plate form of the request: the plate number, source code, category and code id as
     * given, plus cli:plateSource and retrieveAllTickets true.
     */
    public void getFineByPlateDetailes(String searchingType, String plateSourceCode, String PlateNo, String plateCategoryDesc, String PlateCodeId) {
        adapterName = "drivers_and_vehicles_FinesServiceAdapter";
        procedureName = "fineManagementService";
        this.searchingType = searchingType;
        this.plateSourceCode = plateSourceCode;
        this.PlateNo = PlateNo;
        this.plateCategoryDesc = plateCategoryDesc;
        this.PlateCodeId = PlateCodeId;
        JSONObject getFines = new JSONObject();
        JSONObject getFinesJSON = new JSONObject();
        JSONObject fineRequestInfoJSON = new JSONObject();
        try {
            fineRequestInfoJSON.put("cli:searchingType", this.searchingType);
            fineRequestInfoJSON.put("cli:plateNo", this.PlateNo);
            fineRequestInfoJSON.put("cli:plateSourceCode", this.plateSourceCode);
            // Sent as the number 1, not a string, whatever plateSourceCode holds.
            fineRequestInfoJSON.put("cli:plateSource", 1);
            fineRequestInfoJSON.put("cli:plateCategoryDesc", this.plateCategoryDesc);
            fineRequestInfoJSON.put("cli:plateCodeId", this.PlateCodeId);
            fineRequestInfoJSON.put("cli:retrieveAllTickets", true);

            getFines.put("cli:getFineRequestInfo", fineRequestInfoJSON);
            getFinesJSON.put("cli:getFines", getFines);
        } catch (JSONException e) {
        }
        inputParams = new Object[]{getFinesJSON};
        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);
        wlCallProcedure.setInputParams(inputParams);
        wlCallProcedure.callProcedure();
    }

    /**
     * Sends a plate search with searching type "2" and flags it for OnSuccess. The returned
     * FineItem is filled only after the reply is parsed.
     */
    public FineItem getFineItemByPlateDetailes(final String PlateSourceCode, final String PlateNo, final String plateCategoryDesc, final String PlateCodeId) {
        getFineByPlateDetailes("2", PlateSourceCode, PlateNo, plateCategoryDesc, PlateCodeId);
        getfineitembyplatedetailes = true;
        return fineItem;
    }

    /**
     * Builds the ticket-number form of the request: the ticket number, year and beneficiary id,
     * with retrieveAllTickets true.
     */
    public void getFinesByTicketNo(String searchingType, String ticketNo, String ticketYear, String beneficiaryId) {
        adapterName = "drivers_and_vehicles_FinesServiceAdapter";
        procedureName = "fineManagementService";
        this.searchingType = searchingType;
        this.ticketNo = ticketNo;
        this.ticketYear = ticketYear;
        this.beneficiaryId = beneficiaryId;
        JSONObject getFines = new JSONObject();
        JSONObject getFinesJSON = new JSONObject();
        JSONObject fineRequestInfoJSON = new JSONObject();
        try {
            fineRequestInfoJSON.put("cli:searchingType", this.searchingType);
            fineRequestInfoJSON.put("cli:ticketNo", this.ticketNo);
            fineRequestInfoJSON.put("cli:ticketYear", this.ticketYear);
            fineRequestInfoJSON.put("cli:beneficiaryId", this.beneficiaryId);
            fineRequestInfoJSON.put("cli:retrieveAllTickets", true);

            getFines.put("cli:getFineRequestInfo", fineRequestInfoJSON);
            getFinesJSON.put("cli:getFines", getFines);
        } catch (JSONException e) {
        }
        inputParams = new Object[]{getFinesJSON};
        wlCallProcedure.setAdapterName(adapterName);
        wlCallProcedure.setProcedureName(procedureName);
        wlCallProcedure.setInputParams(inputParams);
        wlCallProcedure.callProcedure();

    }

    /**
     * Request side of the ticket search: sends searching type "4", with fineSourceId as the
     * beneficiary id. It shares its name with the one-argument parser below, which OnSuccess calls
     * for every kind of search.
     */
    public FineItem getFineItemByTicketNo(String fineNumber, String fineYear, String fineSourceId) {
        getFinesByTicketNo("4", fineNumber, fineYear, fineSourceId);
        getfineitembyticketno = true;
        return fineItem;
    }

    /**
     * Parses a fine reply of any search type into local values, then writes them into fineItem and
     * owner_info at the end. It descends Envelope, Body, getFineResponse and getFineDetails, and
     * calls onRetrieveFinesFailure when any level is missing or JSON null. The final writes sit
     * after the try block, so they also run on failure: an unparseable reply leaves fineItem with
     * totals of -1, empty owner fields and an empty ticket list.
     */
    public void getFineItemByTicketNo(String response) throws JSONException, IOException {


        // -1 marks a total the reply did not supply. Callers see it when parsing fails or when the
        // field is absent or empty.
        double totalFine = -1;
        int totalBlackPoints = -1;
        // speedCrossRedLight keeps this empty value, and nothing below reads it from the reply.
        String locationDescriptionA = "", locationDescriptionE = "", licenseSourceDescE = "",speedCrossRedLight = "";
        String ownerLicenseExpiryDate = "";
        String ownerBirthYear = "";
        String ownerLicensLicenseNo = "";
        String ownerNameAr = "";
        String ownerTrafficFileId = "";
        String ownerMobileNumber = "";
        String ownerNameEn = "";
        String ownerPassportNo = "";
        String ownerTrafficFileNo = "";
        // Collects every parsed ticket. It becomes the FineItem's ticket list even when it is
        // empty.
        ArrayList<Ticket> tickets = new ArrayList<>();
        JSONObject responseJSON;

        try {
            responseJSON = new JSONObject(response);
            Log.d(TAG, "getFineItemByTicketNo: " + response);

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // ends in the failure callback.
            if (!responseJSON.isNull(ENVELOPE)) {
                Log.d(TAG, "getFineItemByTicketNo: 1");
                JSONObject Envelope = responseJSON.optJSONObject(ENVELOPE);
                if (!Envelope.isNull(BODY)) {
                    Log.d(TAG, "getFineItemByTicketNo: 2");
                    JSONObject body = Envelope.optJSONObject(BODY);
                    if (!body.isNull(GET_FINE_RESPONSE)) {
                        Log.d(TAG, "getFineItemByTicketNo: 3");
                        JSONObject fineResponseJSON = body.optJSONObject(GET_FINE_RESPONSE);
                        // This level also checks for null. A getFineResponse that is a string or a
                        // number rather than an object therefore goes to the failure branch
                        // instead of being read.
                        if (fineResponseJSON != null && !fineResponseJSON.isNull(GET_FINE_DETAILS)) {
                            Log.d(TAG, "getFineItemByTicketNo: 4");
                            JSONObject fineDetails = fineResponseJSON.optJSONObject(GET_FINE_DETAILS);
                            // optInt falls back to 0 when the key is missing or not numeric, and 0
                            // is then turned into -1. So -1 stands both for "no points" and for
                            // "not supplied": "5" stays 5, and a missing key gives -1.
                            totalBlackPoints = fineDetails.optInt(TOTAL_Black_POINTS, 0);
                            if (totalBlackPoints == 0) {
                                totalBlackPoints = -1;
                            }

                            // optString gives an empty string for a missing key, so an absent
                            // total keeps -1; otherwise "1500" becomes 1500.0. Text that is not a
                            // number throws NumberFormatException, which the JSONException handler
                            // does not catch, so it leaves this method and OnSuccess.
                            if (!fineDetails.optString(TOTAL_FINE).equalsIgnoreCase("")) {
                                totalFine = Double.parseDouble(fineDetails.optString(TOTAL_FINE));
                            }

                            // Only the exact string "1" selects the single-ticket layout. Any
                            // other count, including a missing one (empty string), takes the
                            // general branch further down, which handles both a single object and
                            // an array.
                            if (fineDetails.optString("totalTicketsNo").equalsIgnoreCase("1")) {
                                // In this layout tickets is read as an object holding one ticket.
                                // When it is missing or is not an object, the circular-ticket
                                // block below is tried instead.
                                JSONObject ticketsJSON = fineDetails.optJSONObject(TICKETS);
                                if (ticketsJSON != null) {
                                    Log.d(TAG, "getFineItemByTicketNo: 5");
                                    // Unlike the other branches, this one fills the shared ticket
                                    // field rather than a new Ticket, so the list entry and
                                    // getTicket() are the same object.
                                    JSONObject ticketobj = ticketsJSON.optJSONObject(TICKET);
                                    // optString returns "" for a missing key, so a missing
                                    // location reaches the ticket as an empty string.
                                    if (ticketobj.optString("locationDescriptionA") != null) {
                                        locationDescriptionA = ticketobj.optString("locationDescriptionA");
                                    }
                                    String licenseSourceDescA = ticketobj.optString("licenseSourceDescA");
                                    if (ticketobj.optString("locationDescriptionE") != null) {
                                        locationDescriptionE = ticketobj.optString("locationDescriptionE");
                                    }

                                    String ticketStatus = ticketobj.optString("ticketStatus");
                                    String ticketTypeDescE = ticketobj.optString("ticketTypeDescE");
                                    if (ticketobj.optString("licenseSourceDescriptionE") != null) {
                                        licenseSourceDescE = ticketobj.optString("licenseSourceDescriptionE");
                                    } else {
                                        if (ticketobj.optString("licenseSourceDescE") != null) {
                                            licenseSourceDescE = ticketobj.optString("licenseSourceDescE");
                                        }
                                    }
                                    String ticketTypeDescA = ticketobj.optString("ticketTypeDescA");
                                    String plateSourceDescE = ticketobj.optString("plateSourceDescE");
                                    String plateSourceDescA = ticketobj.optString("plateSourceDescA");
                                    String plateCategoryDescE = ticketobj.optString("plateCategoryDescE");
                                    String ticketId = ticketobj.optString("ticketId");
                                    String ticketDate = ticketobj.optString("ticketDate");

                                    String ticketTimeInHoursFormat12 = ticketobj.optString("ticketTimeInHoursFormat12");
                                    ticketobj.optString("ticketTime24");
                                    String ticketViolationsDescA = ticketobj.optString("ticketViolationsDescA");
                                    ticketobj.optString("emiCode");
                                    // The current license black points from the ticket become the
                                    // ticket's offense black points further down, once parsed as
                                    // an int.
                                    String offenseBlackPionts = ticketobj.optString("presentLicenseBlackPoints");
                                    String isPayable = ticketobj.optString("isPayableDescE");
                                    String ticketTotalFine = ticketobj.optString("ticketTotalFine");
                                    String penaltyFine = ticketobj.optString("penaltyFine");
                                    if (ticketobj.optString("ticketDateTime") == null) {
                                        ticket.setCirculer(true);
                                    } else {
                                        ticket.setCirculer(false);
                                    }
                                    String plateCategoryEmirateCode = ticketobj.optString("plateCategoryEmirateCode");
                                    String plateColorDesc = ticketobj.optString("plateColorDesc");
                                    String plateColorDescA = ticketobj.optString("plateColorDescA");
                                    String plateColorDescE = ticketobj.optString("plateColorDescE");
                                    String plateDescA = ticketobj.optString("ticketViolationsDescA");
                                    String plateDescE = ticketobj.optString("plateDescE");
                                    String plateNo = ticketobj.optString("plateNo");
                                    ticket.setLocationDescriptionA(locationDescriptionA);
                                    // Numeric fields are parsed only when their text is non-empty.
                                    // A missing value therefore leaves whatever the shared ticket
                                    // already held for that field. Text such as "12.5" throws
                                    // NumberFormatException, which is not caught here.
                                    if (ticketTotalFine.length() != 0) {
                                        ticket.setTicketTotalFine(Integer.parseInt(ticketTotalFine));
                                    }
                                    ticket.setPlateColorDesc(plateColorDesc);
                                    ticket.setPlateColorDescA(plateColorDescA);
                                    ticket.setPlateColorDescE(plateColorDescE);
                                    ticket.setPlateDescA(plateDescA);
                                    ticket.setTicketTimeInHoursFormat12(ticketTimeInHoursFormat12);
                                    ticket.setTicketDate(ticketDate);
                                    ticket.setPlateDescE(plateDescE);
                                    ticket.setTicketId(ticketId);
                                    if (offenseBlackPionts.length() != 0) {
                                        ticket.setOffenseBlackPionts(Integer.parseInt(offenseBlackPionts));
                                    }
                                    if (penaltyFine.length() != 0) {
                                        ticket.setPenaltyFine(Integer.parseInt(penaltyFine));
                                    }
                                    ticket.setTicketTypeDescA(ticketTypeDescA);
                                    ticket.setTicketTypeDescE(ticketTypeDescE);

                                    ticket.setPlateSourceDescA(plateSourceDescA);
                                    ticket.setPlateSourceDescE(plateSourceDescE);
                                    ticket.setIsPayableDescE(isPayable);

                                    if (plateNo.length() != 0) {
                                        // plateNo is stored as an int, so "00123" becomes 123 and
                                        // a plate containing letters, such as "A12", throws
                                        // NumberFormatException.
                                        ticket.setPlateNo(Integer.parseInt(plateNo));
                                    }
                                    ticket.setPlateCategoryEmirateCode(plateCategoryEmirateCode);
                                    ticket.setSpeedCrossRedLight(speedCrossRedLight);
                                    ticket.setTicketViolationsDescA(ticketViolationsDescA);
                                    ticket.setPlateCategoryDescE(plateCategoryDescE);
                                    ticket.setLicenseSourceDescA(licenseSourceDescA);
                                    ticket.setLocationDescriptionE(locationDescriptionE);
                                    ticket.setTicketStatus(ticketStatus);
                                    ticket.setLicenseSourceDescE(licenseSourceDescE);
                                    // In the single-ticket layout, only this one ticket is added.
                                    tickets.add(ticket);

                            }else {
                                    // Fallback for a count of "1" without a tickets object. It
                                    // reads circularTickets and handles circularTicket only when
                                    // it is a single object; when it is an array, nothing is added
                                    // here.
                                    JSONObject circulerTickets = fineDetails.optJSONObject("circularTickets");
                                    Log.d(TAG, "getFineItemByTicketNo: 6");
                                    if (circulerTickets != null) {
                                        JSONArray circuler = circulerTickets.optJSONArray("circularTicket");
                                        if (circuler == null) {
                                            // optJSONArray returned null, so circularTicket is
                                            // read as one object. A new Ticket is built from it
                                            // and marked circular.
                                            JSONObject circulerObj = circulerTickets.optJSONObject("circularTicket");
                                            Ticket finalticket = new Ticket();
                                            finalticket.setBeneficiaryDescriptionE(circulerObj.optString("beneficiaryDescriptionE"));
                                            finalticket.setBeneficiaryDescriptionA(circulerObj.optString("beneficiaryDescriptionA"));
                                            finalticket.setPlateCategoryDescE(circulerObj.optString("plateCategoryDescE"));
                                            finalticket.setPlateCategoryDesc(circulerObj.optString("plateSourceDescA"));
                                            finalticket.setPlateDescE(circulerObj.optString("plateDescE"));
                                            finalticket.setTicketDate(circulerObj.optString("ticketDate"));
                                            finalticket.setTicketId(circulerObj.optString("ticketId"));
                                            finalticket.setLicenseSourceDescE(circulerObj.optString("licenseSourceDescriptionE"));
                                            // Each numeric field is parsed only when its text is
                                            // non-empty. For a new Ticket, a skipped field keeps
                                            // the Ticket's own default.
                                            if (circulerObj.optString("penaltyFine").length() != 0) {
                                                finalticket.setPenaltyFine(Integer.parseInt(circulerObj.optString("penaltyFine")));
                                            }
                                            if (circulerObj.optString("ticketTotalFine").length() != 0) {
                                                finalticket.setTicketTotalFine(Integer.parseInt(circulerObj.optString("ticketTotalFine")));
                                            }
                                            finalticket.setCirculer(true);
                                            finalticket.setTicketTimeInHoursFormat12(circulerObj.optString("ticketTimeInHoursFormat12"));
                                            if (circulerObj.optString("ticketFine").length() != 0) {
                                                finalticket.setTicketFine(Integer.parseInt(circulerObj.optString("ticketFine")));
                                            }
                                            finalticket.setIsPayableDescE(circulerObj.optString("isPayableDescE"));
                                            finalticket.setPlateSourceDescE(circulerObj.optString("plateSourceDescE"));
                                            if (circulerObj.optString("plateNo").length() != 0) {
                                                finalticket.setPlateNo(Integer.parseInt(circulerObj.optString("plateNo")));
                                            }
                                            finalticket.setPlateColorDescE(circulerObj.optString("plateColorDescE"));
                                            tickets.add(finalticket);
                                        }
                                    }
                                }
                            } else{
                                // In the general layout circular tickets come first. When
                                // circularTickets is present, the tickets key is not read at all,
                                // even if the reply also carries it.
                                Log.d(TAG, "getFineItemByTicketNo: 7");
                                if (fineDetails.has("circularTickets")) {
                                    JSONObject circulerTickets = fineDetails.optJSONObject("circularTickets");
                                    if (circulerTickets != null) {
                                        // The same key may hold a single object or an array.
                                        // optJSONArray is tried first, and a null result means the
                                        // single-object form.
                                        JSONArray circuler = circulerTickets.optJSONArray("circularTicket");
                                        Log.d(TAG, "getFineItemByTicketNo: 8");
                                        if (circuler == null) {
                                            Log.d(TAG, "getFineItemByTicketNo: 9");
                                            JSONObject circulerObj = circulerTickets.optJSONObject("circularTicket");
                                            Ticket finalticket = new Ticket();
                                            finalticket.setBeneficiaryDescriptionE(circulerObj.optString("beneficiaryDescriptionE"));
                                            finalticket.setBeneficiaryDescriptionA(circulerObj.optString("beneficiaryDescriptionA"));
                                            finalticket.setPlateCategoryDescE(circulerObj.optString("plateCategoryDescE"));
                                            finalticket.setPlateCategoryDesc(circulerObj.optString("plateSourceDescA"));
                                            finalticket.setPlateDescE(circulerObj.optString("plateDescE"));
                                            finalticket.setTicketDate(circulerObj.optString("ticketDate"));
                                            finalticket.setTicketId(circulerObj.optString("ticketId"));
                                            finalticket.setLicenseSourceDescE(circulerObj.optString("licenseSourceDescriptionE"));
                                            if (circulerObj.optString("penaltyFine").length() != 0) {
                                                finalticket.setPenaltyFine(Integer.parseInt(circulerObj.optString("penaltyFine")));
                                            }
                                            if (circulerObj.optString("ticketTotalFine").length() != 0) {
                                                finalticket.setTicketTotalFine(Integer.parseInt(circulerObj.optString("ticketTotalFine")));
                                            }
                                            finalticket.setCirculer(true);
                                            finalticket.setTicketTimeInHoursFormat12(circulerObj.optString("ticketTimeInHoursFormat12"));
                                            if (circulerObj.optString("ticketFine").length() != 0) {
                                                finalticket.setTicketFine(Integer.parseInt(circulerObj.optString("ticketFine")));
                                            }
                                            finalticket.setIsPayableDescE(circulerObj.optString("isPayableDescE"));
                                            finalticket.setPlateSourceDescE(circulerObj.optString("plateSourceDescE"));
                                            if (circulerObj.optString("plateNo").length() != 0) {
                                                finalticket.setPlateNo(Integer.parseInt(circulerObj.optString("plateNo")));
                                            }
                                            finalticket.setPlateColorDescE(circulerObj.optString("plateColorDescE"));
                                            tickets.add(finalticket);

                                        } else {
                                            Log.d(TAG, "getFineItemByTicketNo: 10");
                                            // Adds one new circular Ticket per array element, in
                                            // array order. An array of three entries adds three
                                            // tickets.
                                            for (int i = 0; i < circuler.length(); i++) {
                                                JSONObject object1 = circuler.optJSONObject(i);
                                                Ticket finalticket = new Ticket();
                                                finalticket.setCirculer(true);
                                                finalticket.setTicketId(object1.optString("ticketId"));
                                                finalticket.setBeneficiaryDescriptionE(object1.optString("beneficiaryDescriptionE"));
                                                finalticket.setBeneficiaryDescriptionA(object1.optString("beneficiaryDescriptionA"));
                                                finalticket.setPlateCategoryDescE(object1.optString("plateCategoryDescE"));
                                                finalticket.setPlateSourceDescE(object1.optString("plateSourceDescE"));
                                                finalticket.setLicenseSourceDescE(object1.optString("licenseSourceDescriptionE"));
                                                finalticket.setPlateDescE(object1.optString("plateDescE"));
                                                if (object1.optString("penaltyFine").length() != 0) {
                                                    finalticket.setPenaltyFine(Integer.parseInt(object1.optString("penaltyFine")));
                                                }
                                                if (object1.optString("ticketTotalFine").length() != 0) {
                                                    finalticket.setTicketTotalFine(Integer.parseInt(object1.optString("ticketTotalFine")));
                                                }
                                                finalticket.setTicketDate(object1.optString("ticketDate"));
                                                finalticket.setTicketTimeInHoursFormat12(object1.optString("ticketTimeInHoursFormat12"));
                                                if (object1.optString("ticketFine").length() != 0) {
                                                    finalticket.setTicketFine(Integer.parseInt(object1.optString("ticketFine")));
                                                }
                                                finalticket.setIsPayableDescE(object1.optString("isPayableDescE"));
                                                if (object1.optString("plateNo").length() != 0) {
                                                    finalticket.setPlateNo(Integer.parseInt(object1.optString("plateNo")));
                                                }
                                                finalticket.setPlateColorDescE(object1.optString("plateColorDescE"));

                                                tickets.add(finalticket);
                                            }
                                        }
                                    }
                                } else {
                                    // Reached only when circularTickets is absent. It reads the
                                    // regular tickets, which are marked as not circular.
                                    if (fineDetails.has(TICKETS)) {
                                        JSONObject Tickets = fineDetails.optJSONObject(TICKETS);
                                        if (Tickets != null) {
                                            // As with circular tickets, ticket may be one object
                                            // or an array. optJSONArray returns null for the
                                            // object form.
                                            JSONArray normaltickets = Tickets.optJSONArray("ticket");
                                            Log.d(TAG, "getFineItemByTicketNo: 11");
                                            if (normaltickets == null) {
                                                Log.d(TAG, "getFineItemByTicketNo: 12");
                                                JSONObject ticketsObj = Tickets.optJSONObject(TICKET);
                                                Ticket finalticket = new Ticket();
                                                finalticket.setCirculer(false);
                                                finalticket.setTicketId(ticketsObj.optString("ticketId"));
                                                finalticket.setBeneficiaryDescriptionE(ticketsObj.optString("beneficiaryDescriptionE"));
                                                finalticket.setBeneficiaryDescriptionA(ticketsObj.optString("beneficiaryDescriptionA"));
                                                if (ticketsObj.optString("locationDescriptionE") != null) {
                                                    finalticket.setLocationDescriptionE(ticketsObj.optString("locationDescriptionE"));
                                                }
                                                if (ticketsObj.optString("locationDescriptionA") != null) {
                                                    finalticket.setLocationDescriptionA(ticketsObj.optString("locationDescriptionA"));
                                                }
                                                finalticket.setPlateCategoryDescE(ticketsObj.optString("plateCategoryDescE"));
                                                finalticket.setLicenseSourceDescE(ticketsObj.optString("licenseSourceDescriptionE"));
                                                finalticket.setTicketDate(ticketsObj.optString("ticketDate"));
                                                finalticket.setTicketTimeInHoursFormat12(ticketsObj.optString("ticketTimeInHoursFormat12"));
                                                // The current license black points are parsed into
                                                // the ticket's offense black points when the text is
                                                // non-empty.
                                                if (ticketsObj.optString("presentLicenseBlackPoints").length() != 0) {
                                                    finalticket.setOffenseBlackPionts(Integer.parseInt(ticketsObj.optString("presentLicenseBlackPoints")));
                                                }
                                                // Regular tickets also carry ticketDateTime, which
                                                // the circular forms above do not set.
                                                finalticket.setTicketDateTime(ticketsObj.optString("ticketDateTime"));
                                                finalticket.setPlateSourceDescE(ticketsObj.optString("plateSourceDescE"));
                                                finalticket.setPlateDescE(ticketsObj.optString("plateDescE"));
                                                finalticket.setPlateCategoryEmirateCode(ticketsObj.optString("plateCategoryEmirateCode"));
                                                if (ticketsObj.optString("penaltyFine").length() != 0) {
                                                    finalticket.setPenaltyFine(Integer.parseInt(ticketsObj.optString("penaltyFine")));
                                                }
                                                if (ticketsObj.optString("ticketTotalFine").length() != 0) {
                                                    finalticket.setTicketTotalFine(Integer.parseInt(ticketsObj.optString("ticketTotalFine")));
                                                }
                                                if (ticketsObj.optString("ticketFine").length() != 0) {
                                                    finalticket.setTicketFine(Integer.parseInt(ticketsObj.optString("ticketFine")));
                                                }
                                                finalticket.setIsPayableDescE(ticketsObj.optString("isPayableDescE"));
                                                if (ticketsObj.optString("plateNo").length() != 0) {
                                                    finalticket.setPlateNo(Integer.parseInt(ticketsObj.optString("plateNo")));
                                                }
                                                finalticket.setPlateColorDescE(ticketsObj.optString("plateColorDescE"));
                                                tickets.add(finalticket);

                                            } else {
                                                Log.d(TAG, "getFineItemByTicketNo: 13");
                                                // Builds one new regular Ticket per element, in
                                                // array order, each with its numeric fields parsed
                                                // only when non-empty.
                                                for (int i = 0; i < normaltickets.length(); i++) {
                                                    Ticket finalticket = new Ticket();
                                                    JSONObject object2 = normaltickets.optJSONObject(i);
                                                    finalticket.setTicketId(object2.optString("ticketId"));
                                                    finalticket.setBeneficiaryDescriptionE(object2.optString("beneficiaryDescriptionE"));
                                                    finalticket.setBeneficiaryDescriptionA(object2.optString("beneficiaryDescriptionA"));
                                                    if (object2.optString("locationDescriptionE") != null) {
                                                        finalticket.setLocationDescriptionE(object2.optString("locationDescriptionE"));
                                                    }
                                                    if (object2.optString("locationDescriptionA") != null) {
                                                        finalticket.setLocationDescriptionA(object2.optString("locationDescriptionA"));
                                                    }
                                                    finalticket.setLicenseSourceDescE(object2.optString("licenseSourceDescriptionE"));
                                                    finalticket.setPlateCategoryDescE(object2.optString("plateCategoryDescE"));
                                                    finalticket.setPlateSourceDescE(object2.optString("plateSourceDescE"));
                                                    finalticket.setPlateDescE(object2.optString("plateDescE"));
                                                    finalticket.setCirculer(false);
                                                    finalticket.setTicketDate(object2.optString("ticketDate"));
                                                    finalticket.setTicketTimeInHoursFormat12(object2.optString("ticketTimeInHoursFormat12"));
                                                    if (object2.optString("presentLicenseBlackPoints").length() != 0) {
                                                        finalticket.setOffenseBlackPionts(Integer.parseInt(object2.optString("presentLicenseBlackPoints")));
                                                    }
                                                    finalticket.setPlateCategoryEmirateCode(object2.optString("plateCategoryEmirateCode"));
                                                    if (object2.optString("penaltyFine").length() != 0) {
                                                        finalticket.setPenaltyFine(Integer.parseInt(object2.optString("penaltyFine")));
                                                    }
                                                    if (object2.optString("ticketTotalFine").length() != 0) {
                                                        finalticket.setTicketTotalFine(Integer.parseInt(object2.optString("ticketTotalFine")));
                                                    }
                                                    finalticket.setTicketDateTime(object2.optString("ticketDateTime"));
                                                    if (object2.optString("ticketFine").length() != 0) {
                                                        finalticket.setTicketFine(Integer.parseInt(object2.optString("ticketFine")));
                                                    }
                                                    finalticket.setIsPayableDescE(object2.optString("isPayableDescE"));

                                                    if (object2.optString("plateNo").length() != 0) {
                                                        finalticket.setPlateNo(Integer.parseInt(object2.optString("plateNo")));
                                                    }
                                                    finalticket.setPlateColorDescE(object2.optString("plateColorDescE"));

                                                    tickets.add(finalticket);
                                                }

                                            }
                                        }
                                    } else
                                        System.out.println(TAG + ": FineModel.getFineItemByTicketNo , there is no curcular tickets object .... ");

                                }

                            }
                            // Owner details are read after the tickets, and only when the key is
                            // present; without it the owner fields stay empty strings.
                            // getJSONObject throws JSONException if the value is not an object.
                            // That sends the reply to the failure callback, and the tickets
                            // collected so far are still stored.
                            if (fineDetails.has(OWNER_INFO)) {
                                JSONObject ownerInfoJSON = fineDetails.getJSONObject(OWNER_INFO);
                                if (ownerInfoJSON != null) {
                                    Log.d(TAG, "getFineItemByTicketNo: 14");
                                    // Each owner value is read as a string. Missing keys become
                                    // empty strings through optString.
                                    ownerLicenseExpiryDate = ownerInfoJSON.optString("ownerLicenseExpiryDate");
                                    ownerBirthYear = ownerInfoJSON.optString("ownerBirthYear");
                                    ownerLicensLicenseNo = ownerInfoJSON.optString("ownerLicensLicenseNo");
                                    ownerNameAr = ownerInfoJSON.optString("ownerNameAr");
                                    ownerTrafficFileId = ownerInfoJSON.optString("ownerTrafficFileId");
                                    ownerMobileNumber = ownerInfoJSON.optString("ownerMobileNumber");
                                    ownerNameEn = ownerInfoJSON.optString("ownerNameEn");
                                    ownerPassportNo = ownerInfoJSON.optString("ownerPassportNo");
                                    ownerTrafficFileNo = ownerInfoJSON.optString("ownerTrafficFileNo");
                                } else {
                                    Log.d(TAG, "getFineItemByTicketNo: 15");
                                    fineDelegate.onRetrieveFinesFailure();
                                }
                            }
                        } else {
                            Log.d(TAG, "getFineItemByTicketNo: 16");
                            fineDelegate.onRetrieveFinesFailure();
                        }
                    } else {
                        Log.d(TAG, "getFineItemByTicketNo: 17");
                        fineDelegate.onRetrieveFinesFailure();
                    }
                } else {
                    Log.d(TAG, "getFineItemByTicketNo: 18");
                    fineDelegate.onRetrieveFinesFailure();
                }
            } else {
                Log.d(TAG, "getFineItemByTicketNo: 19");
                fineDelegate.onRetrieveFinesFailure();
            }
        } catch (JSONException e) {
            // Malformed JSON or an owner block that is not an object ends here. The failure
            // callback runs, and then the writes below store whatever was collected before the
            // error.
            Log.d(TAG, "getFineItemByTicketNo: 20");
            fineDelegate.onRetrieveFinesFailure();
        }
        // These writes run after every path through the try block, success or failure, and replace
        // the previous result in the shared objects.
        fineItem.setTotalBlackPoints(totalBlackPoints);
        fineItem.setTotalFine(totalFine);
        owner_info.setOwnerLicenseExpiryDate(ownerLicenseExpiryDate);
        owner_info.setOwnerBirthYear(ownerBirthYear);
        owner_info.setOwnerLicensLicenseNo(ownerLicensLicenseNo);
        owner_info.setOwnerNameAr(ownerNameAr);
        owner_info.setOwnerTrafficFileId(ownerTrafficFileId);
        owner_info.setOwnerMobileNumber(ownerMobileNumber);
        owner_info.setOwnerNameEn(ownerNameEn);
        owner_info.setOwnerPassportNo(ownerPassportNo);
        owner_info.setOwnerTrafficFileNo(ownerTrafficFileNo);
        // A new list is built for each parse and passed to setTicketsList, so tickets from an
        // earlier reply are not carried into it.
        fineItem.setOwner_info(owner_info);
        fineItem.setTicketsList(tickets);
    }

    /**
     * Alternative parser that expects tickets as a JSON array whose items each wrap a ticket
     * object. The descriptive fields are overwritten on every loop pass, so the last ticket's
     * values win: with two tickets located "A" and then "B", locationDescriptionA ends as "B". The
     * results go into the shared ticket, owner_info and fineItem, and then the success callback
     * runs.
     */
    private void getFines(String response) {

        double totalFine = -1;
        int totalBlackPoints = -1;
        String locationDescriptionA = "", locationDescriptionE = "", ticketStatus = "", ticketTypeDescE = "", licenseSourceDescE = "", ticketTypeDescA = "", plateSourceDescE = "",
                plateSourceDescA = "", plateCategoryDescE = "", ticketTime24 = "", ticketViolationsDescA = "";
        String ownerLicenseExpiryDate = "";
        String ownerBirthYear = "";
        String ownerLicensLicenseNo = "";
        String ownerNameAr = "";
        String ownerTrafficFileId = "";
        String ownerMobileNumber = "";
        String ownerNameEn = "";
        String ownerPassportNo = "";
        String ownerTrafficFileNo = "";
        ArrayList<Ticket> ticketsList = new ArrayList<>();

        try {
            JSONObject responseJSON = new JSONObject(response);
            JSONObject Envelope = responseJSON.optJSONObject(ENVELOPE);
            JSONObject body = Envelope.optJSONObject(BODY);
            JSONObject fineResponseJSON = body.optJSONObject(GET_FINE_RESPONSE);
            JSONObject fineDetails = fineResponseJSON.optJSONObject(GET_FINE_DETAILS);
            // optInt without a fallback gives 0 for a missing total here, where the ticket parser
            // maps it to -1.
            totalBlackPoints = fineDetails.optInt(TOTAL_Black_POINTS);
            // An empty or missing totalFine makes parseDouble throw NumberFormatException, which
            // the JSONException handler does not catch.
            totalFine = Double.parseDouble(fineDetails.optString(TOTAL_FINE));

            JSONArray ticketsJSON = fineDetails.optJSONArray(TICKETS);
            for (int i = 0; i < ticketsJSON.length(); i++) {
                JSONObject item = ticketsJSON.optJSONObject(i);
                // Inside the loop this local ticket hides the field of the same name. After the
                // loop, ticket refers to the shared field again.
                JSONObject ticket = item.optJSONObject(TICKET);
                if (ticket.optString("locationDescriptionA") != null) {
                    locationDescriptionA = ticket.optString("locationDescriptionA");
                }
                if (ticket.optString("locationDescriptionE") != null) {
                    locationDescriptionE = ticket.optString("locationDescriptionE");
                }
                ticketStatus = ticket.optString("ticketStatus");
                ticketTypeDescE = ticket.optString("ticketTypeDescE");
                ticketTypeDescA = ticket.optString("ticketTypeDescA");
                plateSourceDescE = ticket.optString("plateSourceDescE");
                plateSourceDescA = ticket.optString("plateSourceDescA");
                plateCategoryDescE = ticket.optString("plateCategoryDescE");
                ticketTime24 = ticket.optString("ticketTime24");
                ticketViolationsDescA = ticket.optString("ticketViolationsDescA");

                // The owner block is read inside the loop, so it is read again for each ticket and
                // not at all when the array is empty. In that case the owner fields stay empty.
                JSONObject ownerInfoJSON = fineDetails.optJSONObject(OWNER_INFO);
                ownerLicenseExpiryDate = ownerInfoJSON.optString("ownerLicenseExpiryDate");
                ownerBirthYear = ownerInfoJSON.optString("ownerBirthYear");
                ownerLicensLicenseNo = ownerInfoJSON.optString("ownerLicensLicenseNo");
                ownerNameAr = ownerInfoJSON.optString("ownerNameAr");
                ownerTrafficFileId = ownerInfoJSON.optString("ownerTrafficFileId");
                ownerMobileNumber = ownerInfoJSON.optString("ownerMobileNumber");
                ownerNameEn = ownerInfoJSON.optString("ownerNameEn");
                ownerPassportNo = ownerInfoJSON.optString("ownerPassportNo");
                ownerTrafficFileNo = ownerInfoJSON.optString("ownerTrafficFileNo");

            }
            // Outside the loop this adds the shared ticket field, once, however many tickets were
            // parsed.
            ticketsList.add(ticket);

        } catch (JSONException e) {
            Log.i("ERROR!", "ERROR IN PARSING");
            e.printStackTrace();
            fineDelegate.onRetrieveFinesFailure();
        }

        // From here on, the values left by the last loop pass are copied into the shared objects.
        // licenseSourceDescE is not assigned above, so it is written as the empty string.
        fineItem.setTotalBlackPoints(totalBlackPoints);
        fineItem.setTotalFine(totalFine);
        if (locationDescriptionA != null) {
            ticket.setLocationDescriptionA(locationDescriptionA);
        } else {
            ticket.setLocationDescriptionA("");
        }
        ticket.setLocationDescriptionE(locationDescriptionE);
        ticket.setLicenseSourceDescE(licenseSourceDescE);
        ticket.setTicketStatus(ticketStatus);
        ticket.setTicketTypeDescE(ticketTypeDescE);
        ticket.setTicketTypeDescA(ticketTypeDescA);
        ticket.setPlateSourceDescE(plateSourceDescE);

        ticket.setPlateSourceDescA(plateSourceDescA);
        ticket.setPlateCategoryDescE(plateCategoryDescE);
        ticket.setTicketTime24(ticketTime24);
        ticket.setTicketViolationsDescA(ticketViolationsDescA);
        owner_info.setOwnerLicenseExpiryDate(ownerLicenseExpiryDate);
        owner_info.setOwnerBirthYear(ownerBirthYear);
        owner_info.setOwnerLicensLicenseNo(ownerLicensLicenseNo);
        owner_info.setOwnerNameAr(ownerNameAr);
        owner_info.setOwnerTrafficFileId(ownerTrafficFileId);
        owner_info.setOwnerMobileNumber(ownerMobileNumber);
        owner_info.setOwnerNameEn(ownerNameEn);
        owner_info.setOwnerPassportNo(ownerPassportNo);
        owner_info.setOwnerTrafficFileNo(ownerTrafficFileNo);
        fineItem.setOwner_info(owner_info);

        Log.d(TAG, "getFines: onRetrieveFinesSuccess");
        // The success callback runs only after the stored values are in place.
        fineDelegate.onRetrieveFinesSuccess();

    }

    /**
     * Takes the reply text from the static MyInvokeListener.successResponse rather than from a
     * parameter. It checks the pending flags in a fixed order (ticket number, traffic file,
     * license, plate), handles only the first one that is set and clears just that flag. Every
     * branch cleans the text the same way and hands it to the same parser.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {
        response = MyInvokeListener.successResponse;
        if (getfineitembyticketno) {
            // Replies that contain "-secure-" go through CleanRes.cleanRespone before parsing.
            // Others reach the parser unchanged.
            if (response.contains("-secure-")) {
                response = CleanRes.cleanRespone(response);
            }
            Log.d(TAG, "OnSuccess: 1");
            // Parsing comes before the flag reset. An exception from the parser, such as
            // NumberFormatException on a malformed number, leaves this method with the flag still
            // set and without the success callback.
            getFineItemByTicketNo(response);
            getfineitembyticketno = false;
        } else if (getfineitembytrafficno) {
            if (response.contains("-secure-")) {
                response = CleanRes.cleanRespone(response);
            }
            Log.d(TAG, "OnSuccess: 2");
            getFineItemByTicketNo(response);
            getfineitembytrafficno = false;
        } else if (getfineitembylicenseno) {
            if (response.contains("-secure-")) {
                response = CleanRes.cleanRespone(response);
            }
            Log.d(TAG, "OnSuccess: 3");
            getFineItemByTicketNo(response);
            getfineitembylicenseno = false;
        } else if (getfineitembyplatedetailes) {
            if (response.contains("-secure-")) {
                response = CleanRes.cleanRespone(response);
            }
            Log.d(TAG, "OnSuccess: 4");
            getFineItemByTicketNo(response);
            getfineitembyplatedetailes = false;
        }

        // This runs after any branch, and also when no flag was set. The parser may already have
        // called onRetrieveFinesFailure for the same reply, in which case the delegate receives
        // both calls.
        Log.d(TAG, "OnSuccess: onRetrieveFinesSuccess");
        fineDelegate.onRetrieveFinesSuccess();
    }

    /**
     * Connection callback for a failed request; it only reports the failure. The pending flags are
     * left as they are. Since every flag routes to the same parser, a later successful reply is
     * parsed the same way.
     */
    @Override
    public void OnFailure(String error) {
        Log.i("ERROR", "ERROR IN FINE MODEL!");
        Log.d(TAG, "OnFailure: ");
        fineDelegate.onRetrieveFinesFailure();
    }

    public FineNumberDelegate getFineDelegate() {
        return fineDelegate;
    }

    /**
     * Must be called before any search, because every reply path calls the delegate.
     */
    public void setFineDelegate(FineNumberDelegate fineDelegate) {
        this.fineDelegate = fineDelegate;
    }

    /**
     * Overwrites response.txt in the app's private files directory with the given data;
     * MODE_PRIVATE replaces any earlier content and keeps the file to this app. A failed open or
     * write is logged and not passed on.
     */
    private void writeToFile(String data) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("response.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
}
