/*
 * Root configuration for beans shared across the application: the person schema, and WSS4J crypto
 * plus a JDK KeyStore built from the same KeystoreProperties. It also registers a servlet on
 * "/shutdown" and a request-dumping filter over all paths. The properties come in through the
 * constructor and are read each time a bean method runs.
 */
package com.talbebex.root.context;

import com.talbebex.root.properties.KeystoreProperties;
import com.talbebex.root.servlet.ShutdownServlet;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.catalina.filters.RequestDumperFilter;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpHeaders;
import org.springframework.ws.soap.security.wss4j2.support.CryptoFactoryBean;
import org.springframework.xml.xsd.SimpleXsdSchema;
import org.springframework.xml.xsd.XsdSchema;

@Configuration
public class RootConfig {

	private final KeystoreProperties keystoreProperties;

	public RootConfig(KeystoreProperties keystoreProperties) {
		this.keystoreProperties = keystoreProperties;
	}

	/** Schema of the person messages, loaded from the classpath */
	@Bean
	public XsdSchema personsSchema() {
		return new SimpleXsdSchema(new ClassPathResource("persons.xsd"));
	}

	@Bean
	public CryptoFactoryBean cryptoFactory() throws Exception {
		final CryptoFactoryBean cryptoFactoryBean = new CryptoFactoryBean();
		// Alias of the certificate used by default for X.509 work. Location, password and type
		// match those used by jksKeyStore, so both beans read the same store.
		cryptoFactoryBean.setDefaultX509Alias(keystoreProperties.getDefaultCertificate());
		cryptoFactoryBean.setKeyStoreLocation(keystoreProperties.getLocation());
		cryptoFactoryBean.setKeyStorePassword(keystoreProperties.getPassword());
		cryptoFactoryBean.setKeyStoreType(keystoreProperties.getType());
		return cryptoFactoryBean;
	}

	@Bean
	public KeyStore jksKeyStore() throws Exception {
		// getInstance throws KeyStoreException for a type no installed provider supports.
		KeyStore keyStore = KeyStore.getInstance(keystoreProperties.getType());
		// Try-with-resources closes the stream even when load fails, for example on a wrong
		// password.
		try (InputStream inputStream = keystoreProperties.getLocation().getInputStream()) {
			// A null password throws NullPointerException at toCharArray before the store is read.
			keyStore.load(inputStream, keystoreProperties.getPassword().toCharArray());
		}
		return keyStore;
	}

	/** Register a servlet at the servlet container */
	@Bean
	public ServletRegistrationBean shutdownServlet() {
		// Mapped to the exact path "/shutdown" only, with no wildcard.
		return new ServletRegistrationBean(new ShutdownServlet(), "/shutdown");
	}

	@Bean
	public FilterRegistrationBean requestDumpFilter() {
		// The dumper is shown the Authorization header masked, so credentials stay out of the log;
		// the rest of the chain gets the request as it came.
		RequestDumperFilter filter = new RequestDumperFilter() {
			// The lambda given as the chain ignores the wrapped request it receives and forwards
			// the original one, together with the response the dumper passes on.
			@Override
			public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
					throws IOException, ServletException {
				// The cast requires an HTTP request; the wrapper overrides only getHeaders.
				super.doFilter(new HttpServletRequestWrapper((HttpServletRequest) request) {
					@Override
					public Enumeration<String> getHeaders(String name) {
						// The header name is matched case-insensitively, so "authorization" is
						// masked as well.
						return HttpHeaders.AUTHORIZATION.equalsIgnoreCase(name)
								? Collections.enumeration(List.of("****")) : super.getHeaders(name);
					}
				}, response, (dumped, dumpedResponse) -> chain.doFilter(request, dumpedResponse));
			}
		};
		FilterRegistrationBean filterRegistrationBean = new FilterRegistrationBean();
		filterRegistrationBean.setFilter(filter);
		// Matches every path, so requests to the SOAP servlets and to /shutdown all pass through
		// the dumper.
		filterRegistrationBean.addUrlPatterns("/*");
		return filterRegistrationBean;
	}

}
