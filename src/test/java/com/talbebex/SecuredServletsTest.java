/*
 * Sends requests through a client-side Wss4jSecurityInterceptor to the signature, timestamp,
 * encryption, x509 and userNameToken servlets. Properly secured requests must be answered, while
 * unsecured, expired or wrongly authenticated ones must come back as SOAP faults. Signing and
 * encryption use the Crypto bean from the application context, so client and server work from one
 * keystore. The extra user property changes the configuration, so these tests get their own
 * application context.
 */
package com.talbebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.apache.wss4j.common.crypto.Crypto;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;
import org.springframework.ws.soap.SoapMessage;
import org.springframework.ws.soap.client.SoapFaultClientException;
import org.springframework.ws.soap.security.wss4j2.Wss4jSecurityInterceptor;
import org.springframework.xml.transform.StringSource;
import org.springframework.xml.transform.TransformerHelper;

/** Clients secured as each interceptor of com.talbebex.config validates, with the application's keystore. */
@TestPropertySource(properties = "username-token.users.user3=password3")
class SecuredServletsTest extends SoapTestSupport {

	private static final String ADAM = "<ns2:name>Adam</ns2:name>";

	@Autowired
	private Crypto crypto;

	/**
	 * Builds a client interceptor for the given space-separated WSS4J actions. It names the same
	 * key-pair alias as signer and as encryption recipient, so any mix of Signature and Encrypt
	 * works. The interceptor is made outside Spring, so afterPropertiesSet is called here to
	 * finish its setup before use.
	 */
	private Wss4jSecurityInterceptor securing(String actions) throws Exception {
		Wss4jSecurityInterceptor interceptor = new Wss4jSecurityInterceptor();
		interceptor.setSecurementActions(actions);
		interceptor.setSecurementUsername("keypair1");
		interceptor.setSecurementPassword("welcome");
		interceptor.setSecurementSignatureCrypto(crypto);
		interceptor.setSecurementEncryptionUser("keypair1");
		interceptor.setSecurementEncryptionCrypto(crypto);
		interceptor.afterPropertiesSet();
		return interceptor;
	}

	@ParameterizedTest
	@ValueSource(strings = { "soap11", "soap12" })
	void signatureServletAcceptsASignedBody(String version) throws Exception {
		assertThat(send(version + "/signature", getPerson("Adam"), securing("Signature"))).contains(ADAM);
	}

	@ParameterizedTest
	@ValueSource(strings = { "soap11", "soap12" })
	void timestampServletAcceptsAFreshTimestamp(String version) throws Exception {
		assertThat(send(version + "/timestamp", getPerson("Adam"), securing("Timestamp"))).contains(ADAM);
	}

	@ParameterizedTest
	@ValueSource(strings = { "soap11", "soap12" })
	void encryptionServletDecryptsTheBody(String version) throws Exception {
		// Uses the SOAPAction-routed request; the echoed URL shows that the endpoint was reached
		// once the body was decrypted.
		assertThat(sendReturnUrl(version + "/encryption", securing("Encrypt")))
				.contains(url(version + "/encryption"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "soap11", "soap12" })
	void x509ServletAcceptsSignatureTimestampAndEncryption(String version) throws Exception {
		assertThat(sendReturnUrl(version + "/x509", securing("Timestamp Signature Encrypt")))
				.contains(url(version + "/x509"));
	}

	/**
	 * The third row uses the user added by the class's property source, which shows that a user
	 * supplied through configuration is accepted. PasswordText sends the password itself and
	 * PasswordDigest sends a hash of it.
	 */
	@ParameterizedTest
	@CsvSource({ "soap11,user1,password1,PasswordText", "soap12,user2,password2,PasswordDigest",
			"soap11,user3,password3,PasswordText" })
	void userNameTokenServletAcceptsKnownUsers(String version, String user, String password, String type)
			throws Exception {
		// Starts from the shared setup, then replaces the credentials and the password type for
		// this row.
		Wss4jSecurityInterceptor interceptor = securing("UsernameToken");
		interceptor.setSecurementUsername(user);
		interceptor.setSecurementPassword(password);
		interceptor.setSecurementPasswordType(type);
		assertThat(send(version + "/userNameToken", getPerson("Adam"), interceptor)).contains(ADAM);
	}

	/**
	 * One path per secured servlet, mixing SOAP versions; each servlet must reject a body sent
	 * with no security header.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "soap11/signature", "soap12/timestamp", "soap11/encryption", "soap12/x509",
			"soap11/userNameToken" })
	void securedServletsRefuseAnUnsecuredRequest(String path) {
		assertThatThrownBy(() -> send(path, getPerson("Adam"))).isInstanceOf(SoapFaultClientException.class)
				.hasMessageContaining("No WS-Security header found");
	}

	@Test
	void timestampServletRefusesAnExpiredTimestamp() {
		// A hand-written Security header whose timestamp has long expired. An interceptor would
		// stamp the current time, so the header is written into the message directly.
		String header = "<wsse:Security xmlns:wsse='http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd'"
				+ " xmlns:wsu='http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd'>"
				+ "<wsu:Timestamp wsu:Id='TS-1'><wsu:Created>2020-01-01T00:00:00Z</wsu:Created>"
				+ "<wsu:Expires>2020-01-01T00:05:00Z</wsu:Expires></wsu:Timestamp></wsse:Security>";
		assertThatThrownBy(() -> send("soap11/timestamp", getPerson("Adam"), message -> new TransformerHelper()
				.transform(new StringSource(header), ((SoapMessage) message).getSoapHeader().getResult())))
				.isInstanceOf(SoapFaultClientException.class).hasMessageContaining("expired");
	}

	@Test
	void userNameTokenServletRefusesAWrongPassword() throws Exception {
		Wss4jSecurityInterceptor interceptor = securing("UsernameToken");
		// A known user paired with another user's password.
		interceptor.setSecurementUsername("user1");
		interceptor.setSecurementPassword("password2");
		assertThatThrownBy(() -> send("soap11/userNameToken", getPerson("Adam"), interceptor))
				.isInstanceOf(SoapFaultClientException.class).hasMessageContaining("could not be authenticated");
	}

}
