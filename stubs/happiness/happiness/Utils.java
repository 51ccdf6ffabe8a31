// happiness (the government happiness-meter voting SDK, not served): plain stand-in that shows the vote page in a web view.
package happiness;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    /** The current time in UTC, as the vote header's time stamp. */
    public static String getUTCDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
