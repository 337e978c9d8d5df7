/*
 * Resolves localized report strings with a caller-supplied fallback. The locale and bundle are
 * fixed by the first call and kept in static fields.
 */
package unnamed;

public class NnmResources {
    public static java.util.ResourceBundle bundle = null;
    public static boolean initialized = false;
    
    public static String getString(String key, String defaultValue)
    {
        if (!initialized) {
            java.util.Locale locale = null;
            try {
                Class.forName("hp.ov.session.Session");
                locale = hp.ov.session.Session.getLocale();
                if (locale == null) locale = java.util.Locale.getDefault();
            }
            catch (Exception e) { if (locale == null) locale = java.util.Locale.getDefault(); }
            // Only the language part is compared, so en_US and en_GB both skip the bundle.
            if (! locale.getLanguage().equals("en")) {
                try { bundle = java.util.ResourceBundle.getBundle("hp.ov.reporting.nnmRptRes", locale); }
                catch (Exception e) { bundle = null; }
            }
            else bundle = null;     // English uses the default strings
            initialized = true;
        }
        // Also reached after a failed load, since bundle stays null.
        if (bundle == null)
            return defaultValue;
        try { return bundle.getString(key); }
        catch (Exception e) { return defaultValue; }
    }
}
