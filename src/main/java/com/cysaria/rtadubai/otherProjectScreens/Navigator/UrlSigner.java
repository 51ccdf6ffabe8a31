package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.util.Base64;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a Maps web-service request for the app's Maps client: the HMAC-SHA1 of the URL's path and query under
 * the client's signing key, URL-safe Base64, appended as "signature". The key is the client's secret, kept as a
 * placeholder here.
 */
public class UrlSigner {

    /** The Maps client's URL-signing key (URL-safe Base64); a placeholder. */
    private static final String SIGNING_KEY = "YOUR_MAPS_SIGNING_KEY";

    public static String getSingedUrl(String url) throws IOException, InvalidKeyException, NoSuchAlgorithmException, URISyntaxException {
        URI uri = new URI(url);
        String resource = uri.getRawPath() + "?" + uri.getRawQuery();
        byte[] key;
        try {
            key = Base64.decode(SIGNING_KEY, Base64.URL_SAFE);
        } catch (IllegalArgumentException e) {
            throw new InvalidKeyException("the Maps signing key is not URL-safe Base64");
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        byte[] signature = mac.doFinal(resource.getBytes(StandardCharsets.UTF_8));
        String encoded = Base64.encodeToString(signature, Base64.URL_SAFE | Base64.NO_WRAP);
        return url + "&signature=" + encoded;
    }
}
