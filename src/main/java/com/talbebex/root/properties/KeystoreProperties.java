/*
 * Spring Boot binds the keystore.* entries to these four fields through the setters, and turns the
 * location text into a Resource. Other beans read the values back through the getters. No field
 * has a default, so an entry missing from the configuration leaves its getter returning null.
 */
package com.talbebex.root.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

/**
 * The keystore.* settings of the application's properties: the keystore that the root context
 * loads and the WS-Security interceptors use.
 */
@Component
@ConfigurationProperties(prefix = "keystore")
public class KeystoreProperties {

	private Resource location;
	private String password;
	private String type;
	/**
	 * Held as given; nothing here checks that this alias exists in the keystore.
	 */
	private String defaultCertificate;

	public Resource getLocation() {
		return location;
	}

	public void setLocation(Resource location) {
		this.location = location;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDefaultCertificate() {
		return defaultCertificate;
	}

	public void setDefaultCertificate(String defaultCertificate) {
		this.defaultCertificate = defaultCertificate;
	}

}
