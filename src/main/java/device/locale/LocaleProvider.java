/*
 * Source of the current time zone ID and language code.
 */
package device.locale;

public interface LocaleProvider {
    String getTimeZoneId();

    String getLanguage2();
}
