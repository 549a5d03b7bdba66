/*
 * Fetches the generated WSDL from a SOAP 1.1 servlet, a SOAP 1.2 servlet and the
 * basic-authentication servlet, then checks the captured log for each request URI.
 */
package com.talbebex;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

@ExtendWith(OutputCaptureExtension.class)
class SoapServiceApplicationTest extends SoapTestSupport {

	@Test
	void servesWsdlWithBindingOfItsSoapVersionAndLogsRequests(CapturedOutput output) {
		RestTemplate rest = new RestTemplate();
		String wsdl11 = rest.getForObject(url("soap11/a/persons.wsdl"), String.class);
		// Each WSDL carries only its own version's binding, and its address is the URL it was
		// fetched under.
		assertThat(wsdl11).contains("<soap:binding", "<soap:address location=\"" + url("soap11/a") + "\"")
				.doesNotContain("soap12:binding");

		String wsdl12 = rest.getForObject(url("soap12/a/persons.wsdl"), String.class);
		assertThat(wsdl12).contains("<soap12:binding", "<soap12:address location=\"" + url("soap12/a") + "\"")
				.doesNotContain("<soap:binding");

		// Both fetches appear in the request log, identified by their URIs.
		assertThat(output).contains("requestURI=/soap11/a/persons.wsdl", "requestURI=/soap12/a/persons.wsdl");

		HttpHeaders headers = new HttpHeaders();
		headers.setBasicAuth("user1", "password1");
		rest.exchange(url("soap11/basicAuthentication/persons.wsdl"), HttpMethod.GET, new HttpEntity<>(headers),
				String.class);
		// The log names the authorization header but must not contain its value.
		assertThat(output).contains("requestURI=/soap11/basicAuthentication/persons.wsdl", "header=authorization=")
				.doesNotContain(headers.getFirst(HttpHeaders.AUTHORIZATION));
	}

}
