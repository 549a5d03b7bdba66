/*
 * Registers one WSS4J interceptor that validates signature, timestamp and encryption together,
 * combining the checks made separately by the signature, timestamp and encryption configurations.
 * The same injected Crypto verifies signatures and decrypts. A KeyStoreCallbackHandler over the
 * jksKeyStore keystore supplies key passwords for decryption. addInterceptors appends the
 * interceptor to the endpoint interceptor list.
 */
package com.talbebex.config;

import com.talbebex.root.properties.KeystoreProperties;

import java.security.KeyStore;
import java.util.List;

import org.apache.wss4j.common.crypto.Crypto;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.ws.config.annotation.WsConfigurerAdapter;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.soap.security.wss4j2.Wss4jSecurityInterceptor;
import org.springframework.ws.soap.security.wss4j2.callback.KeyStoreCallbackHandler;

@Configuration
public class X509Config extends WsConfigurerAdapter {

	private final Crypto crypto;
	private final KeyStore keyStore;
	private final KeystoreProperties keystoreProperties;

	public X509Config(Crypto crypto,
			@Qualifier("jksKeyStore") KeyStore keyStore,
			KeystoreProperties keystoreProperties) {
		super();
		this.crypto = crypto;
		this.keyStore = keyStore;
		this.keystoreProperties = keystoreProperties;
	}

	@Bean
	public Wss4jSecurityInterceptor x509Interceptor() {
		KeyStoreCallbackHandler keyStoreCallbackHandler = new KeyStoreCallbackHandler();
		keyStoreCallbackHandler.setKeyStore(this.keyStore);
		// The same keystore password serves symmetric and private keys, so a decryption key with a
		// different password cannot be opened.
		keyStoreCallbackHandler
				.setSymmetricKeyPassword(keystoreProperties.getPassword());
		keyStoreCallbackHandler
				.setPrivateKeyPassword(keystoreProperties.getPassword());

		Wss4jSecurityInterceptor interceptor = new Wss4jSecurityInterceptor();
		// The action names are space-separated. Spring-WS checks that the security header produced
		// a result for each listed action, so a message lacking any of the three is rejected.
		interceptor.setValidationActions("Signature Timestamp Encrypt");
		interceptor.setValidationSignatureCrypto(crypto);

		// Timestamp
		interceptor.setFutureTimeToLive(60);
		// Same limits as the standalone timestamp check: up to 60 s of clock skew into the future,
		// and a message age of at most 300 s.
		interceptor.setValidationTimeToLive(300);

		// Encryption
		interceptor.setValidationDecryptionCrypto(crypto);
		interceptor.setValidationCallbackHandler(keyStoreCallbackHandler);

		return interceptor;
	}

	@Override
	public void addInterceptors(List<EndpointInterceptor> interceptors) {
		interceptors.add(x509Interceptor());
	}

}
