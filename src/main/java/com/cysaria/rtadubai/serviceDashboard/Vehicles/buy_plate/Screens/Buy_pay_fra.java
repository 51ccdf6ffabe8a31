/*
 * Shows the plate-purchase payment step. The constructor parses the XML response with SAX into Fee
 * entries and a transaction total, then stores the inputs, the total and the fees (as Gson JSON)
 * in the fragment arguments. When the system recreates the fragment through the empty constructor,
 * onCreate reads those arguments back. onCreateView lists the fees with payment_adapter and, in a
 * posted Runnable, adds the total footer and the action footer, then wires pay to RTA_webview,
 * mPay to a "coming soon" popup, and the terms link to TermsConditions. clear() needs onCreateView
 * to have run first.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.payment_adapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Fee;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.TermsConditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Buy_pay_fra extends Fragment {
    /**
     * Argument keys written by the parsing constructor and read back in onCreate; ARG_FEES holds
     * the fee list as a JSON string.
     */
    private static final String ARG_XML = "xml";
    private static final String ARG_TOKEN = "token";
    private static final String ARG_SPTRN = "sptrn";
    private static final String ARG_TRA_ID = "tra_id";
    private static final String ARG_TFFN = "tffn";
    private static final String ARG_AMOUNT = "amount";
    private static final String ARG_FEES = "fees";

    public Buy_pay_fra() {
    }

    ListView listView;
    /**
     * Last transactionTotalAmount text, taken from parsing or from the arguments; it stays null
     * when neither supplies one.
     */
    String Amount;
    View footerView;
    View pay;
    View headerView;
    ArrayList<Fee> fees = new ArrayList<>();
    /**
     * The Fee being filled during parsing; it is replaced at each opening fee tag.
     */
    Fee fee = new Fee();
    String token;
    String xml;
    String sptrn;
    String tra_id;
    String tffn;
    String total;
    TextView i_accept;

    /**
     * The fee list and Amount are filled only here; the empty constructor and newInstance leave
     * them empty. They are kept, with the token and ids, in the arguments, which onCreate reads
     * back when the system recreates the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public Buy_pay_fra(String xml, String token, String sptrn, String tra_id, String tffn) {
        // The fields are set before parsing so that the handler and the arguments bundle below
        // both see them.
        this.token = token;
        this.xml = xml;
        this.sptrn = sptrn;
        this.tra_id = tra_id;
        this.tffn = tffn;
        System.out.println("Final data" + xml);


        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser saxParser = factory.newSAXParser();


            DefaultHandler handler = new DefaultHandler() {

                // Text collected since the last start tag. It is reset there, so at a leaf's end
                // tag it holds only that element's text, including text delivered in several
                // chunks.
                StringBuffer sbuffer;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);

                    sbuffer = new StringBuffer();


                    if (qName.equalsIgnoreCase("fee")) {
                        fee = new Fee();

                    }

                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    sbuffer.append(new String(ch, start, length));
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);


                    // Checked outside the if/else chain, so the total is read wherever that
                    // element appears in the document.
                    if (qName.equalsIgnoreCase("transactionTotalAmount")) {
                        Amount = sbuffer.toString();

                    }


                    // A closing fee tag appends the current Fee. The amount and description tags
                    // set fields on it, for example <amount>120</amount> sets its amount to "120".
                    if (qName.equalsIgnoreCase("fee")) {
                        fees.add(fee);

                    } else if (qName.equalsIgnoreCase("amount")) {


                        fee.setAmount(sbuffer.toString());

                    } else if (qName.equalsIgnoreCase("descriptionEn")) {

                        fee.setTitle(sbuffer.toString());


                    } else if (qName.equalsIgnoreCase("descriptionAr")) {
                        fee.setTitle_ar(sbuffer.toString());


                    }


                }


            };

            // Parsing is synchronous. A failure prints its trace and leaves fees with whatever
            // entries were completed before it, and possibly a null Amount.
            saxParser.parse(new InputSource(new StringReader(xml)), handler);


        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bundle is built after parsing, so it carries the parsed total and fees; a null
        // Amount is stored as null.
        Bundle payArgs = new Bundle();
        payArgs.putString(ARG_XML, xml);
        payArgs.putString(ARG_TOKEN, token);
        payArgs.putString(ARG_SPTRN, sptrn);
        payArgs.putString(ARG_TRA_ID, tra_id);
        payArgs.putString(ARG_TFFN, tffn);
        payArgs.putString(ARG_AMOUNT, Amount);
        // The fees are serialized to a JSON array with one object per Fee; onCreate turns that
        // array back into Fee objects.
        payArgs.putString(ARG_FEES, new Gson().toJson(fees));
        setArguments(payArgs);

    }

    /**
     * The parameters are ignored. The fragment has no arguments, so onCreate restores nothing and
     * the list starts empty.
     */
    public static Buy_pay_fra newInstance(String param1, String param2) {
        return new Buy_pay_fra();
    }

    /**
     * Swaps in a new empty fee list and adapter, then detaches both footers and the header.
     */
    public void clear() {
        fees = new ArrayList<>();
        payment_adapter pay_adapter = new payment_adapter(getActivity(), fees);
        listView.setAdapter(pay_adapter);
        pay_adapter.notifyDataSetChanged();

        listView.removeFooterView(pay);
        listView.removeFooterView(footerView);
        listView.removeHeaderView(headerView);


    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restore runs only when xml is null and arguments exist, which is the case after
        // recreation through the empty constructor. A freshly constructed instance with non-null
        // XML keeps the values it already parsed.
        if (xml == null && getArguments() != null) {
            xml = getArguments().getString(ARG_XML);
            token = getArguments().getString(ARG_TOKEN);
            sptrn = getArguments().getString(ARG_SPTRN);
            tra_id = getArguments().getString(ARG_TRA_ID);
            tffn = getArguments().getString(ARG_TFFN);
            Amount = getArguments().getString(ARG_AMOUNT);
            // The TypeToken keeps the ArrayList<Fee> element type, so Gson builds Fee objects
            // rather than generic maps.
            fees = new Gson().fromJson(getArguments().getString(ARG_FEES), new TypeToken<ArrayList<Fee>>() {
            }.getType());
        }

    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renew__pay_fra, container, false);

        // Inflate the layout for this fragment


        listView = (ListView) view.findViewById(R.id.listview);
        // The fees are shown at once; the posted Runnable later sets a new adapter over the same
        // list before adding the footers.
        listView.setAdapter(new payment_adapter(getActivity(), fees));
        headerView = inflater.inflate(R.layout.payment_header, null);
        listView.addHeaderView(headerView);

        // The locales en, ru and hi use payment_footer; every other locale gets payment_footer_ar.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {


            footerView = inflater.inflate(R.layout.payment_footer, null);
        } else {
            footerView = inflater.inflate(R.layout.payment_footer_ar, null);
        }
        ((CustomFontTextView) footerView.findViewById(R.id.amount)).setText(Amount);


        pay = inflater.inflate(R.layout.payment_footer2, null);
        final CustomFontTextView payButton = (CustomFontTextView) pay.findViewById(R.id.pay);
        CustomFontTextView mpayButton = (CustomFontTextView) pay.findViewById(R.id.mpay);
        TextView i_accept = (TextView) pay.findViewById(R.id.i_accept);
        TextView i_accept_ar = (TextView) pay.findViewById(R.id.i_accept_ar);
        CustomFontTextView view1;
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            view1 = (CustomFontTextView) pay.findViewById(R.id.termss);
            i_accept_ar.setVisibility(View.GONE);
            i_accept.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);

        } else {
            view1 = (CustomFontTextView) pay.findViewById(R.id.termss_ar);
            i_accept_ar.setVisibility(View.VISIBLE);
            i_accept.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);

        }
        // A final copy of view1, which is assigned in two branches, so that the anonymous Runnable
        // can capture it.
        final CustomFontTextView view2 = view1;


        // The zero-delay post runs after onCreateView returns. Adding the footers here places them
        // after the header and fee rows.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {


                listView.setAdapter(new payment_adapter(getActivity(), fees));
                listView.addFooterView(footerView);
                listView.addFooterView(pay);


                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(getActivity(), RTA_webview.class);
                        browserIntent.putExtra("url", Uri.parse(token).toString());
                        browserIntent.putExtra("sptrn", sptrn);
                        browserIntent.putExtra("transactionId", tra_id);
                        browserIntent.putExtra("TFN", tffn);
                        // A fixed value for this flow's payments.
                        browserIntent.putExtra("RenewDriver", "4");
                        String amm = "0.0";
                        // The amount sent is the parsed transaction total; if it is null,
                        // analytics records "0.0" and no amount extra is added.
                        if (Amount != null) {
                                browserIntent.putExtra("amount", Amount);
                                amm = Amount;
                            }
                        GTM manager = GTM.newInstance(RTA.getContext());
                        // Tracks the amount that was sent, or "0.0" when there was none.
                        manager.TrackPayment_Method(amm);
                        getActivity().startActivity(browserIntent);
                    }
                });

                mpayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // mPay opens no payment here; it only shows a popup built from the
                        // Comming_soon and this_service0 strings.
                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.Comming_soon), getResources().getString(R.string.this_service0));


                    }
                });
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent(getActivity(), TermsConditions.class);
                        // This flag tells TermsConditions that it was opened from the
                        // plate-purchase flow.
                        intent.putExtra("isFromBuyPlate", true);

                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                    }
                });
            }
        }, 0);

        return view;
    }

}
