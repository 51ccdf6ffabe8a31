/*
 * Fetches reference lookup tables from server adapter procedures and turns each JSON response into
 * a list of item objects. These tables include plate codes, emirates, plate categories and sizes,
 * reservation periods, fine sources, address departments, license sources, export countries,
 * possession certificates, bus data, nationalities and FedEx locations. Each public list getter
 * calls a private request method, which builds the request body, configures the shared
 * WLCallProcedure and sets a pending flag. The getter then returns the list field. When the call
 * layer reports back through OnSuccess, the first true flag picks the parser, items are appended
 * to that same list, and either fineDelegate or viewDelegate is notified. Callers must register
 * the delegate their lookup reports to before its response arrives.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.AddressDepartmentItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.BusDetailsItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.DriverLicenseSourceItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ExportCountryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FedexLocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineSourceItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NationalityDetailsItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NominalGroupPlateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateSizeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PossessionCertificateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ReservationPeriodItem;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConnectionDelegate so that the WLCallProcedure built in the constructor can hand
 * results back through OnSuccess and OnFailure. Each request reuses that one call object, and the
 * boolean flags are the only record of which lookup a response belongs to.
 */
public class LookupsModel implements ConnectionDelegate {

    /**
     * Notified with onSuccess by the branches for plate categories by purchasing type, nominal
     * group plates, plate sizes, reservation periods, address departments, export countries,
     * possession certificates, bus data and nationalities. The constructor does not set it, so
     * setViewDelegate has to be called first; calling onSuccess on a null field throws
     * NullPointerException out of OnSuccess.
     */
    private ViewDelegate viewDelegate;
    /**
     * Receives onFineNumberSucces or onFineNumberFailure from the plate code, emirate, plate
     * category, fine source, license source and FedEx branches, and is the only delegate OnFailure
     * reports to. It is set only through setFineDelegate.
     */
    private FineNumberDelegate fineDelegate;
    /**
     * One call object shared by every lookup. Each request method overwrites its adapter name,
     * procedure name and input parameters, so the settings left on it are those of the most recent
     * request.
     */
    private WLCallProcedure wlCallProcedure;
    /**
     * Holds the raw payload of the latest OnSuccess, after CleanRes.cleanRespone in the branches
     * that apply it. getResponse exposes it, and setResponse can overwrite it, although OnSuccess
     * reassigns it before reading.
     */
    private String response;
    /**
     * Each list below is the object its getter returns and the one OnSuccess appends to. Nothing
     * in this class clears them, so a second successful fetch of the same lookup adds its entries
     * after the first set.
     */
    private ArrayList<PlateCodeItem> plateCodeList = new ArrayList<>();
    private ArrayList<EmirateItem> emiratesList = new ArrayList<>();
    private ArrayList<PlateCategoryItem> plateCategoriesList = new ArrayList<>();
    private ArrayList<PlateCategoryItem> plateCategoryByPurchasingTypeList = new ArrayList<>();
    private ArrayList<NominalGroupPlateItem> nominalGroupPlatesList = new ArrayList<>();
    private ArrayList<PlateSizeItem> plateSizesList = new ArrayList<>();
    private ArrayList<ReservationPeriodItem> reservationPeriodsList = new ArrayList<>();
    private ArrayList<FineSourceItem> fineSourceList = new ArrayList<>();
    private ArrayList<AddressDepartmentItem> addressDepartmentList = new ArrayList<>();
    private ArrayList<DriverLicenseSourceItem> licenseSourcesList = new ArrayList<>();
    private ArrayList<ExportCountryItem> exportCountriesList = new ArrayList<>();
    private ArrayList<PossessionCertificateItem> posCertificatesList = new ArrayList<>();
    private ArrayList<BusDetailsItem> busStationsList = new ArrayList<>();
    private ArrayList<BusDetailsItem> busSideNumbersList = new ArrayList<>();
    private ArrayList<BusDetailsItem> busRoutesList = new ArrayList<>();
    private ArrayList<NationalityDetailsItem> nationalityDetailsList = new ArrayList<>();
    private ArrayList<FedexLocationItem> fedexLocationList = new ArrayList<>();
    // Flags marking which lookup request is pending, so OnSuccess knows how to parse the response
    private boolean plateCodes=false,emirates=false,plateCategories=false;
    /**
     * OnSuccess tests these flags in a fixed order, from plateCodes through fedexLoc, and handles
     * only the first one that is true. If two are true at once, the earlier one decides how the
     * next response is parsed.
     */
    private boolean plateCategoriesByPurchasingType = false,nominalGroupPlate=false;
    private boolean plateSize = false,reservationPeriods=false,fineSource=false;
    private boolean addressDep = false,licenseSource=false,exportCountries=false,posCer=false;
    private boolean busStations = false,busSideNums=false,busRoutes=false,natDetails=false,fedexLoc=false;

    /**
     * Registers this model as the connection delegate right away, so every procedure called
     * through wlCallProcedure reports back to OnSuccess or OnFailure here. The Context is passed
     * only to the WLCallProcedure constructor.
     */
    public LookupsModel(Context c) {
        wlCallProcedure = new WLCallProcedure(c);
        wlCallProcedure.setConnectionDelegate(this);
    }

    /**
     * Asks newMaintenanceService for the table named FedexLocations, wrapped as
     * {"new:getTableData": {"RequestName": "FedexLocations"}} and passed as the single input
     * parameter. The fedexLoc flag is set only if callProcedure returns without throwing.
     */
    private void getFedexLocations() {
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        try {

            JSONObject requestName = new JSONObject();
            requestName.put("RequestName", "FedexLocations");


            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
            // The flag is inside the try, so an exception from building the JSON or from
            // callProcedure leaves it false and the response would not be routed to the FedEx
            // branch.
            fedexLoc=true;

        } catch (Exception m) {
            m.printStackTrace();
        }
    }

