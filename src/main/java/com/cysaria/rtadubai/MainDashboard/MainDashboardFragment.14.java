package com.cysaria.rtadubai.MainDashboard;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.RegisteredCardsModel;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.backend.Model.ViewSalikBalanceModel;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MainDashboardFragment extends Fragment implements View.OnClickListener,
        NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,
        GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets,
        DrivingLicenseInfoService.DrivingLicenseInfoDelegate,FineNumberDelegate,
        FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate ,FragmentSelected ,
        endanimation , PayForParkingModel.GetBalance_delegate ,PayForParkingDelegate  , CallbackItemTouch {

    public  static boolean  vehicel_guest_finish = false;
    public  static boolean  license_guest_finish = false;
    public  static boolean  Salik_Finish = false;
    public  static boolean  refresh_Failure = false;
    static FineModel fineModel ;
    static FineItem fineItem = new FineItem ();
    private User user;
    private VehicleRegisterationModel userVehicles;

    private ViewSalikBalanceModel ViewSalikModel;
    private RegisteredCardsModel cardsModel;
    private ArrayList<RefreshEntity> _allRefreshEntities ;
    boolean guest_refresh = true ;
    private int cards = 0 , total_cards = 0 ;
    private int plate_num = 0 , total_plate_number = 0 ;
    private ArrayList<Temp_cash> temp_cashs = new ArrayList<>();
    class Temp_cash {
        String plateno , platecodeid  , emi ;

        public Temp_cash (String plateno, String emi , String platecodeid) {
            this.plateno = plateno;
            this.emi = emi;
            this.platecodeid = platecodeid ;
        }

        public String getPlateno() {
            return plateno;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public String getEmi() {
            return emi;
        }

        public void setEmi(String emi) {
            this.emi = emi;
        }
        public String getPlatecodeid() {
            return platecodeid;
        }

        public void setPlatecodeid(String platecodeid) {
            this.platecodeid = platecodeid;
        }

    }
    /**
     * Starts a guest refresh for a single dashboard tile, using only data cached on the device.
     * wantedSection is the tile's on-screen position. The refresh runs only when the fragment is
     * attached and Dashboard1 is the top activity of the first task returned by
     * ActivityManager.getRunningTasks; otherwise nothing is sent and no flags change.
     */
    public void Send_Guest_Request_forTile(int wantedSection) {
        String lang = RTA.getSharePrefrenceLocale(RTA.getContext());
        // map the tile position to a TileId, mirrored for Arabic
        int selected_section = 0 ;
        if (lang.equalsIgnoreCase("ar")){
            // Arabic layouts mirror the tile order, so position is read from the other end. For
            // example, wantedSection 1 gives 7 - 1 - 2 = 4 in Arabic, and 1 + 2 = 3 in any other
            // locale. The result is compared against TileId constants below.
            selected_section = 7 - wantedSection  - 2  ;
        }else{
            selected_section = wantedSection + 2 ;
        }
        System.out.println("MainDashboardFragment.Send_Guest_Request_forTile , trigger the reload request ...");
            _allRefreshEntities = new ArrayList<>();
            if (getActivity() != null) {
                ActivityManager mActivityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                // Index 0 is the first task in the returned list. Its topActivity is the only
                // thing checked against Dashboard1.
                ComponentName componentInfo = mActivityManager.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
                if ("com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(componentInfo.getClassName().toString())) {
                    guest_refresh = true ;
                    ((Dashboard1)getActivity()).refreshing = true ;
                    System.out.println("MainDashboardFragment.Send_Guest_Request_forTile , trigger the reload request ... 1 ");
                    _failure_driver = false ;
                    _failure_vehicle = false ;
                    _failure_salik = false ;
                    _failure_parking = false ;
                    _failure_taxi = false ;
                    _failure_transport = false ;
                    // The cache must be configured against a context before readObjectFile is
                    // used. The NOL and fines-by-plate lists are read here for every tile, not
                    // only their own.
                    CacheUtils.configureCache(getActivity());
                    List<NOLItem> Nol_cards = (List<NOLItem>) CacheUtils.readObjectFile("cache_file_nol", new TypeToken<List<NOLItem>>() {}.getType());
                    // A missing NOL cache file is treated as an empty list so the size checks
                    // below never see null.
                    if (Nol_cards == null) {
                        Nol_cards = new ArrayList<>();
                    }
                    List<Plate_fines> plates_fines = (List<Plate_fines>) CacheUtils.readObjectFile("cache_file_fines_by_plate", new TypeToken<List<Plate_fines>>() {}.getType());
                    // Per-refresh counters restart at zero. The loops below set total_cards and
                    // total_plate_number to the number of requests they send.
                    cards = 0 ; total_cards = 0 ;
                    plate_num = 0 ; total_plate_number = 0 ;
                    guest_refresh = true ;
                    if (selected_section == TileId.DRIVER) {
                        ArrayList<DriverDetialsByTrafficNoEntity> guest_Licesnes = CashUtils.Get_Caced_License();
                        if (guest_Licesnes != null) {
                            if (guest_Licesnes.size() > 0) {
                                // Of the cached licences, only the last one in the list is
                                // refreshed.
                                DriverDetialsByTrafficNoEntity foundLicense = guest_Licesnes.get(guest_Licesnes.size() - 1);
                                System.out.println("g_refresh , the user licence : " + foundLicense.toString());
                                System.out.println("g_refresh , traffic : " + foundLicense.getTrafficNo());
                                // An empty traffic number sends no request and counts the licence
                                // step as finished.
                                if (foundLicense.getTrafficNo().length() > 0) {
                                    guestDrivingInfo = new DrivingLicenseInfoService(RTA.getContext());
                                    guestDrivingInfo.set_DrivingLicenseInfoDelegate(MainDashboardFragment.this);
                                    // Cleared before the asynchronous request, so the finished
                                    // flag stays false until the delegate reports back.
                                    license_guest_finish = false ;
                                    refresh_Failure = false ;
                                    System.out.println("Send , guest , License sended ... ");
                                    RefreshEntity service_get_license_info = new RefreshEntity() ;
                                    service_get_license_info.setCurrent_status(0);
                                    service_get_license_info.setDetailsData(null);
                                    service_get_license_info.setSercie_quick_data_value("");
                                    service_get_license_info.setFailure_status(false);
                                    service_get_license_info.setFull_status(1);
                                    service_get_license_info.setFinished(false);
                                    service_get_license_info.setId(1);
                                    service_get_license_info.setUserStatus(false);
                                    service_get_license_info.setSelected_service(RTA_Services.DRIVER_LICENCE);
                                    guestDrivingInfo.getByTrafficFileNumber(foundLicense . getTrafficNo());
                                } else {
                                    // Every branch that sends no licence request sets
                                    // license_guest_finish to true. The empty-cache check further
                                    // down relies on this.
                                    license_guest_finish = true ;
                                    System.out.println("Send , guest , License not sended ... ");
                                    System.out.println("g_refresh , no  traffic detected ...  ");
                                }
                            } else {
                                license_guest_finish = true ;
                                System.out.println("Send , guest , License not sended ... ");
                                System.out.println("g_refresh , no  licence  ");
                            }
                        } else {
                            System.out.println("Send , guest , License not sended ... ");
                            license_guest_finish = true ;
                            System.out.println("g_refresh , no  _licence  ");
                        }
                    }
                    // Only the first cached vehicle is refreshed, and its TNF value is used as the
                    // traffic file number.
                    if (selected_section == TileId.VEHICLES) {
                        ArrayList<UserVehicleItem> guestVehicles = CashUtils.GetUserVehice();
                        if (guestVehicles != null) {
                            if (guestVehicles.size() > 0) {
                                UserVehicleItem first_item = guestVehicles.get(0);
                                String TFN = first_item.getTNF();
                                if (TFN.length() > 0) {
                                    // Remembered so the registration callback can tie the response
                                    // to this vehicle.
                                    CurrentVehicle = first_item;
                                    System.out.println("g_refresh , the vehicle TFN : " + TFN);
                                    userVehicles = new VehicleRegisterationModel(getActivity());
                                    userVehicles.setVehicleRegiterationDelegate(MainDashboardFragment.this);
                                    vehicel_guest_finish = false ;
                                    refresh_Failure = false ;
                                    System.out.println("Send , guest , Vehicle sended ...1651 ");
                                    RefreshEntity service_get_vehicles_registeration = new RefreshEntity();
                                    service_get_vehicles_registeration.setCurrent_status(0);
                                    service_get_vehicles_registeration.setDetailsData(null);
                                    service_get_vehicles_registeration.setSercie_quick_data_value("");
                                    service_get_vehicles_registeration.setFailure_status(false);
                                    service_get_vehicles_registeration.setFull_status(1);
                                    service_get_vehicles_registeration.setFinished(false);
                                    service_get_vehicles_registeration.setId(14);
                                    service_get_vehicles_registeration.setUserStatus(false);
                                    service_get_vehicles_registeration.setSelected_service(RTA_Services.VEHICLE_REGISTERATION);
                                    userVehicles.usersVehiclesService(TFN);
                                }  else {
                                    // As with the licence, any branch that sends no vehicle
                                    // request marks the vehicle step finished.
                                    vehicel_guest_finish = true ;
                                    refresh_Failure = false ;
                                    System.out.println("Send , guest , Vehicle not sended .0.. ");
                                }
                            } else {
                                vehicel_guest_finish = true ;
                                System.out.println("Send , guest , Vehicle not sended .1.. ");
                                System.out.println("g_refresh , the vehicle no vehice l");
                            }
                        } else {
                            vehicel_guest_finish = true ;
                            System.out.println("Send , guest , Vehicle not sended .2.. ");
                            System.out.println("g_refresh , the vehicle vehicles is null ");
                        }
                    }
                    // Nulls from the fines cache become an empty list before the combined size
                    // check.
                    if (plates_fines == null) {
                        plates_fines = new ArrayList<>();
                    }
                    // The spinner closes right away only when there are no cached NOL cards, no
                    // cached plates, and both finished flags are true. These flags are static and
                    // set only inside their own tile's branch, so for other tiles they keep
                    // whatever value an earlier call or callback left.
                    if (Nol_cards.size() == 0 && plates_fines.size() == 0 && license_guest_finish && vehicel_guest_finish) {
                        try {
                            ((Dashboard1)getActivity()).refreshing = false ;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        DismissRefreshLayout();
                    } else {
                        if (selected_section == TileId.PUBLIC_TRANSPORT) {
                            if (Nol_cards.size() > 0) {
                                // total_cards equals the number of balance requests sent, one per
                                // cached card. Each request gets a fresh RegisteredCardsModel, and
                                // cardsModel ends up referring to the last one.
                                total_cards = Nol_cards.size();
                                for (int index = 0; index < Nol_cards.size(); index++) {
                                    cardsModel = new RegisteredCardsModel(getActivity());
                                    cardsModel.setTagid(Nol_cards.get(index).getCard_id());
                                    cardsModel.setCardsDelegate(MainDashboardFragment.this);
                                    System.out.println("Send , guest , Nol sended : " + index);
                                    RefreshEntity service_get_user_nol_cards = new RefreshEntity();
                                    service_get_user_nol_cards.setCurrent_status(0);
                                    service_get_user_nol_cards.setDetailsData(null);
                                    service_get_user_nol_cards.setSercie_quick_data_value("");
                                    service_get_user_nol_cards.setFailure_status(false);
                                    service_get_user_nol_cards.setFull_status(Nol_cards.size());
                                    service_get_user_nol_cards.setFinished(false);
                                    service_get_user_nol_cards.setId(1);
                                    service_get_user_nol_cards.setUserStatus(false);
                                    service_get_user_nol_cards.setSelected_service(RTA_Services.NOL_BALANCE);
                                    cardsModel.getCardInfo(Nol_cards.get(index).getCardkey().getCardId(), Nol_cards.get(index).getCardkey().getCardGenNumber());
                                }
                            }
                        }
                        if (selected_section == TileId.VEHICLES) {
                            if (plates_fines.size() > 0) {
                                // Rebuilt in the same order as the fine requests below. There is
                                // one Temp_cash per cached plate, holding the plate number, IME
                                // code and plate code id.
                                temp_cashs = new ArrayList<>();
                                total_plate_number = plates_fines.size();
                                for (int index = 0; index < plates_fines.size(); index++) {
                                    // The plate number is joined with an empty string to turn it
                                    // into a String, whatever its declared type.
                                    temp_cashs.add(new Temp_cash ( plates_fines.get(index).getPlateNo() + "" ,
                                            plates_fines.get(index).getIme_code() ,  plates_fines.get(index).getPlateCodeId()));
                                    // fineModel and fineItem are static, so each loop pass, and
                                    // every instance of this fragment, overwrites them. After the
                                    // loop they refer to the last plate.
                                    fineModel = new FineModel(getActivity());
                                    fineModel.setFineDelegate(MainDashboardFragment.this);
                                    System.out.println("eee-----" + plates_fines.get(index).getIme_code() + plates_fines.get(index).getPlateNo() + "" + plates_fines.get(index).getPLate_type() + plates_fines.get(index).getPlateCodeId());
                                    fineItem = new FineItem();
                                    System.out.println("Send , guest , Fines sended : " + index);
                                    RefreshEntity service_vehile_fines = new RefreshEntity();
                                    service_vehile_fines.setCurrent_status(0);
                                    service_vehile_fines.setDetailsData(null);
                                    service_vehile_fines.setSercie_quick_data_value("");
                                    service_vehile_fines.setFailure_status(false);
                                    service_vehile_fines.setFull_status(plates_fines.size());
                                    service_vehile_fines.setFinished(false);
                                    service_vehile_fines.setId(0);
                                    service_vehile_fines.setUserStatus(false);
                                    service_vehile_fines.setSelected_service(RTA_Services.VEHICLE_FINES);
                                    // The value returned here replaces the empty FineItem created
                                    // just above.
                                    fineItem = fineModel.getFineItemByPlateDetailes(plates_fines.get(index).getIme_code(), plates_fines.get(index).getPlateNo() + "", plates_fines.get(index).getPLate_type(), plates_fines.get(index).getPlateCodeId());
                                }
                            }
                        }
                    }
                    if (selected_section == TileId.SALIK) {
                        // The Salik cache is read through RTA.Dashboard_Context, not through
                        // getActivity() like the other caches.
                        CacheUtils.configureCache(RTA.Dashboard_Context);
                        List<SalikItem> myClassList = (List<SalikItem>) CacheUtils.readObjectFile("cash_file_saliks", new TypeToken<List<SalikItem>>() {}.getType());
                        // A missing Salik cache file counts as finished with nothing to send. The
                        // list is then emptied, so the size check below takes its else branch as
                        // well.
                        if (myClassList == null) {
                            myClassList = new ArrayList<>();
                            Salik_Finish = true ;
                            System.out.println("Send , guest , Salik not sended : " );
                            System.out.println("g_refresh , Salik Finished = true");
                        }
                        if (myClassList.size() > 0) {
                            for (int index = 0; index < myClassList.size(); index++) {
                                System.out.println("g_refresh , salik is set to false .");
                                System.out.println("g_refresh , Salik Finished = false");
                                // Reset before each request, so Salik_Finish stays false until a
                                // balance callback sets it.
                                Salik_Finish = false ;
                                ViewSalikModel = new ViewSalikBalanceModel();
                                ViewSalikModel.setSalikDelegate(MainDashboardFragment.this);
                                ViewSalikModel.setPulltorefresh(true);
                                ViewSalikModel.setContext(RTA.Dashboard_Context);
                                System.out.println("Send , guest , Salik sended : " + index);
                                RefreshEntity service_get_salik_balance = new RefreshEntity();
                                service_get_salik_balance.setCurrent_status(0);
                                service_get_salik_balance.setDetailsData(null);
                                service_get_salik_balance.setSercie_quick_data_value("");
                                service_get_salik_balance.setFailure_status(false);
                                service_get_salik_balance.setFull_status(myClassList.size());
                                service_get_salik_balance.setFinished(false);
                                // For Salik, the entity id is the card's index in the cached list.
                                service_get_salik_balance.setId(index);
                                service_get_salik_balance.setUserStatus(false);
                                service_get_salik_balance.setSelected_service(RTA_Services.SALIK_BALANCE);
                                // This Salik entity is added to _allRefreshEntities, which was
                                // recreated empty at the start of this call.
                                _allRefreshEntities.add(service_get_salik_balance);
                                ViewSalikModel.GetSalikBalance(myClassList.get(index).getSalik_number(), myClassList.get(index).getSalik_pin());
                            }
                        } else {
                                Salik_Finish = true ;
                                System.out.println("Send , guest , Salik not sended  " );
                                System.out.println("g_refresh , Salik Finished = true");
                        }
                    }
                }
            }
    }
    private DrivingLicenseInfoService guestDrivingInfo ;
    private UserVehicleItem CurrentVehicle;
    private ArrayList<Plate_fines> plates_fines ;
    private boolean _failure_transport = false , _failure_driver =false, _failure_taxi= false ,
            _failure_vehicle = false;
    private String TFN  = "";
    private boolean _failure_salik = false ,
            _failure_parking = false;
    /**
     * The user counts as logged in exactly when the preference "user_id" is non-empty. Only then
     * is the user field rebuilt from stored preferences; otherwise it is left as it was.
     */
    public Boolean isLogin(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String id = sharedPref.getString("user_id", "");
        Boolean islogin = false;
        if (id.isEmpty()) {
        } else {
            islogin = true;
            String systemuser_id = "";
            // email is read from the same "user_id" key. It is passed to User in two argument
            // positions, and systemuser_id and password are always empty strings.
            String email = sharedPref.getString("user_id", "");
            String password = "";
            String lastname_en = sharedPref.getString("last_name_en", "");
            String firstName_en = sharedPref.getString("userName_en", "");
            String middlename_ar = sharedPref.getString("middlename_ar", "");
            String firstname_ar = sharedPref.getString("first_name_ar", "");
            String lastname_ar = sharedPref.getString("last_name_ar", "");
            String nationality_ar = sharedPref.getString("nationality_ar", "");
            String nationalit_en = sharedPref.getString("nationality_en", "");
            String mobileNum = sharedPref.getString("mobile", "");
            String ID_linkageID = sharedPref.getString("linkageID", "");
            user = new User(systemuser_id, email, lastname_en, password, firstName_en, middlename_ar, firstname_ar, lastname_ar, nationality_ar, email, nationalit_en, mobileNum, ID_linkageID);
        }
        return islogin;
    }
    /**
     * Extracts the text of the ns:EnquireCustomerBalanceResult element. The XML is expected inside
     * the string field "response" of a JSON object. The method returns "none" if the JSON or XML
     * cannot be parsed or the element is missing. If the element appears more than once, the last
     * one wins.
     */
    private String parse_data(String response) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            // Rejecting any DOCTYPE declaration stops the parser from loading DTDs or expanding
            // entities declared in the input.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) {
            // the platform parser may not support this feature
        }
        System.out.println("response: " + response);
        // A one-element array lets the anonymous handler write a result that the enclosing method
        // can read after parsing.
        String result [] ={"none"};
        try {
            SAXParser saxParser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler() {
                String EnuireResult;
                StringBuffer sbuffer;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // The buffer is reset at every element start. After an element ends, it
                    // therefore holds only the text read since the most recent start tag.
                    sbuffer = new StringBuffer();
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    if (qName != null)
                        Log.i("qName", qName);
                    if (localName != null)
                        Log.i("localName", localName);
                    String InputDate = sbuffer.toString();
                    // The comparison uses the literal prefixed name. The same element with a
                    // different namespace prefix will not match.
                    if (qName.equalsIgnoreCase("ns:EnquireCustomerBalanceResult")) {
                        EnuireResult = sbuffer.toString();
                        System.out.println("the substring is : " + EnuireResult);
                        result [0] = EnuireResult ;
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    sbuffer.append(new String(ch, start, length));
                }
            };
            JSONObject jsonObject = new JSONObject(response);
            // getString throws if the key is absent. The catch below then leaves the result as
            // "none".
            String res = jsonObject.getString("response");
            InputSource inputSource = new InputSource(new StringReader(res));
            saxParser.parse(inputSource, handler);
        } catch (Exception e) {
            System.out.println(e.toString());
            Log.i("ParsingExp", e.toString());
        }
        return result [0];
    }
    /**
     * Builds a SalikItem from a SOAP-style XML reply. It returns null if no Response element
     * closes, or if the reply cannot be parsed. Unless the StatusDescription text contains
     * "Successful", the balance is set to "000".
     */
    private SalikItem parse_data2(String xml2) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) {
            // the platform parser may not support this feature
        }
        System.out.println("in the hotel list of the soap = = = =");
        // This array is never read. status and item are one-element arrays so that the handler can
        // pass values back out.
        final String InputDate[] = {"none"};
        final String status[] = new String[1];
        final SalikItem item [] = new SalikItem[1] ;
        try {
            SAXParser saxParser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler() {
                String EnuireResult;
                StringBuffer sbuffer;
                SalikItem salik_item ;
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    sbuffer = new StringBuffer();
                    if (qName.equalsIgnoreCase("StatusDescription")) {
                        // A StatusDescription start tag creates the item and gives it "000" as its
                        // default balance. A CurrentBalance that ends before any StatusDescription
                        // start tag would hit a null salik_item; that exception is caught, and any
                        // item already published is kept.
                        salik_item= new SalikItem ( );
                        salik_item.setSalic_balance("000");
                    }
                }
                 @Override
                public void endElement (String uri , String localName , String qName) throws SAXException{
                    super.endElement (uri , localName , qName);

                    if (qName.equalsIgnoreCase("StatusDescription")) {
                        status [0] = sbuffer.toString();
                    }else if (qName.equalsIgnoreCase("CurrentBalance")) {
                        salik_item. setSalic_balance (sbuffer.toString());
                    }else if (qName.equalsIgnoreCase("Response")){
                        // The item is published only when Response closes, so fields that end
                        // after Response are not included.
                        item [0] = salik_item ;
                    }
                }
                @Override
                public void characters (char[] ch , int start , int length) throws SAXException{
                    super.characters (ch , start , length);
                    sbuffer.append(new String(ch , start , length));
                }
            };
            InputSource inputSource = new InputSource(new StringReader(xml2));
            saxParser.parse(inputSource, handler);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // status[0] stays null when no StatusDescription element ended. That is treated as a
        // failure.
        if (status[0] != null && status[0].contains("Successful")) {
        System.out.println ("the status parsed is " + status [0]);
        System.out.println ("status code Successful");
        }else {
        System.out.println ("the status parsed is " + status [0]);
        System.out.println ("status code failed");
        // On failure, an item that was already published has its balance forced back to "000",
        // replacing any parsed CurrentBalance.
        if (item [0] != null) {
        item [0]. setSalic_balance ("000");
        }
        }
    return item [ 0 ] ;
    }
}
