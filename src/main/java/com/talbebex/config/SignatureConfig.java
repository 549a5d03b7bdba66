/*
 * Registers a WSS4J interceptor that validates the Signature action on incoming messages, checking
 * signers' certificates against the injected Crypto. addInterceptors appends it to the endpoint
 * interceptor list.
 */
package com.talbebex.config;

import java.util.List;

import org.apache.wss4j.common.crypto.Crypto;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.ws.config.annotation.WsConfigurerAdapter;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.soap.security.wss4j2.Wss4jSecurityInterceptor;

@Configuration
public class SignatureConfig extends WsConfigurerAdapter {

	private final Crypto crypto;

	public SignatureConfig(Crypto crypto) {
		super();
		this.crypto = crypto;
	}

	@Bean
	public Wss4jSecurityInterceptor signatureInterceptor() {
		Wss4jSecurityInterceptor interceptor = new Wss4jSecurityInterceptor();
		interceptor.setValidationActions("Signature");
		// Only signature verification is configured; no decryption crypto or callback handler is
		// set here.
		interceptor.setValidationSignatureCrypto(crypto);

		return interceptor;
	}

	@Override
	public void addInterceptors(List<EndpointInterceptor> interceptors) {
		interceptors.add(signatureInterceptor());
	}

}