    /**
     * Reads entry i of the FedEx array into a new item. If a key is missing, getString throws
     * JSONException; the catch logs it and returns the item with only the fields set before the
     * failure. For example, with no "DescriptionEn" key, EmiCode and DescriptionAr are filled
     * while DescriptionEn and Id stay unset.
     */
    public FedexLocationItem parseFedexLoc(int i, JSONArray fedexLocs) {
        FedexLocationItem temp = new FedexLocationItem();
        try {
            JSONObject obj = fedexLocs.getJSONObject(i);
            temp.setEmiCode(obj.getString("EmiCode"));
            temp.setDescriptionAr(obj.getString("DescriptionAr"));
            temp.setDescriptionEn(obj.getString("DescriptionEn"));
            temp.setId(obj.getString("Id"));
        } catch (JSONException e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Requests the emirate list from FFULookupInfoService with language "en" and lookupType "2".
     * The body nests two levels: ae:fFULookupInfo wraps ae:getFFULookupInfoRequest, which holds
     * the two fields. The emirates flag is set after callProcedure returns.
     */
    private void getEmirates() {
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "FFULookupInfoService";
        System.out.println("Lookups : drivers_and_vehicles_lookupsAdapter , FFULookupInfoService ");
        try {
            JSONObject request = new JSONObject();

            request.put("ae:language", "en");
            request.put("ae:lookupType", "2");
            JSONObject info = new JSONObject();
            info.put("ae:getFFULookupInfoRequest", request);

            JSONObject data = new JSONObject();

            data.put("ae:fFULookupInfo", info);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
            emirates = true;
        } catch (Exception m) {
            m.printStackTrace();
        }
    }

    /**
     * Copies descriptionE, code, attribute1 and descriptionA from entry i, in that order. A
     * JSONException stops at the first missing key, and the partly filled item is still returned
     * and added by OnSuccess.
     */
    private EmirateItem parseEmirates(int i, JSONArray emirates) {
        EmirateItem temp = new EmirateItem();
        try {
            JSONObject obj = emirates.getJSONObject(i);
            temp.setDescriptionE(obj.getString("descriptionE"));
            temp.setCode(obj.getString("code"));
            temp.setAttribute1(obj.getString("attribute1"));
            temp.setDescriptionA(obj.getString("descriptionA"));
        } catch (JSONException e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Public, unlike most request methods, so it can be called without going through
     * getPlateCodeList. It sends the same getTableData envelope as the other table requests, with
     * RequestName "PlateCodes". The empty catch swallows any failure, and in that case plateCodes
     * stays false.
     */
    public void getPlateCodes() {
        System.out.println("lookups , drivers_and_vehicles_lookupsAdapter : newMaintenanceService ");
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        try {

            JSONObject requestName = new JSONObject();
            requestName.put("RequestName", "PlateCodes");


            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
            plateCodes=true;

        } catch(Exception m){

        }
    }

    /**
     * Maps the eight PlateCode fields of entry i. Every value is read with getString, so numeric
     * JSON values arrive as their string form. A missing key stops the copy there and returns the
     * partial item.
     */
    public PlateCodeItem parsePlateCodes(int i, JSONArray plateCodes){
        PlateCodeItem temp = new PlateCodeItem();
        try {
            JSONObject obj = plateCodes.getJSONObject(i);
            temp.setCfiPlateCode(obj.getString("CFIPlateCode"));
            temp.setDescriptionE(obj.getString("DescriptionE"));
            temp.setPlateCategoryCfiCode(obj.getString("PlateCategoryCfiCode"));
            temp.setPrivatePlateCode(obj.getString("PrivatePlateCode"));
            temp.setPlcCode(obj.getString("PlcCode"));
            temp.setPlcEmiCode(obj.getString("PlcEmiCode"));
            temp.setCode(obj.getString("Code"));
            temp.setDescriptionA(obj.getString("DescriptionA"));
        }catch (JSONException e){
            Log.i("PARSING:","ERROR!");
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Same getTableData request as getPlateCodes, with RequestName "PlateCategories". The response
     * is read from getTableDataReturn2 in OnSuccess. The flag is set only after a successful
     * callProcedure.
     */
    private void getPlateCategories() {
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        System.out.println("Lookups : drivers_and_vehicles_lookupsAdapter , newMaintenanceService ");
        JSONObject requestName = new JSONObject();
        try {

            requestName.put("RequestName", "PlateCategories");


            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
            plateCategories = true;

        } catch (Exception m) {
            m.printStackTrace();
        }
    }

    /**
     * Shared by the plain plate category lookup and the by-purchasing-type lookup, because both
     * responses carry PlateCategory arrays with the same five keys.
     */
    private PlateCategoryItem parsePlateCategory(int i, JSONArray plateCategories) {
        PlateCategoryItem temp = new PlateCategoryItem();
        try {
            JSONObject obj = plateCategories.getJSONObject(i);
            temp.setDescription(obj.getString("Description"));
            temp.setEmiCode(obj.getString("EmiCode"));
            temp.setCFIPlateCategory(obj.getString("CFIPlateCategory"));
            temp.setCode(obj.getString("Code"));
            temp.setDescriptionA(obj.getString("DescriptionA"));
        } catch (JSONException e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }


    /**
     * Builds the PlateCategoriesByPurchasingType table request. The purchasingType value is put
     * next to "new:getTableData" at the top level of the parameter object, not inside the
     * RequestName object. Any exception is swallowed, and this method assigns no flag.
     */
    private void getPlateCategoriesByPurchasingType(String purchasingType) {
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        JSONObject requestName = new JSONObject();
        try {

            requestName.put("RequestName", "PlateCategoriesByPurchasingType");


            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);
            // Stored as a sibling key, so the sent object looks like {"new:getTableData": {...},
            // "purchasingType": purchasingType}.
            data.put("purchasingType", purchasingType);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();

        } catch (Exception m) {

        }
    }


    /**
     * Requests the NominalGroupPlates table through newMaintenanceService. The reply is read from
     * getTableDataReturn9 when the nominalGroupPlate flag is true. This method does not assign
     * that flag, and exceptions are swallowed.
     */
    private void getNominalGroupPlates() {
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        JSONObject requestName = new JSONObject();
        try {

            requestName.put("RequestName", "NominalGroupPlates");


            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();

        } catch (Exception m) {

        }
    }


    /**
     * Copies PlateId, PlateCategory, PlateCode, NominalValue and PlateNo as strings. NominalValue
     * is kept as text, so any numeric use has to parse it later.
     */
    private NominalGroupPlateItem parseNominalGroupPlate(int i, JSONArray nominalGroupPlate) {
        NominalGroupPlateItem temp = new NominalGroupPlateItem();
        try {
            JSONObject obj = nominalGroupPlate.getJSONObject(i);
            temp.setPlateId(obj.getString("PlateId"));
            temp.setPlateCategory(obj.getString("PlateCategory"));
            temp.setPlateCode(obj.getString("PlateCode"));
            temp.setNominalValue(obj.getString("NominalValue"));
            temp.setPlateNo(obj.getString("PlateNo"));
        } catch (JSONException e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }


    /**
     * Requests the PlateSize table. OnSuccess expects it under getTableDataReturn7 with array key
     * PlateSize. This method assigns no flag, and exceptions are swallowed.
     */
    private void getPlateSizes() {
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        JSONObject requestName = new JSONObject();
        try {

            requestName.put("RequestName", "PlateSize");
            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();

        } catch (Exception m) {

        }
    }

    /**
     * Reads the lower-case keys descriptionEn, descriptionAr, lowValue, highValue and key, which
     * are the same keys parseResPeriod reads. lowValue and highValue stay strings.
     */
    private PlateSizeItem parsePlateSize(int i, JSONArray plateSizes) {
        PlateSizeItem temp = new PlateSizeItem();
        try {
            JSONObject obj = plateSizes.getJSONObject(i);
            temp.setDescriptionEn(obj.getString("descriptionEn"));
            temp.setDescriptionAr(obj.getString("descriptionAr"));
            temp.setLowValue(obj.getString("lowValue"));
            temp.setHighValue(obj.getString("highValue"));
            temp.setKey(obj.getString("key"));
        } catch (JSONException e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Requests the ReservationPeriod table. OnSuccess reads it from getTableDataReturn6. This
     * method assigns no flag, and failures are swallowed.
     */
    private void getReservationPeriods(){
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        JSONObject requestName = new JSONObject();
        try {

            requestName.put("RequestName", "ReservationPeriod");


            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();

        } catch (Exception m) {

        }
    }

    /**
     * Field-for-field the same mapping as parsePlateSize, but it fills a ReservationPeriodItem.
     */
    private ReservationPeriodItem parseResPeriod(int i, JSONArray reservationPeriods){
        ReservationPeriodItem temp = new ReservationPeriodItem();
        try {
            JSONObject obj = reservationPeriods.getJSONObject(i);
            temp.setDescriptionEn(obj.getString("descriptionEn"));
            temp.setDescriptionAr(obj.getString("descriptionAr"));
            temp.setLowValue(obj.getString("lowValue"));
            temp.setHighValue(obj.getString("highValue"));
            temp.setKey(obj.getString("key"));
        } catch (JSONException e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * The fine source list is requested under the table name "Beneficiaries". OnSuccess reads the
     * reply from getTableDataReturn4, array key "Beneficiarie".
     */
    private void getFineSources(){
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        JSONObject requestName = new JSONObject();
        try {

            requestName.put("RequestName", "Beneficiaries");


            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();

        } catch (Exception m) {

        }
        // Placed after the try/catch, so fineSource becomes true even when building or sending the
        // request threw.
        fineSource = true;
    }

    /**
     * Copies the Arabic name, English name and code of one beneficiary. Partial items are returned
     * on a missing key.
     */
    private FineSourceItem parseFineSource(int i, JSONArray fineSources){
            FineSourceItem temp = new FineSourceItem();
            try {
                JSONObject obj = fineSources.getJSONObject(i);
                temp.setBeneficiariesNameA(obj.getString("BeneficiariesNameA"));
                temp.setBeneficiariesNameE(obj.getString("BeneficiariesNameE"));
                temp.setBeneficiariesCode(obj.getString("BeneficiariesCode"));
            } catch (JSONException e) {
                Log.i("PARSING:", "ERROR!");
                e.printStackTrace();
            }
            return temp;
        }

    /**
     * Requests the table named "AddresseDepartment", spelled as the server expects. The same
     * spelling is used as the array key under getTableDataReturn8 in OnSuccess. No flag is
     * assigned here.
     */
    private void getAddressDepartments(){
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "newMaintenanceService";
        JSONObject requestName = new JSONObject();
        try {

            requestName.put("RequestName", "AddresseDepartment");


            JSONObject data = new JSONObject();

            data.put("new:getTableData", requestName);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();

        } catch (Exception m) {

        }
    }

    /**
     * Catches Exception rather than only JSONException, because the date parse can throw
     * ParseException. When StatusDate does not match the pattern, CenterId and NameE are already
     * set but every field from StatusDate onward stays unset.
     */
    private AddressDepartmentItem parseAddressDepartments(int i, JSONArray addressDeps){
        AddressDepartmentItem temp = new AddressDepartmentItem();
        try {
            JSONObject obj = addressDeps.getJSONObject(i);
            temp.setCenterId(obj.getString("CenterId"));
            temp.setNameE(obj.getString("NameE"));
            // The pattern expects an English-style text form: abbreviated weekday, abbreviated
            // month, day of month, 24-hour time, the literal text GST and a four-digit year, each
            // separated by one space. SimpleDateFormat is built with the default locale, so
            // weekday and month names are matched in that locale.
            String dateFormat="EEE MMM d HH:mm:ss 'GST' yyyy";
            Date date = new SimpleDateFormat(dateFormat).parse(obj.getString("StatusDate"));
            temp.setStatusDate(date);
            temp.setRequireLocal(obj.getString("RequireLocal"));
            temp.setTitleE(obj.getString("TitleE"));
            temp.setVHLAuthority(obj.getString("VHLAuthority"));
            temp.setCode(obj.getString("Code"));
            temp.setNameA(obj.getString("NameA"));
            temp.setCMLAuthority(obj.getString("CMLAuthority"));
            temp.setTitleA(obj.getString("TitleA"));
            temp.setStatus(obj.getString("Status"));
            temp.setDRLAuthority(obj.getString("DRLAuthority"));
            temp.setEMICode(obj.getString("EMICode"));
            temp.setDEDCode(obj.getString("DEDCode"));
            temp.setId(obj.getString("Id"));
            // The JSON keys are "FAX" and "PO.Box", with the dot being part of the key name.
            temp.setFax(obj.getString("FAX"));
            temp.setPOBox(obj.getString("PO.Box"));
        }catch (Exception e){
            Log.i("PARSING:","ERROR!");
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Calls exportCertificateService rather than the table service. The body holds only the
     * ae:getDriverLicenseSources element. The licenseSource flag is set after callProcedure
     * returns, and failures are swallowed.
     */
    private void getLicenseSources() {
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "exportCertificateService";
        JSONObject data = new JSONObject();
        try {
            data.put("ae:getDriverLicenseSources", "");

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
            licenseSource=true;
        } catch (Exception m) {
        }
    }

    /**
     * licenseSourceType is converted with Integer.parseInt. A value such as "3" becomes 3, while a
     * non-numeric value throws NumberFormatException, which the broad catch logs, leaving the type
     * unset after the three name and code fields.
     */
    private DriverLicenseSourceItem parseLicenseSource(int i, JSONArray licenseSources) {
        DriverLicenseSourceItem temp = new DriverLicenseSourceItem();
        try {
            JSONObject obj = licenseSources.getJSONObject(i);
            temp.setLicenseSourceCode(obj.getString("licenseSourceCode"));
            temp.setLicenseSourceNameAr(obj.getString("licenseSourceNameAr"));
            temp.setLicenseSourceNameEn(obj.getString("licenseSourceNameEn"));
            temp.setLicenseSourceType(Integer.parseInt(obj.getString("licenseSourceType")));
        } catch (Exception e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }


    /**
     * Same service as the license sources, with the ae:getExportCountries element. The reply is
     * parsed from getExportCountriesResponse when exportCountries is true. This method does not
     * assign that flag.
     */
    private void getExportCountries(){
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "exportCertificateService";
        JSONObject data = new JSONObject();
        try {
            data.put("ae:getExportCountries", "");

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
        } catch (Exception m) {
        }
    }

    /**
     * countryId is parsed to int first. If it is not numeric, the exception skips both country
     * names, and the returned item carries no data.
     */
    private ExportCountryItem parseExportCountry(int i, JSONArray exportCountries){
        ExportCountryItem temp = new ExportCountryItem();
        try {
            JSONObject obj = exportCountries.getJSONObject(i);
            temp.setCountryId(Integer.parseInt(obj.getString("countryId")));
            temp.setCountryNameAr(obj.getString("countryNameAr"));
            temp.setCountryNameEn(obj.getString("countryNameEn"));
        } catch (Exception e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }


    /**
     * Sends the traffic file number as urn:trafficNo inside
     * urn:getValidPossessionCertificatesByTrafficNo to vehiclePossessionCertificateService. No
     * flag is assigned here, and failures are swallowed.
     */
    private void getPossessionCertificates(String trafficFileNo) {
        String ADAPTERNAME = "drivers_and_vehicles_lookupsAdapter";
        String PROCEDURENAME = "vehiclePossessionCertificateService";
        JSONObject data = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("urn:trafficNo", trafficFileNo);

            data.put("urn:getValidPossessionCertificatesByTrafficNo", request);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
        } catch (Exception m) {
        }
    }

    /**
     * Takes one certificate object, not an array index. The identifier and number fields go
     * through Double.parseDouble, so "1024" is stored as 1024.0. The category code, sales count,
     * transaction type and plate code id go through Integer.parseInt. The first value that fails
     * to parse, or the first missing key, ends the copy, and the fields after it stay unset.
     */
    private PossessionCertificateItem parsePossessionCertificate(JSONObject obj){
        PossessionCertificateItem temp = new PossessionCertificateItem();
        try {
            temp.setBookletId(Double.parseDouble(obj.getString("bookletId")));
            temp.setPlateId(Double.parseDouble(obj.getString("plateId")));
            temp.setPlateCategoryDescEn(obj.getString("plateCategoryDescEn"));
            temp.setVehicleId(Double.parseDouble(obj.getString("vehicleId")));
            temp.setPlateCategoryDescAr(obj.getString("plateCategoryDescAr"));
            temp.setCertificateReferenceNumber(Double.parseDouble(obj.getString("certificateReferenceNumber")));
            temp.setPlateCategoryCFICode(obj.getString("plateCategoryCFICode"));
            temp.setPlateCategoryCode(Integer.parseInt(obj.getString("plateCategoryCode")));
            temp.setNumOfSales(Integer.parseInt(obj.getString("numOfSales")));
            temp.setPlateCodeCFICode(obj.getString("plateCodeCFICode"));
            temp.setTransactionType(Integer.parseInt(obj.getString("transactionType")));
            temp.setCertificateTransactionId(Double.parseDouble(obj.getString("certificateTransactionId")));
            temp.setChassisNo(obj.getString("chassisNo"));
            temp.setPlateCodeDescAr(obj.getString("plateCodeDescAr"));
            temp.setPlateCodeDescEn(obj.getString("plateCodeDescEn"));
            temp.setPlateCodeId(Integer.parseInt(obj.getString("plateCodeId")));
            temp.setPlateNo(Double.parseDouble(obj.getString("plateNo")));

        } catch (Exception e) {
            Log.i("PARSING:", "ERROR!");
            e.printStackTrace();
        }
        return temp;
    }


    /**
     * Uses the public_transportation_lookups adapter. It sends xs:Find with entity name
     * new_busstation, and the reply comes back under FindResponse/FindResult rather than a SOAP
     * Envelope. No flag is assigned here.
     */
    private void getBusStations(){
        String ADAPTERNAME = "public_transportation_lookups";
        String PROCEDURENAME = "lookupService";
        JSONObject data = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("xs:entityname", "new_busstation");

            data.put("xs:Find", request);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
        } catch (Exception m) {
        }
    }

    /**
     * Reads DescriptionAr, DescriptionEn and ValueCode. It is used for bus stations, bus side
     * numbers and bus routes alike, since all three replies share these keys. ValueCode stays a
     * string here, unlike in parseNationalityDetail.
     */
    private BusDetailsItem parseBusStation(int i, JSONArray busStations ){
        BusDetailsItem temp = new BusDetailsItem();
        try{
            JSONObject obj = busStations.getJSONObject(i);
            temp.setDescriptionAr(obj.getString("DescriptionAr"));
            temp.setDescriptionEn(obj.getString("DescriptionEn"));
            temp.setValueCode(obj.getString("ValueCode"));
        }catch(Exception e){
            Log.i("PARSING:","ERROR!");
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Same Find request as getBusStations, with entity new_busroutelist. The reply is parsed with
     * parseBusStation into busRoutesList when busRoutes is true.
     */
    private void getBusRoutes(){
        String ADAPTERNAME = "public_transportation_lookups";
        String PROCEDURENAME = "lookupService";
        JSONObject data = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("xs:entityname", "new_busroutelist");

            data.put("xs:Find", request);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
        } catch (Exception m) {
        }
    }

    /**
     * Same Find request, with entity new_busfleet. OnSuccess fills busSideNumbersList from it when
     * busSideNums is true.
     */
    private void getBusSideNumber(){
        String ADAPTERNAME = "public_transportation_lookups";
        String PROCEDURENAME = "lookupService";
        JSONObject data = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("xs:entityname", "new_busfleet");

            data.put("xs:Find", request);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
        } catch (Exception m) {
        }
    }


    /**
     * Calls optionsSetService instead of lookupService. It asks for the new_nationality attribute
     * of the contact entity, and the reply array is expected under OptionSetResponse.
     */
    private void getNationalityDetails(){
        String ADAPTERNAME = "public_transportation_lookups";
        String PROCEDURENAME = "optionsSetService";
        JSONObject data = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("xs:entityname", "contact");
            request.put("xs:attributename","new_nationality");
            data.put("xs:Find", request);

            Object[] params = new Object[1];
            params[0] = data;

            wlCallProcedure.setAdapterName(ADAPTERNAME);
            wlCallProcedure.setProcedureName(PROCEDURENAME);
            wlCallProcedure.setInputParams(params);
            wlCallProcedure.callProcedure();
        } catch (Exception m) {
        }
    }

    /**
     * Same keys as parseBusStation, but ValueCode is converted with Integer.parseInt, so "15"
     * becomes 15. A non-numeric code is caught and leaves the value unset.
     */
    private NationalityDetailsItem parseNationalityDetail(int i, JSONArray natDetails){
        NationalityDetailsItem temp = new NationalityDetailsItem();
        try{
            JSONObject obj = natDetails.getJSONObject(i);
            temp.setDescriptionAr(obj.getString("DescriptionAr"));
            temp.setDescriptionEn(obj.getString("DescriptionEn"));
            temp.setValueCode(Integer.parseInt(obj.getString("ValueCode")));
        }catch(Exception e){
            Log.i("PARSING:","ERROR!");
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Reads the payload from the static MyInvokeListener.successResponse instead of a parameter,
     * so it relies on that field holding the reply to the request now marked pending. Only the
     * branch of the first true flag runs. If no flag is true, the method does nothing and no
     * delegate is told.
     */
    @Override
    public void OnSuccess() throws JSONException {
        // Plate codes are parsed without CleanRes.cleanRespone, directly under
        // Envelope/Body/getTableDataReturn3/PlateCode.
        if(plateCodes){
            response = MyInvokeListener.successResponse;
            try {
                JSONArray plateCodes = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                // When Body lacks getTableDataReturn3, nothing is appended but onFineNumberSucces
                // is still called. A missing Envelope or Body makes getJSONObject throw, and that
                // goes to the failure callback instead.
                if (fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn3")) {
                    plateCodes = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn3").getJSONArray("PlateCode");
                    System.out.print(plateCodes.toString()+"\n");
                    for (int i = 0; i < plateCodes.length(); i++) {
                        plateCodeList.add(parsePlateCodes(i,plateCodes));
                    }
                    Log.d("CODE LIST:",""+plateCodeList.size()+plateCodeList);
                }
                fineDelegate.onFineNumberSucces();
            }catch(Exception e){
                System.out.print("plate codes ERROR\n");
                fineDelegate.onFineNumberFailure();
            }
            plateCodes = false;
        }
        else if(emirates){
            response = MyInvokeListener.successResponse;
            // The raw reply is passed through CleanRes.cleanRespone before parsing, and the
            // cleaned text is what getResponse will then return.
            response = CleanRes.cleanRespone(response);
            try {
                JSONArray emirates = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                // The emirate array sits three levels under Body: getReleaseMortgageResult, then
                // FFULookupInfoResult, then lookupInfo. Only the presence of the first of these
                // levels is checked before descending.
                if (fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getReleaseMortgageResult")) {
                    emirates = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getReleaseMortgageResult").getJSONObject("FFULookupInfoResult").getJSONArray("lookupInfo");
                    System.out.print(emirates.toString()+"\n");
                    for (int i = 0; i < emirates.length(); i++) {
                        emiratesList.add(parseEmirates(i,emirates));
                    }
                }
                fineDelegate.onFineNumberSucces();
            }catch(JSONException e){
                System.out.print("emirates ERROR\n");
                fineDelegate.onFineNumberFailure();
                e.printStackTrace();
            }
            emirates = false;
        }
        else if(plateCategories){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try {
                JSONArray plateCategories = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                // Categories come from getTableDataReturn2. As in the emirate branch, an absent
                // key still ends in onFineNumberSucces with an unchanged list.
                if (fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn2")) {
                    plateCategories = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn2").getJSONArray("PlateCategory");
                    System.out.print(plateCategories.toString()+"\n");
                    for (int i = 0; i < plateCategories.length(); i++) {
                        plateCategoriesList.add(parsePlateCategory(i,plateCategories));
                    }
                    Log.d("CATEGORIES LIST:",""+plateCategoriesList.size()+plateCategoriesList);
                }
                fineDelegate.onFineNumberSucces();
            }catch(JSONException e){
                System.out.print("plate categories ERROR\n");
                e.printStackTrace();
                fineDelegate.onFineNumberFailure();
            }
            plateCategories=false;
        }
        else if(plateCategoriesByPurchasingType){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try {
                JSONArray plateCategoriesByPurchasingType = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if (fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn13")) {
                    // The array key is PlateCategory, as in the plain category reply, which is why
                    // parsePlateCategory can be reused here.
                    plateCategoriesByPurchasingType = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn13").getJSONArray("PlateCategory");
                    System.out.print(plateCategoriesByPurchasingType.toString()+"\n");
                    for (int i = 0; i < plateCategoriesByPurchasingType.length(); i++) {
                        plateCategoryByPurchasingTypeList.add(parsePlateCategory(i,plateCategoriesByPurchasingType));
                    }
                    Log.d("CATEGORIES LIST:",""+plateCategoryByPurchasingTypeList.size()+plateCategoryByPurchasingTypeList);
                }
            }catch(JSONException e){
                System.out.print("plate categories by purchasing type ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(nominalGroupPlate){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try{
                JSONArray nominalGroupPlates = null;
                System.out.print("try\n");

                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn9")){
                    nominalGroupPlates = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn9").getJSONArray("NominalGroupPlates");
                    System.out.print(nominalGroupPlates.toString()+"\n");
                    for (int i = 0 ; i<nominalGroupPlates.length();++i){
                        nominalGroupPlatesList.add(parseNominalGroupPlate(i,nominalGroupPlates));
                    }
                    Log.d("Nominal Group LIST:",""+nominalGroupPlatesList.size()+nominalGroupPlatesList);
                }
            }catch(JSONException e) {
                System.out.print("nominal group plates ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(plateSize){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try{
                JSONArray plateSizes = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn7")){
                    plateSizes = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn7").getJSONArray("PlateSize");
                    System.out.print(plateSizes.toString()+"\n");
                    for (int i = 0 ; i<plateSizes.length();++i){
                        plateSizesList.add(parsePlateSize(i,plateSizes));
                    }
                    Log.d("Plate Size LIST:",""+plateSizesList.size()+plateSizesList);
                }
            }catch(JSONException e){
                System.out.print("Plate Size ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(reservationPeriods){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try{
                JSONArray resPeriods = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn6")){
                    resPeriods = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn6").getJSONArray("ReservationPeriod");
                    System.out.print(resPeriods.toString()+"\n");
                    for (int i = 0 ; i<resPeriods.length();++i){
                        reservationPeriodsList.add(parseResPeriod(i,resPeriods));
                    }
                    Log.d("Res Period LIST:",""+reservationPeriodsList.size()+reservationPeriodsList);
                }
            }catch(JSONException e){
                System.out.print("RES PERIOD ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(fineSource){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try{
                JSONArray fineSources = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn4")){
                    fineSources = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn4").getJSONArray("Beneficiarie");
                    System.out.print(fineSources.toString()+"\n");
                    for (int i = 0 ; i<fineSources.length();++i){
                        fineSourceList.add(parseFineSource(i,fineSources));
                    }
                    Log.d("Fine Source LIST:",""+fineSourceList.size()+fineSourceList);
                }
                fineDelegate.onFineNumberSucces();
            }catch(JSONException e){
                System.out.print("Fine Source ERROR\n");
                fineDelegate.onFineNumberFailure();
                e.printStackTrace();
            }
            fineSource=false;
        }
        else if(addressDep){
            response = MyInvokeListener.successResponse;
            Log.i("Response",response);
            try{
                JSONArray addressDeps = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn8")){
                    addressDeps = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn8").getJSONArray("AddresseDepartment");
                    System.out.print(addressDeps.toString()+"\n");
                    for(int i=0;i<addressDeps.length();++i){
                        addressDepartmentList.add(parseAddressDepartments(i,addressDeps));
                    }
                    Log.d("Address Dep LIST:",""+addressDepartmentList.size()+addressDepartmentList);
                }
            }catch(JSONException e){
                System.out.print("Address Dep ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(licenseSource){
            response = MyInvokeListener.successResponse;
            Log.i("Response",response);
            try{
                JSONArray licenseSources = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getDriverLicenseSourcesResponse")){
                    licenseSources = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getDriverLicenseSourcesResponse").getJSONObject("driverLicenseSources").getJSONArray("driverLicenseSource");
                    System.out.print(licenseSources.toString()+"\n");
                    for(int i=0;i<licenseSources.length();++i){
                        licenseSourcesList.add(parseLicenseSource(i,licenseSources));
                    }
                    Log.d("License Source LIST:",""+licenseSourcesList.size()+licenseSourcesList);
                }
                fineDelegate.onFineNumberSucces();
            }catch(JSONException e){
                System.out.print("License Source ERROR\n");
                e.printStackTrace();
                fineDelegate.onFineNumberFailure();
            }
            licenseSource=false;
        }
        else if(exportCountries){
            response = MyInvokeListener.successResponse;
            Log.i("Response",response);
            try{
                JSONArray exportCountries = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getExportCountriesResponse")){
                    exportCountries = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getExportCountriesResponse").getJSONObject("exportCountriesInfo").getJSONArray("exportCountryInfo");
                    System.out.print(exportCountries.toString()+"\n");
                    for(int i=0;i<exportCountries.length();++i){
                        exportCountriesList.add(parseExportCountry(i,exportCountries));
                    }
                    Log.d("Exp Cou LIST:",""+exportCountriesList.size());
                }
            }catch(JSONException e){
                System.out.print("Exp Cou ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(posCer){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try{
                JSONObject posCer = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getValidPossessionCertificatesByTrafficNoReturn")){
                    posCer = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getValidPossessionCertificatesByTrafficNoReturn").getJSONObject("certificates").getJSONObject("certificate");
                    System.out.print(posCer.toString()+"\n");
                    posCertificatesList.add(parsePossessionCertificate(posCer));
                }
            }catch(JSONException e){
                System.out.print("Pos Cer ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(busStations){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try{
                JSONArray busStations = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("FindResponse").getJSONObject("FindResult").has("LookupResponse")){
                    busStations = fullResponse.getJSONObject("FindResponse").getJSONObject("FindResult").getJSONArray("LookupResponse");
                    System.out.print(busStations.toString()+"\n");
                    for(int i=0;i<busStations.length();++i){
                        busStationsList.add(parseBusStation(i,busStations));
                    }
                    Log.i("bus stations list: ",""+busStationsList.size());
                }
            }catch(JSONException e){
                System.out.print("BUS STATION ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(busSideNums){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try{
                JSONArray busSideNums = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("FindResponse").getJSONObject("FindResult").has("LookupResponse")){
                    busSideNums = fullResponse.getJSONObject("FindResponse").getJSONObject("FindResult").getJSONArray("LookupResponse");
                    System.out.print(busSideNums.toString()+"\n");
                    for(int i=0;i<busSideNums.length();++i){
                        busSideNumbersList.add(parseBusStation(i,busSideNums));
                    }
                    Log.i("bus side numbers list: ",""+busSideNumbersList.size());
                }
            }catch(JSONException e){
                System.out.print("bus side nums ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(busRoutes){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            Log.i("Response",response);
            try{
                JSONArray busRoutes = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("FindResponse").getJSONObject("FindResult").has("LookupResponse")){
                    busRoutes = fullResponse.getJSONObject("FindResponse").getJSONObject("FindResult").getJSONArray("LookupResponse");
                    System.out.print(busRoutes.toString()+"\n");
                    for(int i=0;i<busRoutes.length();++i){
                        busRoutesList.add(parseBusStation(i,busRoutes));
                    }
                    Log.i("bus routes list: ",""+busRoutesList.size());
                }
            }catch(JSONException e){
                System.out.print("bus routes ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(natDetails){
            response = MyInvokeListener.successResponse;
            Log.i("Response",response);
            try{
                JSONArray natDetails = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if(fullResponse.getJSONObject("FindResponse").getJSONObject("FindResult").has("OptionSetResponse")){
                    natDetails = fullResponse.getJSONObject("FindResponse").getJSONObject("FindResult").getJSONArray("OptionSetResponse");
                    System.out.print(natDetails.toString()+"\n");
                    for(int i=0;i<natDetails.length();++i){
                        nationalityDetailsList.add(parseNationalityDetail(i,natDetails));
                    }
                    Log.i("nat det list: ",""+nationalityDetailsList.size());
                }
            }catch(JSONException e){
                System.out.print("nat det ERROR\n");
                e.printStackTrace();
            }
            viewDelegate.onSuccess();
        }
        else if(fedexLoc){
            response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            try {
                JSONArray fedexLocs = null;
                System.out.print("try\n");
                JSONObject fullResponse = new JSONObject(response);
                if (fullResponse.getJSONObject("Envelope").getJSONObject("Body").has("getTableDataReturn11")) {
                    fedexLocs = fullResponse.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn11").getJSONArray("FedexLocation");
                    System.out.print(fedexLocs.toString()+"\n");
                    for (int i = 0; i < fedexLocs.length(); i++) {
                        fedexLocationList.add(parseFedexLoc(i,fedexLocs));
                    }
                    Log.d("FEDEX LIST:",""+fedexLocationList.size()+fedexLocationList);
                }
                fineDelegate.onFineNumberSucces();
            }catch(JSONException e){
                System.out.print("FEDEX ERROR\n");
                fineDelegate.onFineNumberFailure();
                e.printStackTrace();
            }
            fedexLoc = false;
        }

    }

    /**
     * Every failure goes to fineDelegate, including failures of lookups whose success is reported
     * to viewDelegate. No pending flag is changed here, so the flag stays as it was for the next
     * OnSuccess.
     */
    @Override
    public void OnFailure(String s) {
        Log.i("ERROR",s);
        fineDelegate.onFineNumberFailure();
    }

    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Starts a new emirate request and returns the live list at once. Entries from this request
     * appear in it only after OnSuccess has handled the reply, and earlier entries are kept.
     */
    public ArrayList<EmirateItem> getEmiratesList() {
        getEmirates();
        return emiratesList;
    }

    /**
     * Replaces the list OnSuccess appends to. A list obtained earlier from the getter no longer
     * receives new entries after this call.
     */
    public void setEmiratesList(ArrayList<EmirateItem> emiratesList) {
        this.emiratesList = emiratesList;
    }

    /**
     * Each call sends a new PlateCodes request, so calling it twice and getting two successes
     * leaves both result sets in the list.
     */
    public ArrayList<PlateCodeItem> getPlateCodeList() {
        getPlateCodes();
        return plateCodeList;
    }

    public void setPlateCodeList(ArrayList<PlateCodeItem> plateCodeList) {
        this.plateCodeList = plateCodeList;
    }

    public ArrayList<PlateCategoryItem> getPlateCategoriesList() {
        getPlateCategories();
        return plateCategoriesList;
    }

    public void setPlateCategoriesList(ArrayList<PlateCategoryItem> plateCategoriesList) {
        this.plateCategoriesList = plateCategoriesList;
    }

    /**
     * The purchasingType argument is passed unchanged into the request body, and the returned list
     * is shared across all purchasing types.
     */
    public ArrayList<PlateCategoryItem> getPlateCategoryByPurchasingTypeList(String purchasingType) {
        getPlateCategoriesByPurchasingType(purchasingType);
        return plateCategoryByPurchasingTypeList;
    }

    public void setPlateCategoryByPurchasingTypeList(ArrayList<PlateCategoryItem> plateCategoryByPurchasingTypeList) {
        this.plateCategoryByPurchasingTypeList = plateCategoryByPurchasingTypeList;
    }

    /**
     * Triggers the NominalGroupPlates request and returns the list that the nominalGroupPlate
     * branch appends to.
     */
    public ArrayList<NominalGroupPlateItem> getNominalGroupPlatesList() {
        getNominalGroupPlates();
        return nominalGroupPlatesList;
    }

    public void setNominalGroupPlatesList(ArrayList<NominalGroupPlateItem> nominalGroupPlatesList) {
        this.nominalGroupPlatesList = nominalGroupPlatesList;
    }

    /**
     * Triggers the PlateSize request and returns the list that the plateSize branch fills.
     */
    public ArrayList<PlateSizeItem> getPlateSizesList() {
        getPlateSizes();
        return plateSizesList;
    }

    public void setPlateSizesList(ArrayList<PlateSizeItem> plateSizesList) {
        this.plateSizesList = plateSizesList;
    }

    /**
     * Triggers the Beneficiaries request, whose results are appended here and reported through
     * fineDelegate.
     */
    public ArrayList<FineSourceItem> getFineSourceList() {
        getFineSources();
        return fineSourceList;
    }

    public void setFineSourceList(ArrayList<FineSourceItem> fineSourceList) {
        this.fineSourceList = fineSourceList;
    }

    /**
     * Triggers the AddresseDepartment request. The returned list receives its entries in the
     * addressDep branch of OnSuccess.
     */
    public ArrayList<AddressDepartmentItem> getAddressDepartmentList() {
        getAddressDepartments();
        return addressDepartmentList;
    }

    public void setAddressDepartmentList(ArrayList<AddressDepartmentItem> addressDepartmentList) {
        this.addressDepartmentList = addressDepartmentList;
    }

    /**
     * No matching setter exists, so this list can only grow through OnSuccess.
     */
    public ArrayList<DriverLicenseSourceItem> getLicenseSourcesList() {
        getLicenseSources();
        return licenseSourcesList;
    }

    /**
     * Triggers the export country request and returns the list filled by the exportCountries
     * branch.
     */
    public ArrayList<ExportCountryItem> getExportCountriesList() {
        getExportCountries();
        return exportCountriesList;
    }

    public void setExportCountriesList(ArrayList<ExportCountryItem> exportCountriesList) {
        this.exportCountriesList = exportCountriesList;
    }

    /**
     * Each traffic file number adds at most one certificate to the same shared list. Results for
     * different numbers are therefore mixed in one list.
     */
    public ArrayList<PossessionCertificateItem> getPosCertificatesList(String trafficFileNo) {
        getPossessionCertificates(trafficFileNo);
        return posCertificatesList;
    }

    public void setPosCertificatesList(ArrayList<PossessionCertificateItem> posCertificatesList) {
        this.posCertificatesList = posCertificatesList;
    }

    /**
     * Triggers the new_busstation Find request and returns busStationsList.
     */
    public ArrayList<BusDetailsItem> getBusStationsList() {
        getBusStations();
        return busStationsList;
    }

    public void setBusStationsList(ArrayList<BusDetailsItem> busStationsList) {
        this.busStationsList = busStationsList;
    }

    /**
     * Triggers the new_busfleet Find request and returns busSideNumbersList.
     */
    public ArrayList<BusDetailsItem> getBusSideNumbersList() {
        getBusSideNumber();
        return busSideNumbersList;
    }

    public void setBusSideNumbersList(ArrayList<BusDetailsItem> busSideNumbersList) {
        this.busSideNumbersList = busSideNumbersList;
    }

    /**
     * Triggers the new_busroutelist Find request and returns busRoutesList.
     */
    public ArrayList<BusDetailsItem> getBusRoutesList() {
        getBusRoutes();
        return busRoutesList;
    }

    public void setBusRoutesList(ArrayList<BusDetailsItem> busRoutesList) {
        this.busRoutesList = busRoutesList;
    }

    /**
     * Triggers the nationality option-set request and returns the list filled with integer-coded
     * entries.
     */
    public ArrayList<NationalityDetailsItem> getNationalityDetailsList() {
        getNationalityDetails();
        return nationalityDetailsList;
    }

    public void setNationalityDetailsList(ArrayList<NationalityDetailsItem> nationalityDetailsList) {
        this.nationalityDetailsList = nationalityDetailsList;
    }

    /**
     * Needed before plate code, emirate, category, fine source, license source or FedEx replies
     * arrive, and before any OnFailure, since those paths call this delegate directly.
     */
    public void setFineDelegate(FineNumberDelegate fineDelegate) {
        this.fineDelegate = fineDelegate;
    }

    /**
     * Triggers the FedexLocations table request and returns the list that the fedexLoc branch
     * appends to.
     */
    public ArrayList<FedexLocationItem> getFedexLocationList() {
        getFedexLocations();
        return fedexLocationList;
    }

    public void setFedexLocationList(ArrayList<FedexLocationItem> fedexLocationList) {
        this.fedexLocationList = fedexLocationList;
    }
}
