/*
 * Checked exception that Spring-WS turns into a SOAP fault when an endpoint lets it escape. The
 * fault carries the sender fault code and the annotation's fixed reason text.
 */
package com.talbebex.endpoints.soapFault;

import org.springframework.ws.soap.server.endpoint.annotation.FaultCode;
import org.springframework.ws.soap.server.endpoint.annotation.SoapFault;

@SoapFault(faultCode = FaultCode.SENDER, faultStringOrReason = "Age provided is incorect")
public class AgeIncorectSoapFault extends Exception {

	private static final long serialVersionUID = 1L;

	public AgeIncorectSoapFault() {
		super();
	}

	/**
	 * Because the annotation sets a reason, this message does not become the fault text.
	 */
	public AgeIncorectSoapFault(String message) {
		super(message);
	}

	public AgeIncorectSoapFault(String message, Throwable cause) {
		super(message, cause);
	}

}
