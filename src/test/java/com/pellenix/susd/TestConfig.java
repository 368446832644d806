package com.pellenix.susd;

import com.pellenix.framework.web.controller.FrontServlet;
import com.pellenix.stub.MessageService;
import com.pellenix.stub.TinyUrlService;
import com.pellenix.susd.web.context.ContextLoaderListener;

import javax.servlet.ServletContextEvent;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;

/**
 * Starts the library as a web application does: ContextLoaderListener with the test bundles and
 * src/test/webapp as web root; start() also serves it from an embedded Jetty on 127.0.0.1:18080.
 */
public class TestConfig {
	public static final String URL = "http://127.0.0.1:18080";
	private static Server server;

	public static ServletContextEvent load() {
		MockServletContext sc = new MockServletContext("src/test/webapp", new FileSystemResourceLoader());
		sc.addInitParameter("susdConfiguration", "susd-test");
		ServletContextEvent event = new ServletContextEvent(sc);
		new ContextLoaderListener().contextInitialized(event);
		return event;
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = new Server();
		ServerConnector http = new ServerConnector(server);
		http.setHost("127.0.0.1");
		http.setPort(18080);
		server.addConnector(http);
		ServletContextHandler context = new ServletContextHandler();
		context.setResourceBase("src/test/webapp");
		context.setInitParameter("susdConfiguration", "susd-test");
		context.addEventListener(new ContextLoaderListener());
		ServletHolder message = context.addServlet(MessageService.class, "/message");
		message.setInitParameter("user", "app");
		message.setInitParameter("password", "app-secret");
		message.setInitParameter("smtpHost", "127.0.0.1");
		message.setInitParameter("smtpPort", "3025");
		message.setInitParameter("from", "service@localhost");
		context.addServlet(TinyUrlService.class, "/tinyurl");
		for (String name : new String[] { "Autocomplete", "Chart", "Combogrid", "Tree", "Upload" }) {
			ServletHolder ctrl = context.addServlet(FrontServlet.class, "/" + name.toLowerCase());
			ctrl.setInitParameter("controller", "com.pellenix.susd.web." + name
					+ (name.equals("Upload") ? "Ctrl" : "SourceCtrl"));
		}
		server.setHandler(context);
		server.start();
	}
}
