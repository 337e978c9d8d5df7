// Tests of the session an applet asks the web server stand-in for at start (Session and the
// applets' start path).
package hp.ov.session;

import static org.junit.jupiter.api.Assertions.*;

import hp.ov.reporting.applet.TaskMgr;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Browser;
import host.WebServer;
import unnamed.ComponentException;

/**
 * The tests share one server and change its settings. Each test sets the settings it reads, but
 * any field it leaves alone keeps the value an earlier test gave it. Session's locale getters are
 * static, so each test reads them right after building its own Session.
 */
class SessionTest {

	static WebServer server;

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and base then names the port actually bound.
		server = WebServer.start(0);
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/** The applet with a stub and context that give codeBase as both bases and the named parameters. */
	static <T extends Applet> T hosted(T applet, String codeBase, String... parameters) throws Exception {
		URL base = new URL(codeBase);
		// One proxy serves as both stub and context, and getAppletContext returns the proxy
		// itself, so every call the applet makes lands in this handler.
		Object host = Proxy.newProxyInstance(SessionTest.class.getClassLoader(),
			new Class<?>[] { AppletStub.class, AppletContext.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "getCodeBase": case "getDocumentBase": return base;
				case "getAppletContext": return proxy;
				// A null return from a method with a primitive result would make the proxy throw,
				// so hashCode gets 0 here and any boolean method, such as isActive, gets false at
				// the end.
				case "hashCode": return 0;
				case "getParameter":
					// Parameters come as name, value pairs: given "bgColor", "white",
					// getParameter("bgColor") returns "white", while an unlisted name leaves the
					// loop and the switch and gets null below.
					for (int i = 0; i < parameters.length; i += 2)
						if (parameters[i].equals(args[0])) return parameters[i + 1];
				}
				return method.getReturnType() == boolean.class ? false : null;
			});
		applet.setStub((AppletStub) host);
		return applet;
	}

	/** Runs the job with standard error captured and returns what it printed there. */
	static String errorOutput(Executable job) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			job.run();
		} finally {
			// Restored in finally so that a failing job does not leave standard error redirected
			// for later tests.
			System.setErr(err);
		}
		return captured.toString();
	}

	/**
	 * Unlike Runnable, this lets the job throw checked exceptions.
	 */
	interface Executable { void run() throws Exception; }

	@Test
	void taskMgrStartsWithTheSessionOfTheReply() throws Exception {
		server.settings.setProperty("SessionID", "s42");
		server.settings.setProperty("User", "alice");
		server.settings.setProperty("Roles", "admin operator");
		server.settings.setProperty("WebLocale", "en-GB");
		server.settings.setProperty("JavaLocale", "en_GB.ISO8859-1");
		// A one-element array, because the lambda below cannot assign a local variable.
		Browser[] browser = new Browser[1];
		// Browser.open runs init and start, so the session request happens inside the captured
		// call.
		String err = errorOutput(() -> browser[0] = Browser.open(server.base + "/examples/taskmgr.html"));
		try {
			Session session = ((TaskMgr) browser[0].applet).session;
			assertFalse(err.contains("Unable to connect to Session Manager"), err);
			assertEquals("s42", session.getSessionID());
			assertEquals("alice", session.getUser());
			assertEquals("admin operator", session.getRoles());
			assertTrue(session.userHasRole("operator"));
			assertFalse(session.userHasRole("guest"));
			assertEquals(new Locale("en", "GB"), Session.getLocale());
			assertEquals("ISO8859-1", Session.getJavaConverter());
			assertEquals("en-GB", Session.getWebLocale());
		} finally {
			browser[0].close();
		}
	}

	@Test
	void noSessionReplyThrowsAndFallsBackToUsEnglish() throws Exception {
		// Without a SessionID, the server replies NoSession.
		server.settings.remove("SessionID");
		Applet applet = hosted(new Applet(), server.base + "/examples/");
		assertThrows(ComponentException.class, () -> new Session(applet));
		assertEquals(Locale.US, Session.getLocale());
		assertEquals("en-US", Session.getWebLocale());
		assertEquals("C", Session.getOSLocale());
	}

	@Test
	void aJavaLocaleWithoutARegionGivesTheLanguageAlone() throws Exception {
		server.settings.setProperty("SessionID", "s43");
		server.settings.setProperty("JavaLocale", "ja");
		new Session(hosted(new Applet(), server.base + "/examples/"));
		assertEquals(new Locale("ja"), Session.getLocale());
	}

	@Test
	void taskMgrStartsWithTheServerStopped() throws Exception {
		// Started and stopped at once, so its base names a port nothing listens on and the session
		// request fails.
		WebServer stopped = WebServer.start(0);
		stopped.stop();
		TaskMgr taskMgr = hosted(new TaskMgr(), stopped.base + "/examples/", "bgColor", "white",
			"CgiUrl", "/OvCgi/nnmRptConfig.exe", "ImgDirUrl", "images/", "FolderImg", "f.gif", "TemplImg", "t.gif");
		String err = errorOutput(() -> {
			// Called directly, in the same order Browser.open uses, with no frame around the
			// applet.
			taskMgr.init();
			taskMgr.start();
		});
		assertTrue(err.contains("Unable to connect to Session Manager"), err);
		// The applet still starts: it keeps no session, and the tree container is its first
		// component.
		assertNull(taskMgr.session);
		assertSame(taskMgr.treeContainer, taskMgr.getComponent(0));
	}
}
