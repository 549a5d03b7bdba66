/*
 * Fixes the base to "/soap11" paths, "soap11" names and SOAP 1.1 binding flags only, and publishes
 * each of the base's eight servlet registrations as a bean.
 */
package com.talbebex.root.context;

import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class Soap11Config extends AbstractRootConfig {

	@Override
	protected String getServletPathPrefix() {
		return "/soap11";
	}

	@Override
	protected String getServletNamePrefix() {
		return "soap11";
	}

	@Override
	protected boolean isSoap11() {
		// Gives createSoap11Binding "true", while isSoap12 gives createSoap12Binding "false".
		return true;
	}

	@Override
	protected boolean isSoap12() {
		return false;
	}

	@Bean("soap11_a")
	@Override
	public ServletRegistrationBean dispatcherServletA() {
		return super.dispatcherServletA();
	}

	@Bean("soap11_b")
	@Override
	public ServletRegistrationBean dispatcherServletB() {
		return super.dispatcherServletB();
	}

	@Bean("soap11_signature")
	@Override
	public ServletRegistrationBean signatureServlet() {
		return super.signatureServlet();
	}

	@Bean("soap11_basicAuthentication")
	@Override
	public ServletRegistrationBean basicAuthenticationServlet() {
		return super.basicAuthenticationServlet();
	}

	@Bean("soap11_timestamp")
	@Override
	public ServletRegistrationBean timestampServlet() {
		return super.timestampServlet();
	}

	@Bean("soap11_encryption")
	@Override
	public ServletRegistrationBean encryptionServlet() {
		return super.encryptionServlet();
	}

	@Bean("soap11_x509")
	@Override
	public ServletRegistrationBean x509Servlet() {
		return super.x509Servlet();
	}

	@Bean("soap11_usernameToken")
	@Override
	public ServletRegistrationBean userNameTokenServlet() {
		return super.userNameTokenServlet();
	}

}
