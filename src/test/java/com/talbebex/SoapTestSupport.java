/*
 * Starts the application on a random port and builds a new WebServiceTemplate for each call,
 * picking the SOAP version from the first segment of the path. send returns the response payload
 * as a string. When the server answers with a fault, the template throws SoapFaultClientException,
 * and the fault tests rely on that.
 */
package com.talbebex;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.ws.client.core.WebServiceMessageCallback;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.client.support.interceptor.ClientInterceptor;
import org.springframework.ws.soap.SoapVersion;
import org.springframework.ws.soap.client.core.SoapActionCallback;
import org.springframework.ws.soap.saaj.SaajSoapMessageFactory;
import org.springframework.xml.transform.StringResult;
import org.springframework.xml.transform.StringSource;
import org.springframework.xml.transform.TransformerHelper;

/** Starts the application on a random port and posts SOAP payloads to its servlets. */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
abstract class SoapTestSupport {

	/**
	 * The target namespace of the generated person types; every payload built here uses it.
	 */
	static final String NS = "http://talbebex.com/generated/soap/person";

	@LocalServerPort
	int port;

	String url(String path) {
		return "http://localhost:" + port + "/" + path;
	}

	/** A client for a path such as "soap12/a": SOAP 1.2 under /soap12, SOAP 1.1 otherwise. */
	WebServiceTemplate template(String path, ClientInterceptor... interceptors) throws Exception {
		SaajSoapMessageFactory factory = new SaajSoapMessageFactory();
		factory.setSoapVersion(path.startsWith("soap12") ? SoapVersion.SOAP_12 : SoapVersion.SOAP_11);
		// The factory is built outside Spring, so afterPropertiesSet creates its SAAJ message
		// factory for the chosen version.
		factory.afterPropertiesSet();
		WebServiceTemplate template = new WebServiceTemplate(factory);
		template.setDefaultUri(url(path));
		template.setInterceptors(interceptors);
		return template;
	}

	String send(String path, String payload, ClientInterceptor... interceptors) throws Exception {
		// A callback that changes nothing, for requests that need no extra headers.
		return send(path, payload, message -> { }, interceptors);
	}

	String send(String path, String payload, WebServiceMessageCallback callback, ClientInterceptor... interceptors)
			throws Exception {
		StringResult result = new StringResult();
		// The response payload is copied into the StringResult, which send then returns as text.
		template(path, interceptors).sendSourceAndReceiveToResult(new StringSource(payload), callback, result);
		return result.toString();
	}

	/** returnUrlRequest goes by its SOAPAction, which also routes it where the body is encrypted. */
	String sendReturnUrl(String path, ClientInterceptor... interceptors) throws Exception {
		return send(path, "<returnUrlRequest xmlns='" + NS + "'/>",
				new SoapActionCallback("http://talbebex.com/soap/returnUrl"), interceptors);
	}

	static WebServiceMessageCallback payload(String payload) {
		// Writes the payload into the outgoing message body, for sendAndReceive calls that read
		// the response themselves.
		return message -> new TransformerHelper().transform(new StringSource(payload), message.getPayloadResult());
	}

	static String getPerson(String name) {
		return "<getPersonRequest xmlns='" + NS + "'><name>" + name + "</name></getPersonRequest>";
	}

}
