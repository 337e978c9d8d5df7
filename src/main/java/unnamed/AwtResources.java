/*
 * Looks up localized strings for the AWT layer, falling back to the given default. A locale and
 * bundle are resolved lazily on the first call and held in static fields for all later calls.
 */
package unnamed;

public class AwtResources {
    public static java.util.ResourceBundle bundle;
    public static boolean initialized;
    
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
            if (! locale.getLanguage().equals("en")) {
                try { bundle = java.util.ResourceBundle.getBundle("hp.ov.reporting.awt.nnmRptAwtRes", locale); }
                catch (Exception e) { bundle = null; }
            }
            else bundle = null;     // English uses the default strings
            // The flag is set even when loading failed, so a missing bundle is never retried and
            // every lookup then returns the default.
            initialized = true;
        }
        if (bundle == null)
            return defaultValue;
        try { return bundle.getString(key); }
        catch (Exception e) { return defaultValue; }
    }
}
