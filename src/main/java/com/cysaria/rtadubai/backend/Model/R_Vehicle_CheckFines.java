/*
 * Requests the traffic fines of one vehicle from a remote adapter procedure and turns the response
 * into a FineItem holding total black points, total fine and a list of Ticket objects.
 * getFineByPlateDetailes builds a nested JSON request from the plate details and hands it to
 * WLCallProcedure, registering this object as its ConnectionDelegate. The outcome comes back
 * through OnSuccess or OnFailure. OnSuccess reads the raw text from the static
 * MyInvokeListener.successResponse, passes it through CleanRes when it contains "secure", and
 * feeds it to getFineItemByTicketNo. That method walks Envelope, Body, getFineResponse and
 * getFineDetails and fills the shared fineItem. Success and failure are reported through the
 * CheckFines_Delegate, so it must be set before a request, and callers read the result through
 * getFineItem after On_CheckFines_Success.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Owner_Info;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Ticket;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ConnectionDelegate for its own request, so one instance handles both sending the
 * fines query and parsing the reply that comes back to it.
 */
public class R_Vehicle_CheckFines implements ConnectionDelegate{

    /**
     * Result holder created once in the constructor and refilled by each successful parse;
     * getFineItem hands out this same object, so a caller sees the values of the latest parse.
     */
    private FineItem fineItem;
    /**
     * Receives every success and most failure reports; it is dereferenced without a null check in
     * OnFailure, in the request's JSONException handler and in every parse branch, so it must be
     * set before getFineByPlateDetailes runs.
     */
    private CheckFines_Delegate _CheckFines_delegate;
    /**
     * Assigned fixed values in getFineByPlateDetailes and passed to WLCallProcedure to choose
     * which remote adapter and procedure are invoked.
     */
    private String adapterName, procedureName;
    /**
     * Holds the single-element argument array built for the most recent request.
     */
    private Object[] inputParams;
    /**
     * Android context handed to each new WLCallProcedure.
     */
    private Context context;
    /**
     * Optional tracing session id; it is forwarded to WLCallProcedure only when service is also
     * non-null.
     */
    private Integer sessionID;
    /**
     * Optional tracing service; it is forwarded together with sessionID, and only when both are
     * set.
     */
    private TraceServices service;

    /**
     * Copies of the plate details from the last call to getFineByPlateDetailes; the request body
     * is built from the method parameters directly.
     */
    private String searchingType, plateSourceCode,
    PlateNo, plateCategoryDesc, PlateCodeId;

    /**
     * Ticket created once in the constructor; the one-ticket path of getFineItemByTicketNo fills
     * this instance in place and adds it to the list. Every other path creates a fresh Ticket for
     * each entry.
     */
    private Ticket ticket;
    /**
     * Created in the constructor.
     */
    private Owner_Info owner_info;

    /**
     * Key inside getFineDetails for the vehicle's total black points, read with optInt.
     */
    private static final String TOTAL_Black_POINTS = "totalBlackPoints";
    /**
     * Key inside getFineDetails for the overall fine amount, parsed as a double.
     */
    private static final String TOTAL_FINE = "totalFine";
    /**
     * Key of the object under getFineDetails that wraps the normal tickets.
     */
    private static final String TICKETS = "tickets";
    /**
     * Key inside the tickets wrapper; its value is a single object or an array, depending on the
     * branch that reads it.
     */
    private static final String TICKET = "ticket";
    /**
     * Declared for the owner information key.
     */
    private static final String OWNER_INFO = "ownerInfo";
    /**
     * Innermost wrapper key; the response nests Envelope, then Body, then getFineResponse, then
     * getFineDetails.
     */
    private static final String GET_FINE_DETAILS = "getFineDetails";
    /**
     * Key under Body that holds the fines reply.
     */
    private static final String GET_FINE_RESPONSE = "getFineResponse";
    /**
     * Key under Envelope that holds the reply payload.
     */
    private static final String BODY = "Body";
    /**
     * Outermost key expected in the parsed response.
     */
    private static final String ENVELOPE = "Envelope";


    /**
     * Only the context is taken here; the delegate, and optionally the trace service and session,
     * are supplied later through setters before a request is made.
     */
    public R_Vehicle_CheckFines(Context context){

        this.context = context;

        // Allocated up front so getFineItem never returns null, even before any response has been
        // parsed.
        fineItem = new FineItem();

        // This Ticket is reused by the one-ticket branch of the parser rather than being recreated
        // per response.
        ticket = new Ticket();

        owner_info = new Owner_Info();

    }



    /**
     * Returns the tracing session id, or null if none was set.
     */
    public Integer getSessionID() {
        return sessionID;
    }

    /**
     * Must be set together with setService for the id to be forwarded with the request.
     */
    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Returns the tracing service, or null if none was set.
     */
    public TraceServices getService() {
        return service;
    }

    /**
     * Has effect only if setSessionID is also given a non-null value before
     * getFineByPlateDetailes.
     */
    public void setService(TraceServices service) {
        this.service = service;
    }

    /**
     * Returns the shared result object; its totals and ticket list are meaningful after
     * On_CheckFines_Success has fired.
     */
    public FineItem getFineItem()
    {
        return fineItem;
    }

    /**
     * Called when the remote procedure completes; the reply is not passed in but read from a
     * static field of MyInvokeListener, so it reflects whatever response that listener stored
     * last.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {

        // Raw response text from the shared listener; if it contains no "secure" substring it is
        // parsed unchanged.
        String sucessRespones = MyInvokeListener.successResponse;


        // Only responses containing "secure" are passed to CleanRes before parsing; other
        // responses are parsed as they arrive.
        if(sucessRespones.contains("secure"))
        {
            sucessRespones = CleanRes.cleanRespone(sucessRespones);
        }

        // All parsing and the final delegate callback happen inside this call; a JSONException is
        // handled inside it, but IOException is declared and would propagate to the caller of
        // OnSuccess.
        getFineItemByTicketNo(sucessRespones);
    }

    /**
     * The transport's failure text is not forwarded: the delegate always receives an empty string
     * from this path.
     */
    @Override
    public void OnFailure(String _failureMsg){


        // Throws NullPointerException if set_CheckFines_delegate was never called.
        _CheckFines_delegate.On_CheckFines_Failler("");

    }

