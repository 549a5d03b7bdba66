package com.talbebex.root.servlet;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * A GET answers and then stops the running application by closing its context.
 */
public class ShutdownServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		ConfigurableApplicationContext context = (ConfigurableApplicationContext) WebApplicationContextUtils
				.getRequiredWebApplicationContext(getServletContext());
		resp.setContentType("text/plain");
		resp.getWriter().print("Shutting down soap server");
		resp.flushBuffer();
		// Closed on another thread, so this request completes before the server stops.
		new Thread(context::close, "shutdown").start();
	}

}
