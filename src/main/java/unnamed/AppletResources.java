/*
 * Returns a localized string for a key, or the caller's default text when there is none. The first
 * call picks a locale, tries to load a bundle once and caches it in the static fields. Every later
 * call reuses that bundle, or the default if none was loaded.
 */
package unnamed;

public class AppletResources {
    public static java.util.ResourceBundle bundle;
    public static boolean initialized;
    
    public static String getString(String key, String defaultValue)
    {
        if (!initialized) {
            java.util.Locale locale = null;
            try {
                // Class.forName throws when the session class is absent, and the catch then falls
                // back to the JVM default locale.
                Class.forName("hp.ov.session.Session");
                locale = hp.ov.session.Session.getLocale();
                if (locale == null) locale = java.util.Locale.getDefault();
            }
            catch (Exception e) { if (locale == null) locale = java.util.Locale.getDefault(); }
            if (! locale.getLanguage().equals("en")) {
                try { bundle = java.util.ResourceBundle.getBundle("hp.ov.reporting.applet.nnmRptAppRes", locale); }
                catch (Exception e) { bundle = null; }
            }
            else bundle = null;     // English uses the default strings
            initialized = true;
        }
        if (bundle == null)
            return defaultValue;
        // A key missing from the bundle throws, and the caller's default is returned instead.
        try { return bundle.getString(key); }
        catch (Exception e) { return defaultValue; }
    }
}
