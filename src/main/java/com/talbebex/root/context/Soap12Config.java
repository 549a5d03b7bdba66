/*
 * Mirror of Soap11Config for SOAP 1.2, with paths under "/soap12", names prefixed "soap12" and the
 * binding flags reversed. It publishes the same eight registrations as beans.
 */
package com.talbebex.root.context;

import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class Soap12Config extends AbstractRootConfig {

	@Override
	protected String getServletPathPrefix() {
		// Must differ from Soap11Config's prefix, or the two servlets for each path would claim
		// the same URL pattern.
		return "/soap12";
	}

	@Override
	protected String getServletNamePrefix() {
		return "soap12";
	}

	@Override
	protected boolean isSoap11() {
		return false;
	}

	@Override
	protected boolean isSoap12() {
		return true;
	}

	@Bean("soap12_a")
	@Override
	public ServletRegistrationBean dispatcherServletA() {
		return super.dispatcherServletA();
	}

	@Bean("soap12_b")
	@Override
	public ServletRegistrationBean dispatcherServletB() {
		return super.dispatcherServletB();
	}

	@Bean("soap12_signature")
	@Override
	public ServletRegistrationBean signatureServlet() {
		return super.signatureServlet();
	}

	@Bean("soap12_basicAuthentication")
	@Override
	public ServletRegistrationBean basicAuthenticationServlet() {
		return super.basicAuthenticationServlet();
	}

	@Bean("soap12_timestamp")
	@Override
	public ServletRegistrationBean timestampServlet() {
		return super.timestampServlet();
	}

	@Bean("soap12_encryption")
	@Override
	public ServletRegistrationBean encryptionServlet() {
		return super.encryptionServlet();
	}

	@Bean("soap12_x509")
	@Override
	public ServletRegistrationBean x509Servlet() {
		return super.x509Servlet();
	}

	@Bean("soap12_usernameToken")
	@Override
	public ServletRegistrationBean userNameTokenServlet() {
		return super.userNameTokenServlet();
	}

}
