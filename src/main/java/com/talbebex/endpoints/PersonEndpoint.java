/*
 * Serves the persons SOAP operations, each bound by @PayloadRoot to one request element in a
 * single namespace. Spring-WS unmarshals each request and marshals whatever response object the
 * method returns. Person lookups and age changes go through PersonRepository; age changes set the
 * age on the returned Person and make no separate save call. Attachments flow both ways: one
 * operation turns a string into a text attachment on a freshly built response message, and another
 * joins the incoming attachments into one string. Failures are reported by throwing the custom
 * SOAP fault exceptions.
 */
package com.talbebex.endpoints;

import com.talbebex.endpoints.soapFault.AgeIncorectSoapFault;
import com.talbebex.endpoints.soapFault.NameIncorrectSoapFault;
import com.talbebex.endpoints.soapFault.NoIdSoapFault;
import com.talbebex.generated.soap.person.CheckEligibilityRequest;
import com.talbebex.generated.soap.person.CheckEligibilityResponse;
import com.talbebex.generated.soap.person.ConvertFileToStringRequest;
import com.talbebex.generated.soap.person.ConvertFileToStringResponse;
import com.talbebex.generated.soap.person.ConvertStringToFileRequest;
import com.talbebex.generated.soap.person.ConvertStringToFileResponse;
import com.talbebex.generated.soap.person.GetEmptyBodyRequest;
import com.talbebex.generated.soap.person.GetPersonRequest;
import com.talbebex.generated.soap.person.GetPersonResponse;
import com.talbebex.generated.soap.person.Person;
import com.talbebex.generated.soap.person.ReturnUrlRequest;
import com.talbebex.generated.soap.person.ReturnUrlResponse;
import com.talbebex.generated.soap.person.UpdatePersonAgeRequest;
import com.talbebex.root.repository.PersonRepository;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.mime.Attachment;
import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;
import org.springframework.ws.soap.SoapMessage;
import org.springframework.ws.soap.SoapMessageFactory;
import org.springframework.ws.soap.server.endpoint.annotation.SoapAction;
import org.springframework.ws.transport.context.TransportContext;
import org.springframework.ws.transport.context.TransportContextHolder;
import org.springframework.ws.transport.http.HttpServletConnection;

@Endpoint
public class PersonEndpoint {

    private static final String NAMESPACE_URI = "http://talbebex.com/generated/soap/person";

    private final PersonRepository personRepository;
    /**
     * Used only by convertStringToFile to build a replacement response message.
     */
    private final SoapMessageFactory factory;

    @Autowired
    public PersonEndpoint(PersonRepository personRepository, SoapMessageFactory factory) {
        this.personRepository = personRepository;
        this.factory = factory;
    }

    /**
     * Mapped both by the SOAP action that WebServiceConfig assigns and by payload root. It never
     * reads the request payload; it returns the URL the HTTP request was posted to.
     */
    @SoapAction("http://talbebex.com/soap/returnUrl")
    @PayloadRoot(namespace = NAMESPACE_URI, localPart = "returnUrlRequest")
    @ResponsePayload
    public ReturnUrlResponse returnUrl(@RequestPayload ReturnUrlRequest urlRequest) throws NoIdSoapFault, IOException {
    	ReturnUrlResponse response = new ReturnUrlResponse();
        final TransportContext context = TransportContextHolder.getTransportContext();
        // The cast requires the HTTP servlet transport; any other transport connection would throw
        // ClassCastException here.
        final HttpServletConnection connection = (HttpServletConnection) context.getConnection();
        final HttpServletRequest request = connection.getHttpServletRequest();
        
        response.setUrl(request.getRequestURL().toString());

        return response;
    }

    /**
     * Puts the request's data into a text/plain attachment on a new message and installs that
     * message as the response. Because the shared message factory builds it, its SOAP version
     * follows WebServiceConfig.
     */
    @PayloadRoot(namespace = NAMESPACE_URI, localPart = "convertStringToFileRequest")
    @ResponsePayload
    public ConvertStringToFileResponse convertStringToFile(@RequestPayload ConvertStringToFileRequest request, MessageContext context ) throws NoIdSoapFault, IOException {
        ConvertStringToFileResponse response = new ConvertStringToFileResponse();
        String details = request.getData();

        DataHandler handler = new DataHandler(new ByteArrayDataSource(details, MediaType.TEXT_PLAIN.toString()));
        SoapMessage msg = factory.createWebServiceMessage();
        // The content ID is wrapped in angle brackets, the form MIME Content-ID headers use.
        msg.addAttachment("<response-attachment.txt>",handler);
        // After this, Spring-WS marshals the returned response object into this new message's
        // body, so the reply carries both that body and the attachment.
        context.setResponse(msg);
        return response;
    }

