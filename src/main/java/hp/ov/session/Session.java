package hp.ov.session;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.ComponentException;

/**
 The class <code>Session</code> interacts with the CGI program
 ovsessioninfo to obtain information about the
 web session to which this applet instance belongs.  The valid session
 identifier is the normal means by which the presence of an OVWeb session
 is detected at every CGI invocation including ovsessioninfo.
 */
public class Session
{
    /**
     Constructor, runs the ovsessioninfo CGI to obtain session and user
     information.  Uses this information to set up the local Locale.
     */
    public Session (Applet applet) throws ComponentException
    {

    // Session, user and roles are per instance, but the locale fields are static and shared by
    // every instance.
    InputStream is = null;
    roleList = new Vector(5);
    try
    {
        is = getSessionInfo(applet);
        readSessionInfo(is);
    }
    catch (Exception e)
    {
         // Any failure, including a NoSession reply or a keyword with no value after it, ends
         // here. The locale still falls back before the exception is thrown.
         if (e instanceof IOException)
            System.out.println("IO Exception reading session information");
        setLocale();
        throw new ComponentException();
    }
    finally
    {
        try
        {
            if (is != null)
                is.close();
        }
        catch (Exception e)
        {
        }
    }

    // Runs only after the reply has been fully read, because the locale choice depends on
    // sessionID and JavaLocale.
    setLocale();

    }

    /**
     Returns the current valid state of the session.  A valid session is
     one where the applet was able to get a session identifier.

     @return The validity of the session bit
     */
     public boolean isSessionValid()
     {
        if (sessionID == null)
            return false;
    return true;
     }

    /**
     Returns the current session identifier.  A value of null indicates
     that a session is not active.

     @see String
     @see String#equals
     @return String The session identifier
     */
    public String getSessionID()
    {
    return sessionID;
    }

    /**
     Returns the presence of a user name or not.  A value of false indicates
     that login and user roles are not enabled.

     @return boolean the indicator of whether login is enabled
     */
    public boolean isLoginEnabled()
    {
        if (user == null)
            return false;
    return true;
    }

    /**
     Returns the current user name.  A value of null indicates
     that a session is not active or that user roles are not enabled.

     @see String
     @see String#equals
     @return String The user name
     */
    public String getUser()
    {
    return user;
    }

    /**
     Returns the roles of the current user.  A value of null indicates
     that a session is not active or that user roles are not enabled.

     @see String
     @see String#equals
     @return String The roles list delimited with spaces
     */
    public String getRoles()
    {
        return roles;
    }

    /**
     Returns the presence of a given role in the list of roles.  A value
     of false indicates that the user does not have the given role.

     @see String
     @see String#equals
     @return TRUE if the given role is available
     */
    public boolean userHasRole(String role)
    {
        Enumeration roleEnum = roleList.elements();
        while (roleEnum.hasMoreElements())
        {
            String s = (String)roleEnum.nextElement();
            if (s.equals(role))
                return true;
        }
    return false;
    }

    /**
     Get the current Locale.
     */
    public static Locale getLocale()
    {
    return locale;
    }

    /**
     Get the current web locale string.
     */
     public static String getWebLocale()
     {
     return WebLocale;
     }

     /**
     Get the current java converter string.
     */
     public static String getJavaConverter()
     {
     return encoding;
     }

     /**
     Get the current OS locale string.
     */
     public static String getOSLocale()
     {
     return OSLocale;
     }

     /**
     Select the Locale based on the existence of an active session.
     */
    private void setLocale()
    {
        // Without a session or a JavaLocale, every locale field is forced to US English, whatever
        // the reply contained.
        if (!isSessionValid() || JavaLocale == null || JavaLocale.equals(""))
        {
            WebLocale = "en-US";
            JavaLocale = "en_US";
            OSLocale = "C";
            initLocaleComponents();
            locale = Locale.US;
        }
        else
        {
            // JavaLocale came from the reply, so language and country are parsed from it here. A
            // JavaLocale without a region gives a locale of the language alone.
            initLocaleComponents();
            locale = new Locale(language, (country == null) ? "" : country);
        }
    }

