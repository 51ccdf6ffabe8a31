/*
 * Downloads a URL's whole response body into memory and returns it as UTF-8 text; I/O failures
 * reach the caller as IOException.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches the body of a URL (a GET), for the places search. */
public class DownloadUrl {

    public String readUrl(String strUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(strUrl).openConnection();
        try {
            connection.connect();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte chunks still decodes whole.
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