    /**
     * request the fines of a vehicle by its plate details
     *
     * @param searchingType
     * @param plateSourceCode
     * @param PlateNo
     * @param plateCategoryDesc
     * @param PlateCodeId
     */
    public void getFineByPlateDetailes(String searchingType,
                                       String plateSourceCode, String PlateNo,
                                       String plateCategoryDesc, String PlateCodeId) {
        // Fixed adapter name; every fines request goes to this adapter regardless of the plate
        // details.
        adapterName = "drivers_and_vehicles_FinesServiceAdapter";
        // Procedure invoked on that adapter.
        procedureName = "fineManagementService";

        // Stores the request parameters on the instance; the JSON below is built from the
        // parameters themselves.
        this.searchingType = searchingType;
        this.plateSourceCode = plateSourceCode;
        this.PlateNo = PlateNo;
        this.plateCategoryDesc = plateCategoryDesc;
        this.PlateCodeId = PlateCodeId;

        // Middle layer of the request, wrapping getFineRequestInfo under the key cli:getFines.
        JSONObject getFines = new JSONObject();

        // Outer object passed as the only input parameter; the request nests cli:getFines, then
        // cli:getFineRequestInfo, then the fields.
        JSONObject getFinesJSON = new JSONObject();

        // Innermost object holding the search fields, each under a "cli:"-prefixed key.
        JSONObject fineRequestInfoJSON = new JSONObject();

        // JSONObject.put throws JSONException for a null key or a non-finite number; that case is
        // reported to the delegate as a failure below.
        try {

            // build getFineRequestInfo object
            fineRequestInfoJSON.put("cli:searchingType", searchingType);

            // Plate number is sent as the string it was given, with no parsing or validation here.
            fineRequestInfoJSON.put("cli:plateNo", PlateNo);

            // Plate source code as supplied by the caller.
            fineRequestInfoJSON.put("cli:plateSourceCode", plateSourceCode);

            // plateSource is always sent as the integer 1, independent of the caller's
            // plateSourceCode.
            fineRequestInfoJSON.put("cli:plateSource", 1);

            // Plate category description as supplied.
            fineRequestInfoJSON.put("cli:plateCategoryDesc", plateCategoryDesc);

            // Plate code id as supplied.
            fineRequestInfoJSON.put("cli:plateCodeId", PlateCodeId);

            // Always requests every ticket, which is why the parser below has to cope with none,
            // one or many tickets.
            fineRequestInfoJSON.put("cli:retrieveAllTickets", true);

            // Nests the request info one level down under cli:getFineRequestInfo.
            getFines.put("cli:getFineRequestInfo", fineRequestInfoJSON);

            // Wraps again under cli:getFines to form the complete request body.
            getFinesJSON.put("cli:getFines", getFines);

            // The procedure takes a single argument, so the array has exactly one element: the
            // outer JSON object.
            inputParams = new Object[] { getFinesJSON };

            // A new WLCallProcedure is created for each request; no call object is kept between
            // requests.
            WLCallProcedure wlCallProcedure = new WLCallProcedure(context);

            wlCallProcedure.setAdapterName(adapterName);

            wlCallProcedure.setProcedureName(procedureName);

            wlCallProcedure.setInputParams(inputParams);

            // Registers this object so the call's result comes back through OnSuccess or
            // OnFailure.
            wlCallProcedure.setConnectionDelegate(this);

            // Tracing details are attached only as a pair; if either service or sessionID is null,
            // neither is forwarded.
            if (service != null && sessionID != null) {

                wlCallProcedure.setService(service);

                wlCallProcedure.setSessionID(sessionID);

            }

            // Starts the remote call; the reply arrives through the ConnectionDelegate methods,
            // not as a return value here.
            wlCallProcedure.callProcedure();

        } catch (JSONException e) {

            // Logs the JSON build error before reporting it.
            e.printStackTrace();

            // Reports the JSON build error as a failure with an empty message; no remote call is
            // made in this case.
            _CheckFines_delegate.On_CheckFines_Failler("");
        }
    }

    /**
     * Must be called before getFineByPlateDetailes, because both result paths dereference the
     * delegate without checking it.
     */
    public void set_CheckFines_delegate(CheckFines_Delegate _CheckFines_delegate) {
        this._CheckFines_delegate = _CheckFines_delegate;
    }

    /**
     * Callback interface through which the outcome of a fines request is reported.
     */
    public interface CheckFines_Delegate {
        /**
         * Fires after fineItem has been filled; the result is read through getFineItem.
         */
        void On_CheckFines_Success();
        /**
         * The message passed from this class is always an empty string.
         */
        void On_CheckFines_Failler(String _failureMsg);
    }

