/*
 * Registers a WSS4J interceptor that validates the Encrypt action on incoming SOAP messages. The
 * injected Crypto decrypts the message, and a keystore-backed callback handler supplies key
 * passwords. The constructor takes the Crypto, the KeyStore qualified as jksKeyStore and the
 * keystore properties. encryptionInterceptor builds the interceptor from them, and addInterceptors
 * appends it to the endpoint interceptor list.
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
public class EncryptionConfig extends WsConfigurerAdapter {

	private final Crypto crypto;
	private final KeyStore keyStore;
	private final KeystoreProperties keystoreProperties;

	public EncryptionConfig(Crypto crypto,
			@Qualifier("jksKeyStore") KeyStore keyStore,
			KeystoreProperties keystoreProperties) {
		super();
		this.crypto = crypto;
		this.keyStore = keyStore;
		this.keystoreProperties = keystoreProperties;
	}

	@Bean
	public Wss4jSecurityInterceptor encryptionInterceptor() {
		KeyStoreCallbackHandler keyStoreCallbackHandler = new KeyStoreCallbackHandler();
		keyStoreCallbackHandler.setKeyStore(this.keyStore);
		// The one configured keystore password is used for both symmetric and private keys, so any
		// key needed for decryption has to open with that same password.
		keyStoreCallbackHandler.setSymmetricKeyPassword(keystoreProperties.getPassword());
		keyStoreCallbackHandler.setPrivateKeyPassword(keystoreProperties.getPassword());

		Wss4jSecurityInterceptor interceptor = new Wss4jSecurityInterceptor();
		interceptor.setValidationActions("Encrypt");
		interceptor.setValidationDecryptionCrypto(crypto);
		interceptor.setValidationCallbackHandler(keyStoreCallbackHandler);
		return interceptor;
	}

	@Override
	public void addInterceptors(List<EndpointInterceptor> interceptors) {
		// In a @Configuration class this call goes through the Spring proxy, so the list receives
		// the same singleton that the context exposes as a bean.
		interceptors.add(encryptionInterceptor());
	}

}
