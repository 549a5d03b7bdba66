/*
 * Runs the command-line tools through SoapServiceApplication.main and the two encryption
 * generators, then captures what they print. Each printed value is checked on its own with JDK
 * cryptography against the keystores on the test class path. Captured output builds up within a
 * test, so the helpers read the last matching line, and any count includes earlier runs.
 */
package com.talbebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

import com.talbebex.tools.EncryptionGenerator;
import com.talbebex.tools.EncryptionGenerator2;

@ExtendWith(OutputCaptureExtension.class)
class ToolsTest {

	/**
	 * Loads a keystore from the class path; every store used here shares one password.
	 */
	private static KeyStore keyStore(String name, String type) throws Exception {
		KeyStore keyStore = KeyStore.getInstance(type);
		keyStore.load(ToolsTest.class.getClassLoader().getResourceAsStream(name), "welcome".toCharArray());
		return keyStore;
	}

	/** The rest of the last printed line that starts with the label. */
	private static String printed(CapturedOutput output, String label) {
		// Keeps the last match, so after several runs the most recent one is read; orElseThrow
		// fails the test if the label was never printed.
		return output.getOut().lines().map(String::trim).filter(line -> line.startsWith(label))
				.reduce((first, last) -> last).orElseThrow().substring(label.length()).trim();
	}