    /**
     * Parses a fines response string into fineItem and then reports through the delegate. Any
     * missing wrapper level (Envelope, Body, getFineResponse or getFineDetails) ends in
     * On_CheckFines_Failler with an empty message; otherwise the totals and ticket list are stored
     * and On_CheckFines_Success fires. Integer.parseInt and Double.parseDouble throw
     * NumberFormatException on non-numeric text, and that exception is not caught here.
     */
    public void getFineItemByTicketNo(String sucessResponses) throws JSONException, IOException {

        // Scratch values for the one-ticket path, each starting as an empty string so that any
        // field not read stays empty.
        String locationDescriptionA = "";
        String locationDescriptionE = "";
        String ticketStatus = "";
        String licenseSourceDescE = "";
        String licenseSourceDescA = "";
        String ticketTypeDescE = "";
        String ticketTypeDescA = "";
        String plateSourceDescE = "";
        String plateSourceDescA = "";
        String plateCategoryDescE = "";
        String ticketId = "";
        String ticketDate = "";
        String ticketTimeInHoursFormat12 = "";
        String ticketTime24 = "";
        String ticketViolationsDescA = "";
        String emiCode = "";
        String offenseBlackPionts = "";
        String isPayable = "";
        String ticketTotalFine = "";
        String penaltyFine = "";
        String plateCategoryEmirateCode = "";
        String plateColorDesc = "";
        String plateColorDescA = "";
        String plateColorDescE = "";
        String plateDescA = "";
        String plateDescE = "";
        String plateNo = "";
        String speedCrossRedLight = "";

        // Collects the tickets of this response in the order they are parsed; it replaces the list
        // held by fineItem at the end.
        ArrayList<Ticket> arrayList = new ArrayList<>();

        // Only JSONException is caught, covering malformed response text and failed JSON lookups.
        try {

            // Throws JSONException if the text is not a JSON object, which sends control to the
            // failure report in the catch block.
            JSONObject resJson = new JSONObject(sucessResponses);

            // isNull is true when the key is absent or holds JSON null; either case is treated as
            // a failed request.
            if (resJson.isNull(ENVELOPE))

            {
                _CheckFines_delegate.On_CheckFines_Failler("");
            } else {

                // Each level below is checked with isNull before its contents are read.
                JSONObject Envelope = resJson.optJSONObject(ENVELOPE);
                // Second wrapper level; a response without Body is reported as a failure.
                if (Envelope.isNull(BODY)) {

                    _CheckFines_delegate.On_CheckFines_Failler("");

                } else {

                    // The Body object that should contain getFineResponse.
                    JSONObject body = Envelope.optJSONObject(BODY);

                    // Third level: the fines reply itself.
                    if (body.isNull(GET_FINE_RESPONSE)) {

                        _CheckFines_delegate.On_CheckFines_Failler("");

                    } else {

                        // Holds getFineDetails, the level that carries the totals and tickets.
                        JSONObject body1 = body.optJSONObject(GET_FINE_RESPONSE);

                        // Without getFineDetails there are no totals to report, so the request
                        // fails.
                        if (body1.isNull(GET_FINE_DETAILS)) {

                            _CheckFines_delegate.On_CheckFines_Failler("");

                        } else {



                            // Source of the totals and of the normal and circular ticket
                            // collections.
                            JSONObject getFineDetails = body1.optJSONObject(GET_FINE_DETAILS);

                            // A missing or non-numeric value gives 0 through the fallback.
                            int totalBlackPointsInInt = getFineDetails.optInt(TOTAL_Black_POINTS,0);

                            // A zero count, whether sent as 0 or defaulted because the key is
                            // missing, is stored as -1. For example, both {"totalBlackPoints":0}
                            // and no key end as -1, while 4 stays 4.
                            if (totalBlackPointsInInt == 0){

                                totalBlackPointsInInt = -1;

                            }

                            // total fine
                            double totalFine ;

                            // optString gives an empty string when the key is absent, and that
                            // case is recorded as -1.
                            if(getFineDetails.optString(TOTAL_FINE).equalsIgnoreCase("")){

                                // -1 marks a missing total fine, matching the -1 used for black
                                // points.
                                totalFine = -1;

                            }else{

                                // Parses the decimal text, for example "1500.5" gives 1500.5 and
                                // "350" gives 350.0; non-numeric text throws
                                // NumberFormatException.
                                totalFine = Double.parseDouble(getFineDetails.optString(TOTAL_FINE));

                            }

                       // check if total tickets number 1 or more
                            if(getFineDetails.optString("totalTicketsNo").equalsIgnoreCase("1")){

                                // Chosen only when totalTicketsNo is exactly "1", compared
                                // ignoring case; "0", "2" or a missing count go to the many-ticket
                                // branch instead.
                                JSONObject tickets = getFineDetails.optJSONObject(TICKETS);

                                // The one ticket is either normal, under tickets.ticket as an
                                // object, or circular, handled in the else branch.
                                if(tickets != null){

                                    // get the ticket
                                    JSONObject ticketobj1 = tickets.optJSONObject(TICKET);

                                    // <editor-fold defaultstate="collapsed" desc="ticket variables">

                                    // location description A
                                    if(ticketobj1.optString("locationDescriptionA") == null)
                                        locationDescriptionA = "";
                                    else
                                        locationDescriptionA = ticketobj1.optString("locationDescriptionA");

                                    // location description E
                                    if(ticketobj1.optString("locationDescriptionE") == null)
                                        locationDescriptionE = "";
                                    else
                                        locationDescriptionE = ticketobj1.optString("locationDescriptionE");

                                    if(ticketobj1.optString("licenseSourceDescriptionE") == null){

                                        if(ticketobj1.optString("licenseSourceDescE") == null){

                                            licenseSourceDescE = "";
                                        }else{

                                            licenseSourceDescE = ticketobj1.optString("licenseSourceDescE");
                                        }


                                    }
                                    else
                                        licenseSourceDescE = ticketobj1.optString("licenseSourceDescriptionE");

                                    // ticket variables
                                    {

                                        // license source description A
                                        licenseSourceDescA = ticketobj1.optString("licenseSourceDescA");

                                        // ticket status
                                        ticketStatus = ticketobj1.optString("ticketStatus");

                                        // ticket type description E
                                        ticketTypeDescE = ticketobj1.optString("ticketTypeDescE");


                                        // ticket type description A
                                        ticketTypeDescA = ticketobj1.optString("ticketTypeDescA");

                                        // plate source description
                                        plateSourceDescE = ticketobj1.optString("plateSourceDescE");

                                        // plate source description A
                                        plateSourceDescA = ticketobj1.optString("plateSourceDescA");

                                        // plate category description E
                                        plateCategoryDescE = ticketobj1.optString("plateCategoryDescE");

                                        // ticket id
                                        ticketId = ticketobj1.optString("ticketId");

                                        // ticket date
                                        ticketDate = ticketobj1.optString("ticketDate");

                                        // ticket time in hours format 12
                                        ticketTimeInHoursFormat12 = ticketobj1.optString("ticketTimeInHoursFormat12");

                                        // ticket time 24
                                        ticketTime24 = ticketobj1.optString("ticketTime24");

                                        // ticket violations description A
                                        ticketViolationsDescA = ticketobj1.optString("ticketViolationsDescA");

                                        // emi code
                                        emiCode = ticketobj1.optString("emiCode");

                                        // offense blackpionts
                                        if (ticketobj1.optString("presentLicenseBlackPoints") == null)
                                            offenseBlackPionts = "";

                                        // presentLicenseBlackPoints is stored here as the offense
                                        // black points; an absent key gives an empty string, which
                                        // the length test further down skips.
                                        offenseBlackPionts = ticketobj1.optString("presentLicenseBlackPoints");

                                        // is payable
                                        isPayable = ticketobj1.optString("isPayableDescE");

                                        // ticket total fine
                                        ticketTotalFine = ticketobj1.optString("ticketTotalFine");

                                        // penalty fine
                                        penaltyFine = ticketobj1.optString("penaltyFine");

                                        // is circuler check

                                        // <editor-fold defaultstate="collapsed" desc="is circuler ticket ">

                                        if(ticketobj1.optString("ticketDateTime") == null){

                                            ticket.setCirculer(true);
                                        }else{

                                            ticket.setCirculer(false);
                                        }

                                        // </editor-fold>

                                        // plate category emirate code
                                        plateCategoryEmirateCode = ticketobj1.optString("plateCategoryEmirateCode");


                                        // plate color description
                                        plateColorDesc = ticketobj1.optString("plateColorDesc");

                                        // plate color description A
                                        plateColorDescA = ticketobj1.optString("plateColorDescA");

                                        // plate color description E
                                        plateColorDescE = ticketobj1.optString("plateColorDescE");

                                        // plate description A
                                        plateDescA = ticketobj1.optString("ticketViolationsDescA");

                                        // plate description E
                                        plateDescE = ticketobj1.optString("plateDescE");

                                        // plate number
                                        plateNo = ticketobj1.optString("plateNo");

                                    }

                                    // </editor-fold>

                                    // <editor-fold defaultstate="collapsed" desc="set ticket">
                                    {

                                        // location description A
                                        ticket.setLocationDescriptionA(locationDescriptionA);

                                        // Numeric fields are parsed only when non-empty, so a
                                        // missing value leaves the Ticket's own value untouched.
                                        if(ticketTotalFine.length()!=0)
                                        {
                                            // For example, "600" gives 600; a decimal such as
                                            // "600.0" or a value beyond the int range throws
                                            // NumberFormatException.
                                            int ticketTotalFineINT = Integer.parseInt(ticketTotalFine);

                                            // The parsed total is stored on the reused ticket
                                            // field.
                                            ticket.setTicketTotalFine(ticketTotalFineINT);
                                        }

                                        // plate color description
                                        ticket.setPlateColorDesc(plateColorDesc);

                                        // plate color description A
                                        ticket.setPlateColorDescA(plateColorDescA);

                                        // plate color description E
                                        ticket.setPlateColorDescE(plateColorDescE);

                                        // plate description A
                                        ticket.setPlateDescA(plateDescA);

                                        // ticket time  in hours format 12
                                        ticket.setTicketTimeInHoursFormat12(
                                                ticketTimeInHoursFormat12);

                                        // ticket date
                                        ticket.setTicketDate(ticketDate);

                                        // Plate desription E
                                        ticket.setPlateDescE(plateDescE);

                                        // ticket id
                                        ticket.setTicketId(ticketId);


                                        // Skips parsing when the ticket carried no black points,
                                        // which keeps parseInt away from empty text.
                                        if(offenseBlackPionts.length()!=0)
                                        {
                                            // Whole-number text only; for example, "4" gives 4.
                                            int offenseBlackPionts_int = Integer.parseInt(offenseBlackPionts);

                                            // offense black pionts
                                            ticket.setOffenseBlackPionts(offenseBlackPionts_int);
                                        }

                                        // Same empty-string guard as the other numeric fields.
                                        if(penaltyFine.length()!=0)
                                        {
                                            // Parsed as an int, so the penalty must be
                                            // whole-number text.
                                            int penaltyFineINT = Integer.parseInt(penaltyFine);

                                            // penalty fine
                                            ticket.setPenaltyFine(penaltyFineINT);
                                        }
                                        // ticket type description A
                                        ticket.setTicketTypeDescA(ticketTypeDescA);

                                        // ticket type description E
                                        ticket.setTicketTypeDescE(ticketTypeDescE);

                                        // plate source description A
                                        ticket.setPlateSourceDescA(plateSourceDescA);

                                        // plate source description E
                                        ticket.setPlateSourceDescE(plateSourceDescE);

                                        // is payable
                                        ticket.setIsPayableDescE(isPayable);

                                        // The plate number is sent as text; it is parsed only when
                                        // present.
                                        if(plateNo.length()!=0)
                                        {
                                            // A plate number containing non-digit characters
                                            // throws NumberFormatException here.
                                            int plateNo_INT = Integer.parseInt(plateNo);

                                            // plate number
                                            ticket.setPlateNo(plateNo_INT);
                                        }

                                        // plate category emirate code
                                        ticket.setPlateCategoryEmirateCode(plateCategoryEmirateCode);

                                        // speed cross
                                        ticket.setSpeedCrossRedLight(speedCrossRedLight);

                                        // ticket violations description
                                        ticket.setTicketViolationsDescA(ticketViolationsDescA);

                                        // plate category description E
                                        ticket.setPlateCategoryDescE(plateCategoryDescE);

                                        // license source description A
                                        ticket.setLicenseSourceDescA(licenseSourceDescA);

                                        // locationDescriptionE
                                        ticket.setLocationDescriptionE(locationDescriptionE);

                                        // ticketStatus
                                        ticket.setTicketStatus(ticketStatus);

                                        // licenseSourceDescE
                                        ticket.setLicenseSourceDescE(licenseSourceDescE);

                                        // set an array list of the ticket
                                        arrayList.add(ticket);

                                    }

                                    // </editor-fold>

                                }else{

                                    // Reached when totalTicketsNo is "1" but there is no tickets
                                    // object, so the single ticket is looked for among the
                                    // circular tickets.
                                    JSONObject circulerTickets = getFineDetails.optJSONObject("circularTickets");

                                    // check if json object not null and holds a single circular ticket
                                    if(circulerTickets != null && circulerTickets.optJSONArray("circularTicket") == null){

                                        // The guard above ensures circularTicket is not an array;
                                        // if it is an array, this branch adds nothing and the list
                                        // stays empty.
                                        JSONObject circularTicketJSONObject = circulerTickets.optJSONObject("circularTicket");

                                        // A fresh Ticket is built for the circular entry, unlike
                                        // the normal one-ticket path that reuses the field.
                                        Ticket finalticket = new Ticket();

                                        // beneficiaryDescriptionE
                                        finalticket.setBeneficiaryDescriptionE(circularTicketJSONObject.optString("beneficiaryDescriptionE"));

                                        // beneficiaryDescriptionA
                                        finalticket.setBeneficiaryDescriptionA(circularTicketJSONObject.optString("beneficiaryDescriptionA"));

                                        // plateCategoryDescE
                                        finalticket.setPlateCategoryDescE(circularTicketJSONObject.optString("plateCategoryDescE"));

                                        // plateCategoryDesc
                                        finalticket.setPlateCategoryDesc(circularTicketJSONObject.optString("plateSourceDescA"));

                                        // Plate description E
                                        finalticket.setPlateDescE(circularTicketJSONObject.optString("plateDescE"));

                                        // ticket date
                                        finalticket.setTicketDate(circularTicketJSONObject.optString("ticketDate"));

                                        // ticketID
                                        finalticket.setTicketId(circularTicketJSONObject.optString("ticketId"));

                                        // license source description E
                                        finalticket.setLicenseSourceDescE(circularTicketJSONObject.optString("licenseSourceDescriptionE"));

                                        // penalty fine
                                        if(circularTicketJSONObject.optString("penaltyFine").length()!=0){

                                            // Parsed only after the length test above; for
                                            // example, "200" gives 200.
                                            int penaltyFine_INT = Integer.parseInt(circularTicketJSONObject.optString("penaltyFine"));

                                            // Stores the circular ticket's penalty.
                                            finalticket.setPenaltyFine(penaltyFine_INT);
                                        }

                                        // Total fine of this circular ticket, parsed only when
                                        // present.
                                        if(circularTicketJSONObject.optString("ticketTotalFine").length() !=0){

                                            // Whole-number text is required here.
                                            int ticketTotalFINE_INT = Integer.parseInt(circularTicketJSONObject.optString("ticketTotalFine"));

                                            // Stores the circular ticket's total fine.
                                            finalticket.setTicketTotalFine(ticketTotalFINE_INT);
                                        }

                                        // Every entry from the circularTickets collection is
                                        // marked as circular.
                                        finalticket.setCirculer(true);

                                        // The 12-hour time is copied as text without conversion.
                                        finalticket.setTicketTimeInHoursFormat12(circularTicketJSONObject.optString("ticketTimeInHoursFormat12"));

                                        // ticketFine
                                        if(circularTicketJSONObject.optString("ticketFine").length()!=0){

                                            // The base ticket fine, separate from the penalty and
                                            // the total, is parsed the same way.
                                            int ticketFine_INT = Integer.parseInt(circularTicketJSONObject.optString("ticketFine"));

                                            // Stores the base ticket fine.
                                            finalticket.setTicketFine(ticketFine_INT);
                                        }

                                        // Payable description in English, copied as text.
                                        finalticket.setIsPayableDescE(circularTicketJSONObject.optString("isPayableDescE"));

                                        // Plate source description in English.
                                        finalticket.setPlateSourceDescE(circularTicketJSONObject.optString("plateSourceDescE"));

                                        // plateNo
                                        if(circularTicketJSONObject.optString("plateNo").length()!=0){

                                            // Plate number text must be all digits within the int
                                            // range.
                                            int plateNo_INT = Integer.parseInt(circularTicketJSONObject.optString("plateNo"));

                                            // Stores the plate number as an int.
                                            finalticket.setPlateNo(plateNo_INT);
                                        }

                                        // plateColorDescE
                                        finalticket.setPlateColorDescE(circularTicketJSONObject.optString("plateColorDescE"));

                                        // At most one circular ticket is added in this branch.
                                        arrayList.add(finalticket);


                                    }

                                }

                            }
                            else{

                                // more than one ticket
                                // String maybe JSON Object or JSON Array
                                JSONObject circulerTickets = getFineDetails.optJSONObject("circularTickets");
                                // Both collections may be present at once; circular tickets are
                                // added to the list first, followed by normal tickets.
                                JSONObject normalTickets = getFineDetails.optJSONObject(TICKETS);

                                // A missing circularTickets object is skipped without error, and
                                // parsing moves on to the normal tickets.
                                if(circulerTickets != null){

                                    // String maybe JSON Object or JSON Array
                                    JSONArray circularTicketJSONArray = circulerTickets.optJSONArray("circularTicket");

                                    // circularTicket holds either a single object or an array; a
                                    // null from optJSONArray means it is a single object.
                                    if(circularTicketJSONArray == null){
                                        // only one ticket for circuler
                                        JSONObject circularTicketJSONObject = circulerTickets.optJSONObject("circularTicket");

                                        // The single circular ticket is mapped with the same field
                                        // set as the one-ticket circular branch above.
                                        Ticket finalticket = new Ticket();

                                        // beneficiaryDescriptionE
                                        finalticket.setBeneficiaryDescriptionE(circularTicketJSONObject.optString("beneficiaryDescriptionE"));

                                        // beneficiaryDescriptionA
                                        finalticket.setBeneficiaryDescriptionA(circularTicketJSONObject.optString("beneficiaryDescriptionA"));

                                        // plateCategoryDescE
                                        finalticket.setPlateCategoryDescE(circularTicketJSONObject.optString("plateCategoryDescE"));

                                        // plateCategoryDesc
                                        finalticket.setPlateCategoryDesc(circularTicketJSONObject.optString("plateSourceDescA"));

                                        // Plate description E
                                        finalticket.setPlateDescE(circularTicketJSONObject.optString("plateDescE"));

                                        // ticket date
                                        finalticket.setTicketDate(circularTicketJSONObject.optString("ticketDate"));

                                        // ticketID
                                        finalticket.setTicketId(circularTicketJSONObject.optString("ticketId"));

                                        // license source description E
                                        finalticket.setLicenseSourceDescE(circularTicketJSONObject.optString("licenseSourceDescriptionE"));

                                        // penalty fine
                                        if(circularTicketJSONObject.optString("penaltyFine").length()!=0){

                                            // Parsed only when non-empty, as with the other
                                            // numeric fields.
                                            int penaltyFine_INT = Integer.parseInt(circularTicketJSONObject.optString("penaltyFine"));

                                            // Stores the penalty of the single circular ticket.
                                            finalticket.setPenaltyFine(penaltyFine_INT);
                                        }

                                        // Total fine, guarded against empty text.
                                        if(circularTicketJSONObject.optString("ticketTotalFine").length() !=0){

                                            // Whole-number text is required.
                                            int ticketTotalFINE_INT = Integer.parseInt(circularTicketJSONObject.optString("ticketTotalFine"));

                                            // Stores the total fine.
                                            finalticket.setTicketTotalFine(ticketTotalFINE_INT);
                                        }

                                        // Marks the entry as circular.
                                        finalticket.setCirculer(true);

                                        // Time text copied as given.
                                        finalticket.setTicketTimeInHoursFormat12(circularTicketJSONObject.optString("ticketTimeInHoursFormat12"));

                                        // ticketFine
                                        if(circularTicketJSONObject.optString("ticketFine").length()!=0){

                                            // Base fine text parsed to an int.
                                            int ticketFine_INT = Integer.parseInt(circularTicketJSONObject.optString("ticketFine"));

                                            // Stores the base fine.
                                            finalticket.setTicketFine(ticketFine_INT);
                                        }

                                        // Payable description copied as text.
                                        finalticket.setIsPayableDescE(circularTicketJSONObject.optString("isPayableDescE"));

                                        // Plate source description in English.
                                        finalticket.setPlateSourceDescE(circularTicketJSONObject.optString("plateSourceDescE"));

                                        // plateNo
                                        if(circularTicketJSONObject.optString("plateNo").length()!=0){

                                            // Plate number parsed only when present.
                                            int plateNo_INT = Integer.parseInt(circularTicketJSONObject.optString("plateNo"));

                                            // Stores the plate number.
                                            finalticket.setPlateNo(plateNo_INT);
                                        }

                                        // plateColorDescE
                                        finalticket.setPlateColorDescE(circularTicketJSONObject.optString("plateColorDescE"));

                                        // Adds the single circular ticket to the list.
                                        arrayList.add(finalticket);

                                    }else{

                                        // more than one circuler ticket

                                        for (int i=0;i < circularTicketJSONArray.length();i++){

                                            // Each array element is read as an object and mapped
                                            // into a new circular Ticket.
                                            JSONObject object = circularTicketJSONArray.optJSONObject(i);

                                            // A new Ticket for each element, so list entries never
                                            // share state.
                                            Ticket finalticket = new Ticket();

                                            // Entries in the circular array are marked circular
                                            // before any field is read.
                                            finalticket.setCirculer(true);

                                            // ticket id
                                            finalticket.setTicketId(object.optString("ticketId"));

                                            // beneficiaryDescriptionE
                                            if(object.optString("beneficiaryDescriptionE") == null)
                                                finalticket.setBeneficiaryDescriptionE("");
                                            else {

                                                // Beneficiary description in English, copied as
                                                // text.
                                                finalticket.setBeneficiaryDescriptionE(
                                                        object.optString("beneficiaryDescriptionE"));
                                            }


                                            // beneficiaryDescriptionA
                                            if(object.optString("beneficiaryDescriptionA") == null)
                                                finalticket.setBeneficiaryDescriptionA("");
                                            else{

                                                // Beneficiary description in Arabic, copied as text.
                                                finalticket.setBeneficiaryDescriptionA(
                                                        object.optString("beneficiaryDescriptionA"));
                                            }

                                            // plateCategoryDescE
                                            finalticket.setPlateCategoryDescE(object.optString("plateCategoryDescE"));

                                            // plateSourceDescE
                                            finalticket.setPlateSourceDescE(object.optString("plateSourceDescE"));

                                            // licenseSourceDescriptionE
                                            finalticket.setLicenseSourceDescE(object.optString("licenseSourceDescriptionE"));

                                            // plate description E
                                            finalticket.setPlateDescE(object.optString("plateDescE"));

                                            // penalty fine
                                            if(object.optString("penaltyFine").length()!=0){

                                                // For example, "150" gives 150; empty text skips
                                                // this step.
                                                int penaltyFine_INT = Integer.parseInt(object.optString("penaltyFine"));

                                                // Stores the penalty of this array entry.
                                                finalticket.setPenaltyFine(penaltyFine_INT);
                                            }

                                            // ticketTotalFine
                                            if(object.optString("ticketTotalFine").length() !=0){

                                                // Total fine of this entry, parsed only when
                                                // present.
                                                int ticketTotalFINE_INT = Integer.parseInt(object.optString("ticketTotalFine"));

                                                // Stores the total fine.
                                                finalticket.setTicketTotalFine(ticketTotalFINE_INT);
                                            }

                                            // ticket date
                                            finalticket.setTicketDate(object.optString("ticketDate"));

                                            // ticket time in hours format 12
                                            finalticket.setTicketTimeInHoursFormat12(object.optString("ticketTimeInHoursFormat12"));

                                            // ticketFine
                                            if(object.optString("ticketFine").length()!=0){

                                                // Base fine of this entry, parsed only when present.
                                                int ticketFine_INT = Integer.parseInt(object.optString("ticketFine"));

                                                // Stores the base fine.
                                                finalticket.setTicketFine(ticketFine_INT);
                                            }

                                            // isPayableDescE
                                            finalticket.setIsPayableDescE(object.optString("isPayableDescE"));

                                            // plateNo
                                            if(object.optString("plateNo").length()!=0){

                                                // Plate number of this entry; text with non-digit
                                                // characters throws NumberFormatException.
                                                int plateNo_INT = Integer.parseInt(object.optString("plateNo"));

                                                // Stores the plate number.
                                                finalticket.setPlateNo(plateNo_INT);
                                            }

                                            // plateColorDescE
                                            finalticket.setPlateColorDescE(object.optString("plateColorDescE"));

                                            // Appends in array order, so the list follows the
                                            // order of the response.
                                            arrayList.add(finalticket);
                                        }
                                    }


                                }

                                // Normal tickets are handled after circular ones, whether or not
                                // circular tickets were present.
                                if (normalTickets != null){
                                    // String maybe JSON Object or JSON Array
                                    JSONArray normalTicketJSONArray = normalTickets.optJSONArray("ticket");

                                    // ticket holds either one object or an array; a null from
                                    // optJSONArray means it is a single object.
                                    if(normalTicketJSONArray == null){

                                        // only one normal ticket
                                        JSONObject object = normalTickets.optJSONObject("ticket");

                                        // Normal tickets also carry location, the emirate code,
                                        // black points and ticketDateTime, which the circular
                                        // mapping does not copy.
                                        Ticket finalticket = new Ticket();

                                        // Marks the entry as a normal ticket.
                                        finalticket.setCirculer(false);

                                        // ticket id
                                        finalticket.setTicketId(object.optString("ticketId"));

                                        // beneficiaryDescriptionE
                                        if(object.optString("beneficiaryDescriptionE") == null)
                                            finalticket.setBeneficiaryDescriptionE("");
                                        else {

                                            // Copies the English beneficiary description.
                                            finalticket.setBeneficiaryDescriptionE(
                                                    object.optString("beneficiaryDescriptionE"));
                                        }


                                        // beneficiaryDescriptionA
                                        if(object.optString("beneficiaryDescriptionA") == null)
                                            finalticket.setBeneficiaryDescriptionA("");
                                        else{

                                            // Copies the Arabic beneficiary description.
                                            finalticket.setBeneficiaryDescriptionA(
                                                    object.optString("beneficiaryDescriptionA"));
                                        }

                                        // location description E
                                        if(object.optString("locationDescriptionE") == null)
                                            finalticket.setLocationDescriptionE("");
                                        else{

                                            // Copies the English location description.
                                            finalticket.setLocationDescriptionE(
                                                    object.optString("locationDescriptionE"));
                                        }

                                        // location description A
                                        if(object.optString("locationDescriptionA") == null)
                                            finalticket.setLocationDescriptionA("");
                                        else{

                                            // Copies the Arabic location description.
                                            finalticket.setLocationDescriptionA(
                                                    object.optString("locationDescriptionA"));
                                        }

                                        // licenseSourceDescriptionE
                                        finalticket.setLicenseSourceDescE(object.optString("licenseSourceDescriptionE"));

                                        // plateCategoryDescE
                                        finalticket.setPlateCategoryDescE(object.optString("plateCategoryDescE"));

                                        // plateSourceDescE
                                        finalticket.setPlateSourceDescE(object.optString("plateSourceDescE"));

                                        // plate description E
                                        finalticket.setPlateDescE(object.optString("plateDescE"));

                                        // ticket date
                                        finalticket.setTicketDate(object.optString("ticketDate"));

                                        // ticket time in hours format 12
                                        finalticket.setTicketTimeInHoursFormat12(object.optString("ticketTimeInHoursFormat12"));


                                        // offenseBlackPionts
                                        if(object.optString("presentLicenseBlackPoints").length()!=0){

                                            // presentLicenseBlackPoints is stored as the ticket's
                                            // offense black points, for example "4" gives 4.
                                            int offenseBlackPionts_INT = Integer.parseInt(object.optString("presentLicenseBlackPoints"));

                                            // Stores the offense black points.
                                            finalticket.setOffenseBlackPionts(offenseBlackPionts_INT);
                                        }

                                        // plateCategoryEmirateCode
                                        finalticket.setPlateCategoryEmirateCode(object.optString("plateCategoryEmirateCode"));

                                        // penalty fine
                                        if(object.optString("penaltyFine").length()!=0){

                                            // Penalty fine, parsed only when present.
                                            int penaltyFine_INT = Integer.parseInt(object.optString("penaltyFine"));

                                            // Stores the penalty fine.
                                            finalticket.setPenaltyFine(penaltyFine_INT);
                                        }

                                        // ticketTotalFine
                                        if(object.optString("ticketTotalFine").length() !=0){

                                            // Total fine, parsed only when present.
                                            int ticketTotalFINE_INT = Integer.parseInt(object.optString("ticketTotalFine"));

                                            // Stores the total fine.
                                            finalticket.setTicketTotalFine(ticketTotalFINE_INT);
                                        }

                                        // ticketDateTime
                                        finalticket.setTicketDateTime(object.optString("ticketDateTime"));

                                        // ticketFine
                                        if(object.optString("ticketFine").length()!=0){

                                            // Base ticket fine, parsed only when present.
                                            int ticketFine_INT = Integer.parseInt(object.optString("ticketFine"));

                                            // Stores the base fine.
                                            finalticket.setTicketFine(ticketFine_INT);
                                        }

                                        // isPayableDescE
                                        finalticket.setIsPayableDescE(object.optString("isPayableDescE"));

                                        // plateNo
                                        if(object.optString("plateNo").length()!=0){

                                            // Plate number must be digits within the int range.
                                            int plateNo_INT = Integer.parseInt(object.optString("plateNo"));

                                            // Stores the plate number.
                                            finalticket.setPlateNo(plateNo_INT);
                                        }

                                        // plateColorDescE
                                        finalticket.setPlateColorDescE(object.optString("plateColorDescE"));

                                        // Adds the single normal ticket after any circular
                                        // tickets.
                                        arrayList.add(finalticket);

                                    }
                                    else{

                                        // One Ticket for each array element, added in response
                                        // order.
                                        for (int i=0;i < normalTicketJSONArray.length();i++){

                                            // Fresh instance for each element, so entries never
                                            // share state.
                                            Ticket finalticket = new Ticket();

                                            // Each element is read as an object.
                                            JSONObject object = normalTicketJSONArray.optJSONObject(i);

                                            // ticket id

                                            finalticket.setTicketId(object.optString("ticketId"));


                                            // beneficiaryDescriptionE
                                            if(object.optString("beneficiaryDescriptionE") == null)
                                                finalticket.setBeneficiaryDescriptionE("");
                                            else {

                                                // Copies the English beneficiary description.
                                                finalticket.setBeneficiaryDescriptionE(
                                                        object.optString("beneficiaryDescriptionE"));
                                            }


                                            // beneficiaryDescriptionA
                                            if(object.optString("beneficiaryDescriptionA") == null)
                                                finalticket.setBeneficiaryDescriptionA("");
                                            else{

                                                // Copies the Arabic beneficiary description.
                                                finalticket.setBeneficiaryDescriptionA(
                                                        object.optString("beneficiaryDescriptionA"));
                                            }


                                            // location description E
                                            if(object.optString("locationDescriptionE") == null)
                                                finalticket.setLocationDescriptionE("");
                                            else{

                                                // Copies the English location description.
                                                finalticket.setLocationDescriptionE(
                                                        object.optString("locationDescriptionE"));
                                            }

                                            // location description A
                                            if(object.optString("locationDescriptionA") == null)
                                                finalticket.setLocationDescriptionA("");
                                            else{

                                                // Copies the Arabic location description.
                                                finalticket.setLocationDescriptionA(
                                                        object.optString("locationDescriptionA"));
                                            }

                                            // licenseSourceDescriptionE
                                            finalticket.setLicenseSourceDescE(object.optString("licenseSourceDescriptionE"));

                                            // plateCategoryDescE
                                            finalticket.setPlateCategoryDescE(object.optString("plateCategoryDescE"));

                                            // plateSourceDescE
                                            finalticket.setPlateSourceDescE(object.optString("plateSourceDescE"));

                                            // plate description E
                                            finalticket.setPlateDescE(object.optString("plateDescE"));

                                            // Every entry from the tickets array is marked as a
                                            // normal ticket.
                                            finalticket.setCirculer(false);

                                            // ticket date
                                            finalticket.setTicketDate(object.optString("ticketDate"));

                                            // ticket time in hours format 12
                                            finalticket.setTicketTimeInHoursFormat12(object.optString("ticketTimeInHoursFormat12"));

                                            // offenseBlackPionts
                                            if(object.optString("presentLicenseBlackPoints").length()!=0){

                                                // Black points parsed from presentLicenseBlackPoints
                                                // when present.
                                                int offenseBlackPionts_INT = Integer.parseInt(object.optString("presentLicenseBlackPoints"));

                                                // Stores the black points.
                                                finalticket.setOffenseBlackPionts(offenseBlackPionts_INT);
                                            }

                                            // plateCategoryEmirateCode
                                            finalticket.setPlateCategoryEmirateCode(object.optString("plateCategoryEmirateCode"));

                                            // penalty fine
                                            if(object.optString("penaltyFine").length()!=0){

                                                // Penalty fine, parsed only when present.
                                                int penaltyFine_INT = Integer.parseInt(object.optString("penaltyFine"));

                                                // Stores the penalty fine.
                                                finalticket.setPenaltyFine(penaltyFine_INT);
                                            }

                                            // ticketTotalFine
                                            if(object.optString("ticketTotalFine").length() !=0){

                                                // Total fine, parsed only when present.
                                                int ticketTotalFINE_INT = Integer.parseInt(object.optString("ticketTotalFine"));

                                                // Stores the total fine.
                                                finalticket.setTicketTotalFine(ticketTotalFINE_INT);
                                            }

                                            // ticketDateTime
                                            finalticket.setTicketDateTime(object.optString("ticketDateTime"));

                                            // ticketFine
                                            if(object.optString("ticketFine").length()!=0){

                                                // Base fine, parsed only when present.
                                                int ticketFine_INT = Integer.parseInt(object.optString("ticketFine"));

                                                // Stores the base fine.
                                                finalticket.setTicketFine(ticketFine_INT);
                                            }

                                            // isPayableDescE
                                            finalticket.setIsPayableDescE(object.optString("isPayableDescE"));

                                            // plateNo
                                            if(object.optString("plateNo").length()!=0){

                                                // Plate number, parsed only when present.
                                                int plateNo_INT = Integer.parseInt(object.optString("plateNo"));

                                                // Stores the plate number.
                                                finalticket.setPlateNo(plateNo_INT);
                                            }

                                            // plateColorDescE
                                            finalticket.setPlateColorDescE(object.optString("plateColorDescE"));

                                            // Appends the entry to the list.
                                            arrayList.add(finalticket);
                                        }

                                    }

                                }


                            }
                            // Totals are written only after all ticket parsing finished without an
                            // exception, so a failed parse leaves the previous values in fineItem.
                            fineItem.setTotalBlackPoints(totalBlackPointsInInt);

                            // Stores the parsed total fine, or -1 when totalFine was empty or
                            // missing.
                            fineItem.setTotalFine(totalFine);

                            // Replaces the ticket list with this response's list, which may be
                            // empty, for example when no ticket collection was found.
                            fineItem.setTicketsList(arrayList);

                            // Success is reported even when the ticket list is empty; callers tell
                            // "no fines" apart by the list size and the -1 totals.
                            _CheckFines_delegate.On_CheckFines_Success();


                        }

                    }

                }
            }

        } catch (JSONException e) {
            // Covers malformed response text as well as JSON lookup failures during mapping.
            e.printStackTrace();
            // Parse errors reach the delegate as an empty-message failure, the same as a missing
            // wrapper level.
            _CheckFines_delegate.On_CheckFines_Failler("");
        }
    }


}
