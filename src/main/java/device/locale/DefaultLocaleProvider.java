/*
 * Gives the JVM's default time zone ID and the default locale's language code, reading both afresh
 * on every call.
 */
package device.locale;

import java.util.Locale;
import java.util.TimeZone;

public class DefaultLocaleProvider implements LocaleProvider {

    @Override
    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }
}