	/** Decrypts IV plus ciphertext as the generators write them. */
	private static String decrypt(byte[] ivAndCipherText, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
		// The first 16 bytes, one AES block, are the IV; the bytes after them are decrypted as
		// ciphertext.
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOf(ivAndCipherText, 16)));
		byte[] plain = cipher.doFinal(ivAndCipherText, 16, ivAndCipherText.length - 16);
		return new String(plain, StandardCharsets.UTF_8);
	}

	@Test
	void signPrintsASignatureThatVerifiesWithTheCertificate(CapturedOutput output) throws Exception {
		byte[] data = "data to sign".getBytes(StandardCharsets.UTF_8);
		SoapServiceApplication.main(new String[] { "sign", "-data", Base64.getEncoder().encodeToString(data),
				"-key", "keypair1" });
		String[] lines = output.getOut().lines().toArray(String[]::new);
		// The label is the second-to-last line and the Base64 signature is the last.
		assertThat(lines[lines.length - 2]).isEqualTo("Base64 Encoded Signature:");

		// Verifies with the certificate's public key, so only the matching private key could have
		// made the signature.
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(keyStore("keystore.jks", "jks").getCertificate("keypair1"));
		verifier.update(data);
		assertThat(verifier.verify(Base64.getDecoder().decode(lines[lines.length - 1]))).isTrue();
	}

	@Test
	void signReportsMissingParametersAndKeysThatAreNotPrivate(CapturedOutput output) throws Exception {
		// The three calls cover missing data, a missing key, and a secret key from a JCEKS store;
		// each is reported in print rather than thrown.
		SoapServiceApplication.main(new String[] { "sign", "-key", "keypair1" });
		SoapServiceApplication.main(new String[] { "sign", "-data", "aGk=" });
		SoapServiceApplication.main(new String[] { "sign", "-data", "aGk=", "-key", "secretkey1", "-keystore",
				"keystore.jceks", "-storetype", "jceks", "-password", "welcome" });
		assertThat(output.getOut()).containsSubsequence("Parameter 'data' is required.",
				"Parameter 'key' is required.", "Key secretkey1 was not a private key");
		// A wrong store password is not reported in print; it surfaces as an IOException.
		assertThatThrownBy(() -> SoapServiceApplication
				.main(new String[] { "sign", "-data", "aGk=", "-key", "keypair1", "-password", "wrong" }))
				.isInstanceOf(IOException.class);
	}

	@Test
	void usernameTokenPrintsADigestOfNonceCreatedAndPassword(CapturedOutput output) throws Exception {
		SoapServiceApplication.main(new String[] { "usernameToken", "-password", "password1" });
		// The digest is printed twice, and both copies must agree.
		String[] digests = output.getOut().lines().filter(line -> line.startsWith("Password: "))
				.map(line -> line.substring("Password: ".length())).toArray(String[]::new);
		assertThat(digests).hasSize(2);
		assertThat(digests[0]).isEqualTo(digests[1]);

		// Recomputes the digest as Base64 of SHA-1 over the decoded nonce, then the Created text,
		// then the password, in that order; this is the UsernameToken password-digest formula.
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(Base64.getDecoder().decode(printed(output, "Nonce:")));
		sha1.update(printed(output, "Created:").getBytes(StandardCharsets.UTF_8));
		sha1.update("password1".getBytes(StandardCharsets.UTF_8));
		assertThat(Base64.getEncoder().encodeToString(sha1.digest())).isEqualTo(digests[0]);

		// Twenty-one runs in all, counting the one above, and no two may print the same nonce.
		for (int i = 0; i < 20; i++) {
			SoapServiceApplication.main(new String[] { "usernameToken", "-password", "password1" });
		}
		assertThat(output.getOut().lines().filter(line -> line.startsWith("Nonce: "))).doesNotHaveDuplicates();

		// Without a password the tool throws instead of printing a message.
		assertThatThrownBy(() -> SoapServiceApplication.main(new String[] { "usernameToken" }))
				.isInstanceOf(IllegalArgumentException.class);
	}

	@Test
	void shutdownStopsARunningServer(CapturedOutput output) throws Exception {
		SoapServiceApplication.main(new String[] { "shutdown" });
		assertThat(output.getOut()).contains("Usage: shutdown <shutdown url>");

		// Port 0 lets the server take any free port, which is then read back from the web server.
		ConfigurableApplicationContext context = SpringApplication.run(SoapServiceApplication.class,
				"--server.port=0");
		int port = ((WebServerApplicationContext) context).getWebServer().getPort();
		SoapServiceApplication.main(new String[] { "shutdown", "http://localhost:" + port + "/shutdown" });
		// The tool prints the HTTP status and then the servlet's reply.
		assertThat(output.getOut()).containsSubsequence("200", "Shutting down soap server");
		// The context is closed on another thread after the reply. This loop polls up to 100 times
		// at 100 ms, about 10 seconds in all, before asserting.
		for (int i = 0; i < 100 && context.isActive(); i++) {
			Thread.sleep(100);
		}
		assertThat(context.isActive()).isFalse();
	}

	@Test
	void encryptionGeneratorOutputDecryptsWithTheSecretKey(CapturedOutput output) throws Exception {
		EncryptionGenerator.main(new String[0]);
		byte[] encrypted = Base64.getDecoder().decode(printed(output, "Encrypted Data:"));
		// The generator's output must decrypt with the JCEKS secret key into a per:person element.
		Key key = keyStore("keystore.jceks", "jceks").getKey("secretkey1", "welcome".toCharArray());
		assertThat(decrypt(encrypted, key)).startsWith("<per:person>").contains("<per:name>david</per:name>");
	}

	@Test
	void encryptionGenerator2KeyUnwrapsWithThePrivateKey(CapturedOutput output) throws Exception {
		EncryptionGenerator2.main(new String[0]);
		KeyStore keyStore = keyStore("keystore.jks", "jks");
		// The AES key comes wrapped with RSA for the key pair's public key, so the private key
		// unwraps it before the data can be decrypted.
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, keyStore.getKey("keypair1", "welcome".toCharArray()));
		byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(printed(output, "Encrypted Key:")));
		byte[] encrypted = Base64.getDecoder().decode(printed(output, "Encrypted Data:"));
		assertThat(decrypt(encrypted, new SecretKeySpec(aesKey, "AES"))).isEqualTo("<per:returnUrlRequest/>");

		X509Certificate certificate = (X509Certificate) keyStore.getCertificate("keypair1");
		byte[] extension = certificate.getExtensionValue("2.5.29.14");
		// the identifier's 20 bytes behind two DER octet-string headers
		String identifier = HexFormat.of().formatHex(Arrays.copyOfRange(extension, 4, extension.length));
		// Only the hex form is compared exactly; the Base64 form after it is not checked.
		assertThat(printed(output, "Subject Key Identifier:")).startsWith("hex: " + identifier + ", base64: ");
	}

}
