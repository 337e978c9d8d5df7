/*
 * A plain stand-in for the web server the applets come from: it serves the example pages and
 * blank placeholder images, and runs the two CGI programs the applets call (the session reply and
 * GetHostByName) on 127.0.0.1. Its settings come from stubs/server.properties, each overridden by a
 * -D<name>=<value> system property. Each request is logged on standard output.
 */
package host;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebServer {

	public static final String settingsFile = "stubs/server.properties";
	public static final String[] sessionFields =
		{ "SessionID", "User", "Roles", "WebLocale", "JavaLocale", "OSLocale" };
	public static final String imagePath = "/examples/images/";

	public HttpServer server;
	public String base;
	public Properties settings;
	public File examples = new File("examples");
	public byte[] placeholderImage;

	/**
	 * Starts the server on 127.0.0.1 at the given port (0: any free port).
	 */
	public static WebServer start(int port) throws IOException {
		WebServer webServer = new WebServer();
		webServer.settings = readSettings();
		webServer.placeholderImage = blankImage();
		webServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		webServer.server.createContext("/examples/", webServer::serveExample);
		webServer.server.createContext("/OvCgi/ovsessioninfo.exe", webServer::serveSessionInfo);
		webServer.server.createContext("/OvCgi/nnmRptConfig.exe", webServer::serveReportConfig);
		webServer.server.start();
		webServer.base = "http://127.0.0.1:" + webServer.server.getAddress().getPort();
		System.out.println("web server stand-in at " + webServer.base);
		return webServer;
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The settings file (when present) with each setting a system property of the same name
	 * overrides.
	 */
	public static Properties readSettings() throws IOException {
		Properties settings = new Properties();
		File file = new File(settingsFile);
		if (file.exists()) {
			InputStream in = new FileInputStream(file);
			try {
				settings.load(in);
			} finally {
				in.close();
			}
		}
		override(settings, "port");
		for (int i = 0; i < sessionFields.length; i++)
			override(settings, sessionFields[i]);
		return settings;
	}

	public static void override(Properties settings, String name) {
		String value = System.getProperty(name);
		if (value != null)
			settings.setProperty(name, value);
	}

	/**
	 * A blank 16x16 PNG, only a grey frame, sent for every image URL under the example image folder.
	 */
	public static byte[] blankImage() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.gray);
		g.drawRect(1, 1, 13, 13);
		g.dispose();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}

	public void serveExample(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith(imagePath)) {
			reply(exchange, 200, "image/png", placeholderImage);
			return;
		}
		File file = new File(examples, path.substring("/examples/".length()));
		if (!file.isFile()) {
			reply(exchange, 404, "text/plain", "Not found\n".getBytes("UTF-8"));
			return;
		}
		String type = path.endsWith(".html") ? "text/html; charset=UTF-8" : "text/plain";
		reply(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	/**
	 * One "Keyword value" line per session field that has a value, or NoSession without a session
	 * identifier.
	 */
	public void serveSessionInfo(HttpExchange exchange) throws IOException {
		String text = "";
		String sessionID = settings.getProperty("SessionID", "").trim();
		if (sessionID.length() == 0)
			text = "NoSession\n";
		else
			for (int i = 0; i < sessionFields.length; i++) {
				String value = settings.getProperty(sessionFields[i], "").trim();
				if (value.length() > 0)
					text += sessionFields[i] + " " + value + "\n";
			}
		reply(exchange, 200, "text/plain", text.getBytes("UTF-8"));
	}

	/**
	 * Action=GetHostByName: the host name as the resolver gives it, or as given when it cannot be
	 * resolved. No other action is served.
	 */
	public void serveReportConfig(HttpExchange exchange) throws IOException {
		String action = null, host = null;
		String query = exchange.getRequestURI().getRawQuery();
		StringTokenizer pairs = new StringTokenizer(query == null ? "" : query, "&");
		while (pairs.hasMoreTokens()) {
			String pair = pairs.nextToken();
			int equals = pair.indexOf('=');
			if (equals < 0)
				continue;
			String value = URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
			if (pair.startsWith("Action="))
				action = value;
			else if (pair.startsWith("Host="))
				host = value;
		}
		if (!"GetHostByName".equals(action) || host == null) {
			reply(exchange, 404, "text/plain", "Not served by the web server stand-in\n".getBytes("UTF-8"));
			return;
		}
		String name = host;
		try {
			name = InetAddress.getByName(host).getCanonicalHostName();
		} catch (UnknownHostException e) {
		}
		reply(exchange, 200, "text/plain", (name + "\n").getBytes("UTF-8"));
	}

	public void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + code);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * Runs the server at the port of its settings until the process is ended.
	 */
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(readSettings().getProperty("port", "0")));
	}
}
