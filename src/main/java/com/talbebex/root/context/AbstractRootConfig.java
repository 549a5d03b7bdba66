/*
 * Builds Spring-WS servlet registrations, each pairing a MessageDispatcherServlet with its own
 * child annotation context. That context's parent is the one Spring hands in through the two Aware
 * callbacks. Subclasses fix the name and path prefixes and the SOAP binding flags, and publish the
 * public methods as beans. Every public method funnels into createServletRegistration, which
 * builds a child context from WebServiceConfig plus any extra configuration classes. Both
 * callbacks must have run before those methods are called, or the child contexts get null parents.
 */
package com.talbebex.root.context;

import com.talbebex.config.EncryptionConfig;
import com.talbebex.config.SignatureConfig;
import com.talbebex.config.TimestampConfig;
import com.talbebex.config.UsernameTokenConfig;
import com.talbebex.config.WebServiceConfig;
import com.talbebex.config.X509Config;

import javax.servlet.ServletContext;

import org.springframework.beans.BeansException;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.ServletContextAware;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.ws.transport.http.MessageDispatcherServlet;

public abstract class AbstractRootConfig implements ApplicationContextAware, ServletContextAware {

	/**
	 * Parent of every child context; null until setApplicationContext runs.
	 */
	private ApplicationContext applicationContext;
	private ServletContext servletContext;

	/**
	 * Prepended to each path with no separator added: "/soap11" and "/a" give "/soap11/a".
	 */
	protected abstract String getServletPathPrefix();

	/**
	 * Prepended straight onto the servlet name: "soap11" and "x509Servlet" give
	 * "soap11x509Servlet".
	 */
	protected abstract String getServletNamePrefix();

	/**
	 * Written as the "true" or "false" value of the createSoap11Binding init parameter; isSoap12
	 * feeds createSoap12Binding the same way.
	 */
	protected abstract boolean isSoap11();

	protected abstract boolean isSoap12();

	public ServletRegistrationBean dispatcherServletA() {
		return createServletRegistration("dispatcherServletA", "/a", WebServiceConfig.class);
	}

	public ServletRegistrationBean dispatcherServletB() {
		return createServletRegistration("dispatcherServletB", "/b", WebServiceConfig.class);
	}

	/**
	 * The signature, timestamp, encryption, x509 and username-token servlets each add one
	 * configuration class to WebServiceConfig; a, b and basicAuthentication use WebServiceConfig
	 * alone.
	 */
	public ServletRegistrationBean signatureServlet() {
		return createServletRegistration("signatureServlet", "/signature", WebServiceConfig.class,
				SignatureConfig.class);
	}

	public ServletRegistrationBean basicAuthenticationServlet() {
		return createServletRegistration("basicAuthenticationServlet", "/basicAuthentication", WebServiceConfig.class);
	}

	public ServletRegistrationBean timestampServlet() {
		return createServletRegistration("timestampServlet", "/timestamp", WebServiceConfig.class,
				TimestampConfig.class);
	}

	public ServletRegistrationBean encryptionServlet() {
		return createServletRegistration("encryptionServlet", "/encryption", WebServiceConfig.class,
				EncryptionConfig.class);
	}

	public ServletRegistrationBean x509Servlet() {
		return createServletRegistration("x509Servlet", "/x509", WebServiceConfig.class, X509Config.class);
	}

	public ServletRegistrationBean userNameTokenServlet() {
		// The postfix differs from the method name, so the servlet is named, for example,
		// "soap11usernameToken".
		return createServletRegistration("usernameToken", "/userNameToken", WebServiceConfig.class,
				UsernameTokenConfig.class);
	}

	private ServletRegistrationBean createServletRegistration(String postfix, String path, Class<?>... contextClasses) {
		String servletName = getServletNamePrefix() + postfix;
		String servletPath = getServletPathPrefix() + path;
		String servletPathMapping = servletPath + "/*";

		AnnotationConfigWebApplicationContext servletAppContext = getAnnotationConfigWebApplicationContext(servletName,
				contextClasses);

		MessageDispatcherServlet messageDispatcherServlet = new MessageDispatcherServlet();
		// Each servlet gets a separate context, so beans from its extra configuration classes stay
		// invisible to the other servlets, while beans of the parent are shared.
		messageDispatcherServlet.setApplicationContext(servletAppContext);
		// Has Spring-WS rewrite the addresses in served WSDL to match the host and port of the
		// incoming request.
		messageDispatcherServlet.setTransformWsdlLocations(true);

		ServletRegistrationBean servletRegistrationBean = new ServletRegistrationBean(messageDispatcherServlet,
				servletPathMapping);
		servletRegistrationBean.setName(servletName);
		servletRegistrationBean.addInitParameter("soapURL", servletPath);
		servletRegistrationBean.addInitParameter("createSoap11Binding", String.valueOf(isSoap11()));
		servletRegistrationBean.addInitParameter("createSoap12Binding", String.valueOf(isSoap12()));
		// Initializes the servlet when the container starts rather than on its first request.
		servletRegistrationBean.setLoadOnStartup(1);

		return servletRegistrationBean;
	}

	private AnnotationConfigWebApplicationContext getAnnotationConfigWebApplicationContext(
			String servletAppContextId, Class<?>... contextClasses) {
		AnnotationConfigWebApplicationContext servletAppContext = new AnnotationConfigWebApplicationContext();
		servletAppContext.setId(servletAppContextId);
		// Depends on setApplicationContext having run first; with a null parent, the root beans
		// would be unreachable from this context.
		servletAppContext.setParent(applicationContext);
		servletAppContext.setServletContext(servletContext);
		// The classes are only registered here; this method does not refresh the context.
		servletAppContext.register(contextClasses);
		return servletAppContext;
	}

	@Override
	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

}
