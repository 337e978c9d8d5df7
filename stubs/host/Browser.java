/*
 * A plain stand-in for the browser that hosts the applets: it reads a page's <applet> and <param>
 * tags, creates the applet from its own classpath, gives it a stub and context (parameters, code
 * base, document base, images through the Toolkit, a status line under the applet that is also
 * printed on standard output, showDocument printed on standard output and recorded), calls init()
 * and start() and shows the applet in a window.
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Browser implements AppletStub, AppletContext {

	public static final Pattern appletTag = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	public static final Pattern paramTag = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	public static final Pattern attribute = Pattern.compile("([\\w-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

	public Applet applet;
	public Frame frame;
	public Label statusLine;
	public String status;
	public java.util.List<String> shown = new Vector<String>();
	public URL documentBase;
	public URL codeBase;
	public Hashtable<String, String> parameters = new Hashtable<String, String>();
	public boolean active;

	/**
	 * Fetches the page, creates its applet and shows it after init() and start().
	 */
	public static Browser open(String pageUrl) throws Exception {
		Browser browser = new Browser();
		browser.documentBase = new URL(pageUrl);
		InputStream in = browser.documentBase.openStream();
		String page;
		try {
			page = new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
		Matcher tag = appletTag.matcher(page);
		if (!tag.find())
			throw new IllegalArgumentException("no <applet> tag in " + pageUrl);
		Hashtable<String, String> appletAttributes = attributes(tag.group(1));
		Matcher param = paramTag.matcher(tag.group(2));
		while (param.find()) {
			Hashtable<String, String> paramAttributes = attributes(param.group(1));
			browser.parameters.put(paramAttributes.get("name"), paramAttributes.get("value"));
		}
		String code = appletAttributes.get("code").replace('/', '.');
		if (code.endsWith(".class"))
			code = code.substring(0, code.length() - ".class".length());
		String codeBase = appletAttributes.get("codebase");
		browser.codeBase = new URL(browser.documentBase, codeBase != null ? codeBase : ".");
		Dimension size = new Dimension(Integer.parseInt(appletAttributes.get("width")),
			Integer.parseInt(appletAttributes.get("height")));

		browser.applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
		browser.applet.setSize(size);
		browser.applet.setPreferredSize(size);
		browser.applet.setStub(browser);
		browser.frame = new Frame(code);
		browser.statusLine = new Label(" ");
		browser.frame.add(browser.applet, BorderLayout.CENTER);
		browser.frame.add(browser.statusLine, BorderLayout.SOUTH);

		browser.applet.init();
		browser.applet.start();
		browser.active = true;
		browser.frame.pack();
		browser.frame.setVisible(true);
		return browser;
	}

	/**
	 * The name="value" pairs of a tag, names in lower case, values with their entities decoded.
	 */
	public static Hashtable<String, String> attributes(String tagText) {
		Hashtable<String, String> attributes = new Hashtable<String, String>();
		Matcher pair = attribute.matcher(tagText);
		while (pair.find()) {
			String value = pair.group(3) != null ? pair.group(3) : pair.group(4) != null ? pair.group(4) : pair.group(5);
			value = value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
			attributes.put(pair.group(1).toLowerCase(), value);
		}
		return attributes;
	}

	public void close() {
		active = false;
		applet.stop();
		applet.destroy();
		frame.dispose();
	}

	// AppletStub

	public boolean isActive() {
		return active;
	}

	public URL getDocumentBase() {
		return documentBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setPreferredSize(new Dimension(width, height));
		frame.pack();
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		Vector<Applet> applets = new Vector<Applet>();
		applets.addElement(applet);
		return applets.elements();
	}

	public void showDocument(URL url) {
		System.out.println("showDocument " + url);
		shown.add(url.toString());
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
		shown.add(url + " " + target);
	}

	public void showStatus(String text) {
		System.out.println("status " + text);
		status = text;
		statusLine.setText(text);
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return null;
	}

	/**
	 * Opens the page at the given URL; a page given as a file under examples/ is opened from a web
	 * server stand-in started here at the port of its settings. Closing the window ends the program.
	 */
	public static void main(String[] args) throws Exception {
		String page = args[0];
		if (new File(page).isFile()) {
			WebServer server = WebServer.start(Integer.parseInt(WebServer.readSettings().getProperty("port", "0")));
			page = server.base + "/" + page.replace(File.separatorChar, '/');
		}
		final Browser browser = open(page);
		browser.frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				browser.close();
				System.exit(0);
			}
		});
	}
}
