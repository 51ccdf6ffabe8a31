/*
 * Builds a signed happiness-vote request and shows the voting page in a WebView. load turns a
 * user, a mode and service details into a VotingRequest and then calls the public loadHappiness.
 * That method serializes the request to JSON, hashes it with a key into a signature and a nonce,
 * and passes everything to the private overload. The overload form-encodes the fields, posts them
 * to HAPPINESS_URL, and installs a client that fixes the view height and closes the sheet on the
 * done link. HAPPINESS_URL is static, so the last value set applies to every later post.
 */
package com.cysaria.common.happiness.library;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysaria.common.dao.UserProfile;
import com.cysaria.common.happiness.CallBackInterface;
import com.cysaria.common.happiness.Constant;
import com.cysaria.common.happiness.HappinessMeterType;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class VotingManager {

    /**
     * Shared by all calls; load overwrites it with its guid argument before posting.
     */
    private static String HAPPINESS_URL = "";

    /**
     * mode is compared by calling equals on it, so a null mode throws before any request is built.
     */
    public static void load(WebView webView, String mode, String service, String serviceCode, String salt, String guid, String locale, UserProfile user, CallBackInterface cbi) {

        VotingRequest request = new VotingRequest();

        User votingUser = new User();
        // With a profile, the vote is tagged LOCAL with that user's contact details; without one,
        // it is tagged ANONYMOUS and no details are added.
        if (user != null) {
            votingUser.setSource("LOCAL");
            votingUser.setEmail(user.getEmail());
            votingUser.setUserName(user.getUsername());
            votingUser.setMobile(user.getMobileNumber());
        } else {
            votingUser.setSource("ANONYMOUS");
        }

        // Only TRANSACTION mode builds a Transaction; every other mode, including WITH_MICROAPP,
        // attaches an Application built from guid instead.
        if (mode.equals(HappinessMeterType.TRANSACTION.name())) {
            Transaction transaction = new Transaction();
            transaction.setGessEnabled(Constant.getGESSENABLED());
            transaction.setNotes("RTA Dubai App");
            transaction.setServiceDescription(service);
            transaction.setChannel("SMARTAPP");
            transaction.setServiceCode(serviceCode);
            // The ID ends in the current epoch milliseconds, so it changes from call to call.
            transaction.setTransactionID("Happiness Vote " + new Date().getTime());
            request.setTransaction(transaction);
        } else {
            Application app = new Application("RTA", guid, "SMARTAPP", "ANDROID");
            app.setNotes("RTA Dubai App");
            request.setApplication(app);
        }

        // This one timestamp is reused later for both the nonce and the posted timestamp field, so
        // they always match.
        String timeStamp = Utils.getUTCDate();
        Header header = new Header();
        header.setTimeStamp(timeStamp);
        header.setServiceProvider("RTA");
        header.setThemeColor("#171C8F");
        // Only WITH_MICROAPP adds the micro-app fields to the header.
        if (mode.equals(HappinessMeterType.WITH_MICROAPP.name())) {
            header.setMicroApp("RTA");
            header.setMicroAppDisplay("Micro App");
        }
        request.setHeader(header);

        request.setUser(votingUser);

        setHappinessUrl(guid);

        // salt becomes the uniqueKey used for hashing, and locale becomes the page language.
        loadHappiness(webView, request, salt, "RTA", "YOUR_CLIENT_ID", locale, cbi );
    }

    /**
     * Load Customer Happiness Meter
     *
     * @param webView             - A WebView window to load HTML viewer.
     * @param votingRequestObject - A VotingRequest object.
     * @param uniqueKey           - A unique key for authentication.
     * @param microAppName        - A microapp key or "null".
     * @param client_id           - The client id sent with the request.
     * @param preferredLang       - Switch the language of HTML viewer in microapp.
     * @param cbi                 - Notified when the vote is done.
     */
    public static void loadHappiness(WebView webView, VotingRequest votingRequestObject, String uniqueKey, String microAppName, String client_id, String preferredLang, CallBackInterface cbi) {
        String jsonPayload = null;
        String signatureStr = null;

        // If serialization throws, the error is only printed and jsonPayload stays null, yet
        // signing and posting still go ahead.
        try {
            jsonPayload = votingRequestObject.toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The signature covers the payload and the key joined by a pipe; for example, payload
        // {"a":1} and key k hash the text {"a":1}|k.
        signatureStr = jsonPayload + "|" + uniqueKey;

        String random = Utils.generate16DigitRandom();
        // The nonce hashes random, timestamp and key joined by pipes, so it differs on each call
        // even for an identical payload.
        String nonce = Utils.generateHash(random + "|" + votingRequestObject.getHeader().getTimeStamp() + "|" + uniqueKey);
        String signature = Utils.generateHash(signatureStr);

        try {
            // An encoding failure is only printed, and in that case no page is loaded.
            loadHappiness(webView, jsonPayload, signature, client_id, preferredLang, random, votingRequestObject.getHeader().getTimeStamp(), nonce, votingRequestObject.getAdditionalParams(), cbi);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static void loadHappiness(WebView webView, final String jsonPayload,
                                      String signataure, String client_id, String language, String random, String timestamp, String nonce, Map<String, String> additionalParams, CallBackInterface cbi) throws UnsupportedEncodingException {

        StringBuilder dataSt = new StringBuilder();

        // Extra parameters are added after the fixed fields as &key=value. Only the values are
        // encoded, and their order follows the map's iteration order.
        if (additionalParams != null) {
            Set<String> keys = additionalParams.keySet();
            for (String key : keys) {
                dataSt.append(String.format("&%s=%s", key, Utils.encode(additionalParams.get(key))));
            }
        }

        // The body is form-style: each field is key=encoded value, joined by ampersands.
        final String data = new StringBuilder()
                .append("json_payload=").append(Utils.encode(jsonPayload))
                .append("&signature=").append(Utils.encode(signataure))
                .append("&client_id=").append(Utils.encode(client_id))
                .append("&lang=").append(Utils.encode(language))
                .append("&random=").append(Utils.encode(random))
                .append("&timestamp=").append(Utils.encode(timestamp))
                .append("&nonce=").append(Utils.encode(nonce))
                .append(dataSt).toString();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Clearing the cache makes the voting page load fresh rather than from stored copies.
        webView.clearCache(true);

        // This replaces any client already set on the WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Execute JavaScript code to get the WebView content height
                view.evaluateJavascript("(function() { return document.body.scrollHeight; })();",
                        value -> {
                            // The retrieved value is ignored; a fixed height is used
                            int contentHeight = 400;
                            // Since the measured value is ignored, every page start simply sets
                            // the height to 400 pixels.
                            updateWebViewHeight(contentHeight, view);
                        });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Execute JavaScript code to get the WebView content height
                view.evaluateJavascript("(function() { return document.body.scrollHeight; })();",
                        value -> {
                            // The retrieved value is ignored; a fixed height is used
                            int contentHeight = 400;
                            // The same fixed height is applied again once loading ends.
                            updateWebViewHeight(contentHeight, view);
                        });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that merely contains the marker counts as done. The outer WebView is
                // removed from its parent before the callback runs.
                if (url.contains("happiness://done")) {
                    if (webView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    cbi.closeSheet();
                    // Returning true stops the WebView from navigating to the done link.
                    return true;
                }
                // Any other URL is loaded by the WebView as usual.
                return false;
            }
        });

        // The body is turned into bytes with the platform's default charset.
        webView.postUrl(HAPPINESS_URL, data.getBytes());
    }

    /**
     * Changes the existing layout params and sets them back on the view, which makes the view lay
     * itself out again at the new height.
     */
    private static void updateWebViewHeight(int contentHeight, WebView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = contentHeight;
        view.setLayoutParams(layoutParams);
    }

    public static void setHappinessUrl(String happinessUrl) {
        HAPPINESS_URL = happinessUrl;
    }
}