    /**
     Parses Java locale and breaks it into language, country and encoding.
     */
    private void initLocaleComponents()
    {
        if (JavaLocale == null)
            return;
        // Example: "ja_JP.eucJP" gives language "ja", country "JP" and encoding "eucJP". With
        // "en_US" the encoding keeps its earlier value.
        int iCountry = JavaLocale.indexOf('_');
        int iEncoding = JavaLocale.indexOf('.');

        if (iCountry>0)
            language = JavaLocale.substring(0, iCountry);
        else if (iEncoding > 0)
            language = JavaLocale.substring(0, iEncoding);
        else
            language = JavaLocale;

        // Country is only assigned when an underscore follows a non-empty language, so otherwise
        // it keeps its earlier value.
        if (iCountry > 0)
        {
            if (iEncoding > 0)
                country = JavaLocale.substring(iCountry + 1, iEncoding);
            else
                country = JavaLocale.substring(iCountry + 1);
        }

        if (iEncoding > 0)
            encoding = JavaLocale.substring(iEncoding + 1);
    }

    /**
     Invokes an HTTP request on the CGI program ovsessioninfo to obtain
     information about the current active session.

     @return InputStream The stream from the CGI program
     @exception ComponentException If there is a problem making the HTTP
     request
     @see ComponentException
     */
    private InputStream getSessionInfo(Applet applet)
    throws ComponentException
    {
    URL url = null;
    URL url2 = null;
    InputStream inputStream = null;

    if (applet == null)
        throw new ComponentException();

    try
    {
        url = applet.getCodeBase();
        // infoProg starts with '/', so it replaces the whole path of the code base and keeps only
        // its protocol, host and port.
        url2 = new URL (url, infoProg);
        inputStream = url2.openStream();

        return inputStream;
    }
        catch (Exception e)
        {
        System.out.println("Cannot get session info "+e.toString());
        throw new ComponentException();
        }
    }

    /**
     Reads the data specifically generated by the ovsessioninfo CGI program.
     */
    private void readSessionInfo(InputStream is)
    throws IOException, ComponentException
    {
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    String line;
    while ((line = reader.readLine()) != null)
    {
            // A line holds keyword and value pairs separated by whitespace. Unknown tokens are
            // skipped one at a time.
            StringTokenizer tokens = new StringTokenizer(line);
            while(tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();
        if (token.equals("NoSession"))
            throw new ComponentException();
        else if (token.equals("SessionID"))
            sessionID = tokens.nextToken();
        else if (token.equals("User"))
            user = tokens.nextToken();
        else if (token.equals("Roles"))
        {
                    // Roles takes every remaining token on the line. Later Roles lines add to both
                    // roleList and the space-separated roles string.
                    while (tokens.hasMoreTokens())
                    {
                        String role = tokens.nextToken();
                        roleList.addElement(role);
                        if (roles == null)
                            roles = role;
                        else
                            roles += " " + role;
                    }
        }
        else if (token.equals("WebLocale"))
            WebLocale = tokens.nextToken();
        else if (token.equals("JavaLocale"))
            JavaLocale = tokens.nextToken();
        else if (token.equals("OSLocale"))
            OSLocale = tokens.nextToken();
        }
    }
    }

    /**
     The CGI program to run within the context of a valid OVweb session
     identifier.
     */
    public final static String infoProg = "/OvCgi/ovsessioninfo.exe";

    /**
     The current locale
     */
    public static Locale locale = null;

    /**
     The web locale which may look like language-REGION
     */
    public static String WebLocale = null;

    /**
     The Java locale which may look like language_REGION.UTF-8
     */
    public static String JavaLocale = null;

    /**
     The encoding scheme which may look like UTF-8
     */
    public static String encoding = null;

    /**
     The OS locale which may look like "ja_JP.eucJP" on HP-UX
     */
    public static String OSLocale = null;

    /**
     The roles of the user, delimited with spaces
     */
    public String roles;

    /**
     List of roles of the user
     */
    public Vector roleList;

    /**
     The language of the current locale from JavaLocale
     */
    public String language;

    /**
     The country of the current locale from JavaLocale
     */
    public String country;

    /**
     The session identifier
     */
    public String sessionID;

    /**
     The user name
     */
    public String user;

}
