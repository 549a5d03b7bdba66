/*
 * Checked exception that Spring-WS maps to a SOAP fault when an endpoint lets it escape. The fault
 * carries the sender fault code and the reason text fixed in the annotation.
 */
package com.talbebex.endpoints.soapFault;

import org.springframework.ws.soap.server.endpoint.annotation.FaultCode;
import org.springframework.ws.soap.server.endpoint.annotation.SoapFault;

/**
 * This Exception let user know that the name requested is not found
 *
 */
@SoapFault(faultCode = FaultCode.SENDER, faultStringOrReason = "Name not found in database")
public class NameIncorrectSoapFault extends Exception {

	private static final long serialVersionUID = 1L;

	public NameIncorrectSoapFault() {
		super();
	}

	/**
	 * The message stays with the exception, but the fault text sent back is still the annotation's
	 * fixed reason.
	 */
	public NameIncorrectSoapFault(String message) {
		super(message);
	}

	public NameIncorrectSoapFault(String message, Throwable cause) {
		super(message, cause);
	}

}
