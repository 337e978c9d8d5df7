package unnamed;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

public class Localizer {

   public static ResourceBundle bundle;
   public static boolean bundleLoaded;

    // Obtains the string from the ResourceBundle for the given
    // key. If there is no bundle or the key is not found, returns
    // defaultString.
    public static String getString(String key, String defaultString) {
        // The locale and bundle are resolved only on the first call; later calls reuse the result,
        // including a null bundle.
        if (!bundleLoaded) {
           Locale locale = null;
           try {
              // Any exception from loading or querying Session falls back to the default locale.
              Class.forName("hp.ov.session.Session");
              locale = Session.getLocale();
              if (locale == null) {
                locale = Locale.getDefault() ;
              }
           } catch (Exception localeNotFound) {
              if (locale == null) {
                locale = Locale.getDefault() ;
              }
           }
           // For English no bundle is loaded, so every call returns its default string.
           if (!locale.getLanguage().equals("en")) {
              try {
                 bundle = ResourceBundle.getBundle(
                    "hp.ov.awt.nnmAwtRes" ,locale);
              } catch ( Exception e) {  // continue with null bundle
                 bundle = null;
              }
           } else bundle=null;
           bundleLoaded = true;
        }

        if (bundle == null) {
          return(defaultString);
        }

        String str;
        try {
           // A key missing from the bundle also falls back to the default string.
           str = bundle.getString(key);
        } catch ( Exception e) {
           str = defaultString;
        }
        return(str);
    }
}
