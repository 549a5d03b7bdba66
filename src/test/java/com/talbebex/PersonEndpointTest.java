/*
 * Posts person payloads to the unsecured and basic-authentication servlets over both SOAP
 * versions. It checks the answers and the faults for unknown names, and it checks that an age
 * written through one servlet is read back through another. Tests that change an age write it
 * before reading it, so they pass in any order while sharing the started application.
 */
package com.talbebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.ws.mime.Attachment;
import org.springframework.ws.soap.SoapMessage;
import org.springframework.ws.soap.client.SoapFaultClientException;

class PersonEndpointTest extends SoapTestSupport {

	/**
	 * Builds the name-and-age body that both updatePersonAgeRequest and getEmptyBodyRequest use;
	 * the values go in unescaped, so they must not contain XML markup.
	 */
	private static String personRequest(String operation, String name, int age) {
		return "<" + operation + " xmlns='" + NS + "'><name>" + name + "</name><age>" + age + "</age></" + operation
				+ ">";
	}

	/**
	 * Wraps a full person, gender included, in a checkEligibilityRequest; only the age varies
	 * between calls.
	 */
	private static String eligibility(int age) {
		return "<checkEligibilityRequest xmlns='" + NS + "'><person><name>Eve</name><age>" + age
				+ "</age><gender>female</gender></person></checkEligibilityRequest>";
	}

	@Test
	void getPersonAnswersThePersonOnSoap11() throws Exception {
		assertThat(send("soap11/a", getPerson("Adam")))
				.contains("<ns2:name>Adam</ns2:name><ns2:age>25</ns2:age><ns2:gender>male</ns2:gender>");
	}

	@Test
	void getPersonWaitsForTheDelayOnSoap12() throws Exception {
		long start = System.currentTimeMillis();
		String request = "<getPersonRequest xmlns='" + NS + "'><name>Clara</name><delay>300</delay></getPersonRequest>";
		assertThat(send("soap12/a", request)).contains("<ns2:name>Clara</ns2:name>", "<ns2:gender>female</ns2:gender>");
		// The request asked for a 300 ms delay, so the round trip cannot be shorter.
		assertThat(System.currentTimeMillis() - start).isGreaterThanOrEqualTo(300);
	}

	@ParameterizedTest
	@ValueSource(strings = { "soap11/b", "soap12/basicAuthentication" })
	void unknownNameIsASenderFault(String path) {
		assertThatThrownBy(() -> send(path, getPerson("Nobody")))
				.isInstanceOfSatisfying(SoapFaultClientException.class, fault -> {
					assertThat(fault.getFaultStringOrReason()).isEqualTo("Name not found in database");
					// SOAP 1.1 names a client-side fault Client and SOAP 1.2 names it Sender, so
					// either is accepted depending on the path.
					assertThat(fault.getFaultCode().getLocalPart()).isIn("Client", "Sender");
				});
		// The update operation answers an unknown name with the same fault text.
		assertThatThrownBy(() -> send(path, personRequest("updatePersonAgeRequest", "Nobody", 40)))
				.hasMessage("Name not found in database");
	}

	@Test
	void updatePersonAgeIsSeenByALaterGetPerson() throws Exception {
		send("soap11/a", personRequest("updatePersonAgeRequest", "Bram", 41));
		assertThat(send("soap12/b", getPerson("Bram"))).contains("<ns2:age>41</ns2:age>");
	}

	@Test
	void getEmptyBodySetsTheAgeAndAnswersAnEmptyBody() throws Exception {
		// The callback yields true only when the response has no payload, and sendAndReceive
		// passes that value back as its result.
		Boolean emptyBody = template("soap12/a").sendAndReceive(
				payload(personRequest("getEmptyBodyRequest", "Bram", 52)),
				message -> message.getPayloadSource() == null);
		assertThat(emptyBody).isTrue();
		assertThat(send("soap11/a", getPerson("Bram"))).contains("<ns2:age>52</ns2:age>");
	}

	@Test
	void checkEligibilityAcceptsFrom26AndFaultsBelow() throws Exception {
		// 26 is accepted and 25 faults, which pins the boundary the endpoint applies.
		assertThat(send("soap11/a", eligibility(26))).contains("<ns2:accepted>true</ns2:accepted>");
		assertThatThrownBy(() -> send("soap12/a", eligibility(25))).hasMessage("Age provided is incorect");
	}

	@ParameterizedTest
	@ValueSource(strings = { "soap11/a", "soap12/b" })
	void returnUrlAnswersTheUrlPostedTo(String path) throws Exception {
		assertThat(sendReturnUrl(path)).contains("<ns2:url>" + url(path) + "</ns2:url>");
	}

	@Test
	void convertStringToFileAnswersTheTextAsAnAttachment() throws Exception {
		String request = "<convertStringToFileRequest xmlns='" + NS + "'><data>file text</data></convertStringToFileRequest>";
		String attachmentText = template("soap12/a").sendAndReceive(payload(request), message -> {
			Attachment attachment = ((SoapMessage) message).getAttachments().next();
			// The content ID carries angle brackets, as a MIME Content-ID header does.
			assertThat(attachment.getContentId()).isEqualTo("<response-attachment.txt>");
			return IOUtils.toString(attachment.getInputStream(), StandardCharsets.UTF_8);
		});
		assertThat(attachmentText).isEqualTo("file text");
	}

	@Test
	void convertFileToStringJoinsTheAttachments() throws Exception {
		String request = "<convertFileToStringRequest xmlns='" + NS + "'/>";
		String response = send("soap11/a", request, message -> {
			SoapMessage soapMessage = (SoapMessage) message;
			// The trailing space in the first attachment is what separates the words in the
			// expected "first second". This checks that the endpoint joins the attachments in
			// order with nothing added between them.
			soapMessage.addAttachment("one", new ByteArrayResource("first ".getBytes()), "text/plain");
			soapMessage.addAttachment("two", new ByteArrayResource("second".getBytes()), "text/plain");
		});
		assertThat(response).contains("<ns2:fileData>first second</ns2:fileData>");
	}

}
