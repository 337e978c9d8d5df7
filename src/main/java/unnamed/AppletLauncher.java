/*
 * Resolves URL strings against the applet's document base and uses the applet context to open them
 * in the browser, show them in the status line, or read the first line of their content. The
 * constructor captures the context and base once, and each method then resolves through new
 * URL(documentBase, url). fetchFirstLine compares the response's MIME type with a type the caller
 * expects and reports a mismatch with ContentTypeException, which keeps the line that was read.
 */
package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

public class AppletLauncher {

    public AppletContext context;
    public java.net.URL documentBase;

    public static String htmlType = "text/html";
    public static String plainType = "text/plain";

    public AppletLauncher(Applet applet) {
        context = applet.getAppletContext();
        documentBase = applet.getDocumentBase();
    }

    /**
     * Returns null when the string cannot form a URL against the document base.
     */
    public java.net.URL resolveUrl(String url) {
        URL resolvedUrl = null;
        try {
            resolvedUrl = new URL(documentBase, url);
        } catch (MalformedURLException e) {}
        return resolvedUrl;
    }

    public void launchUrlTarget(String url, String target) {
        URL launchUrl = null;
        try {
            launchUrl = new URL(documentBase, url);
        } catch (MalformedURLException e) {}
        // A null target opens the document through the single-argument showDocument, leaving the
        // choice of frame to the context.
        if (target == null) {
           Log.log(1, "Launching URL: "+launchUrl.toString());
           context.showDocument(launchUrl);
        }
        else {
           Log.log(1, "Launching URL=("+launchUrl.toString()+","+target+")");
           context.showDocument(launchUrl, target);
        }
    }

    public void launchUrl(String url) {
        launchUrlTarget(url, null);
    }

    /**
     * Carries the first line already read, so a caller can still use a body whose type did not
     * match.
     */
    public class ContentTypeException extends RuntimeException {

        public String body;
        public String contentType;

        public ContentTypeException(String body, String contentType) {
            super("Unexpected Content-Type: "+contentType);
            this.body = body;
            this.contentType = contentType;
        }

        public String getBody() {
            return body;
        }

        public String getContentType() {
            return contentType;
        }
    }

    /**
     * The line is read and the reader closed before the type check, so the body and the full
     * header travel in the exception. For example, "text/html; charset=UTF-8" gives the MIME type
     * "text/html", which must equal checkType exactly.
     */
    public String fetchFirstLine(String url, String checkType) throws IOException, ContentTypeException {

        URL launchUrl = null;
	URLConnection urlConn = null;
	InputStream is = null;
	BufferedReader reader = null;
        String line = null;

        try {
	   launchUrl = new URL(documentBase, url);
           Log.log(1, "Launching URL: "+launchUrl.toString());
        } catch (MalformedURLException e) {}

        urlConn = launchUrl.openConnection();
        if (urlConn != null) {
           String contentType = urlConn.getContentType();
           StringTokenizer parser = new StringTokenizer(contentType, ";");
           String mimeType = parser.nextToken();
           is = urlConn.getInputStream();
           reader = new BufferedReader(new InputStreamReader(is));
           line = reader.readLine();
           reader.close();

           if (!mimeType.equals(checkType)) {
              throw new ContentTypeException(line, contentType);
           }
        }
        return line;
    }

    /**
     * A malformed URL leaves the status line unchanged.
     */
    public void showUrlStatus(String url) {
        URL resolvedUrl = null;
        try {
           resolvedUrl = new URL(documentBase, url);
        } catch (MalformedURLException e) {
           return;
        }
        context.showStatus(resolvedUrl.toString());
    }
}
