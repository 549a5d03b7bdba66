/*
 * Checked exception that Spring-WS maps to a sender-side SOAP fault. Its reason is the fixed
 * annotation text, not any message given to a constructor.
 */
package com.talbebex.endpoints.soapFault;

import org.springframework.ws.soap.server.endpoint.annotation.FaultCode;
import org.springframework.ws.soap.server.endpoint.annotation.SoapFault;

/**
 * This Exception let user know that no 'personId' attachment was provided
 *
 */
@SoapFault(faultCode = FaultCode.SENDER, faultStringOrReason = "An 'personId' attachment with the person's ID must be provided")
public class NoIdSoapFault extends Exception {

	private static final long serialVersionUID = 1L;

	public NoIdSoapFault() {
		super();
	}

	public NoIdSoapFault(String message) {
		super(message);
	}

	public NoIdSoapFault(String message, Throwable cause) {
		// A wrapped cause stays on the stack trace without changing the fault sent to the client.
		super(message, cause);
	}

}