    /**
     * Reads every attachment of the incoming message as UTF-8 and concatenates them in iteration
     * order with no separator. For example, attachments "ab" and "cd" give "abcd", and a message
     * without attachments gives an empty string.
     */
    @PayloadRoot(namespace = NAMESPACE_URI, localPart = "convertFileToStringRequest")
    @ResponsePayload
    public ConvertFileToStringResponse convertFileToString(@RequestPayload ConvertFileToStringRequest request,SoapMessage soapMessage) throws NoIdSoapFault {
        ConvertFileToStringResponse response = new ConvertFileToStringResponse();

        StringBuilder allFilesData = new StringBuilder();

        Iterator<Attachment> attachments = soapMessage.getAttachments();
        Attachment attachment;
        while(attachments.hasNext()){
            attachment = attachments.next() ;
            try
            {
                String result = IOUtils.toString(attachment.getInputStream(), StandardCharsets.UTF_8);
                allFilesData.append(result);
            }
            catch (IOException e)
            {
                // An unreadable attachment aborts the whole request rather than being skipped.
                throw new UncheckedIOException(e);
            }
        }

        response.setFileData(allFilesData.toString());
        return response;
    }

    @PayloadRoot(namespace = NAMESPACE_URI, localPart = "checkEligibilityRequest")
    @ResponsePayload
    public CheckEligibilityResponse checkEligibility(@RequestPayload CheckEligibilityRequest request) throws AgeIncorectSoapFault, NameIncorrectSoapFault {
        // Any age below 26 raises the age fault: 25 faults, while 26 and above are accepted.
        if (request.getPerson().getAge() < 26) {
        	throw new AgeIncorectSoapFault("Age provided is not correct");
        }
        CheckEligibilityResponse response = new CheckEligibilityResponse();
        response.setAccepted(true);
        return response;
    }

    @PayloadRoot(namespace = NAMESPACE_URI, localPart = "getPersonRequest")
    @ResponsePayload
    public GetPersonResponse getPerson(@RequestPayload GetPersonRequest request) throws NameIncorrectSoapFault {
        GetPersonResponse response = new GetPersonResponse();
        // delay is optional; a positive value makes the call wait that many milliseconds before
        // the lookup. For example, 1500 waits 1.5 seconds, while null, zero or negative skip the
        // wait.
        BigInteger delay = request.getDelay();
		if (delay != null && delay.longValue() > 0) {
			try {
				Thread.sleep(delay.longValue());
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Restoring the interrupt flag keeps the interruption visible to the calling
				// thread; the lookup still goes ahead after a wait cut short.
				Thread.currentThread().interrupt();
			}
		}
		
        Person person = personRepository.findPerson(request.getName());
        // An unknown name yields the name fault instead of a response without a person.
        if (person == null) {
        	throw new NameIncorrectSoapFault();
        }
        
        response.setPerson(person);

        return response;
    }
    
    /**
     * Returns nothing, so no response payload is marshalled. The age is set on the Person the
     * repository hands back, with no separate save call.
     */
    @PayloadRoot(namespace = NAMESPACE_URI, localPart = "updatePersonAgeRequest")
    @ResponsePayload
    public void updatePerson(@RequestPayload UpdatePersonAgeRequest request, MessageContext messageContext) throws NameIncorrectSoapFault {
        Person person = personRepository.findPerson(request.getName());
        if (person == null) {
        	throw new NameIncorrectSoapFault();
        }
        person.setAge(request.getAge());
    }
    
    @PayloadRoot(namespace = NAMESPACE_URI, localPart = "getEmptyBodyRequest")
    @ResponsePayload
    public void getEmptyBodyRequest(@RequestPayload GetEmptyBodyRequest request, MessageContext messageContext) throws NameIncorrectSoapFault {
        // Same lookup, name fault and age update as updatePerson.
        Person person = personRepository.findPerson(request.getName());
        if (person == null) {
        	throw new NameIncorrectSoapFault();
        }
        person.setAge(request.getAge());
        
        // Access request and response so the response message gets created
        messageContext.getRequest();
        // getResponse creates the response message lazily. Without this call, a void method leaves
        // no response at all; with it, the client gets an envelope with an empty body.
        messageContext.getResponse();
    }
}
