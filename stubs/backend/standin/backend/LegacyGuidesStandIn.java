// Stand-in for the older phone app's RTA centres' locations (www.rta.ae .../mapservice/getrtalocation and
// www.transit-authority.example .../mapservice/getlocation, https) and the public transport guides' PDF downloads
// (files.example and guides.example on port 80; content-host.example, www.rta.ae and downloads.transit-agency.example on 443).
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The locations: the customer happiness centres of its own as the map service gives them, an array whose first layer's
 * "layerGeoJson" is a GeoJSON text of point features (CENTER_NAME, CENTER_NAME_AR, OPERATING_HOURS, OPERATING_HOURS_AR,
 * TELEPHONE_NBR; coordinates [longitude, latitude]). A guide: a one-page PDF made for the file asked for, naming it;
 * a path that names no .pdf is a 404.
 */
final class LegacyGuidesStandIn {

    private static final String[][] CENTRES = {
            {"Umm Ramool Customer Happiness Centre", "مركز إسعاد المتعاملين - أم رمول", "25.2323", "55.3738"},
            {"Al Barsha Customer Happiness Centre", "مركز إسعاد المتعاملين - البرشاء", "25.1130", "55.1960"},
            {"Al Tawar Customer Happiness Centre", "مركز إسعاد المتعاملين - الطوار", "25.2740", "55.3810"},
            {"Deira Customer Happiness Centre", "مركز إسعاد المتعاملين - ديرة", "25.2690", "55.3080"},
            {"Al Kifaf Customer Happiness Centre", "مركز إسعاد المتعاملين - الكفاف", "25.2350", "55.2910"}};

    private LegacyGuidesStandIn() {
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void serveLocations(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> features = new ArrayList<>();
        for (String[] c : CENTRES) {
            Map<String, Object> properties = new LinkedHashMap<>();
            properties.put("CENTER_NAME", c[0]);
            properties.put("CENTER_NAME_AR", c[1]);
            properties.put("OPERATING_HOURS", "Sun-Thu 7:30 am - 7:30 pm");
            properties.put("OPERATING_HOURS_AR", "الأحد-الخميس 7:30 ص - 7:30 م");
            properties.put("TELEPHONE_NBR", "8000000");
            Map<String, Object> geometry = new LinkedHashMap<>();
            geometry.put("type", "Point");
            geometry.put("coordinates", Arrays.asList(Double.parseDouble(c[3]), Double.parseDouble(c[2])));
            Map<String, Object> feature = new LinkedHashMap<>();
            feature.put("type", "Feature");
            feature.put("geometry", geometry);
            feature.put("properties", properties);
            features.add(feature);
        }
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("type", "FeatureCollection");
        collection.put("features", features);
        Map<String, Object> layer = Collections.singletonMap("layerGeoJson", new Gson().toJson(collection));
        Object answer = Collections.singletonList(Collections.singletonMap("layerInfo", Collections.singletonList(layer)));
        LegacyHttpStandIn.replyJson(exchange, 200, answer);
    }

    static void servePdf(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
        if (!name.toLowerCase(java.util.Locale.ROOT).endsWith(".pdf")) {
            reply(exchange, 404, "text/plain", ("No file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(exchange, 200, "application/pdf", pdf(name));
    }

    /** A one-page PDF (A4, Helvetica) whose page shows the text. */
    static byte[] pdf(String text) {
        String shown = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 18 Tf 72 770 Td (" + shown + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
