package com.talbebex.generated.soap.person;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.talbebex.generated.soap.person package.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: com.talbebex.generated.soap.person
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CheckEligibilityResponse }
     * 
     */
    public CheckEligibilityResponse createCheckEligibilityResponse() {
        // JAXB finds this class through @XmlRegistry when a context is built for the package. Each
        // root element class needs a create method here.
        return new CheckEligibilityResponse();
    }

    /**
     * Create an instance of {@link UpdatePersonAgeRequest }
     * 
     */
    public UpdatePersonAgeRequest createUpdatePersonAgeRequest() {
        return new UpdatePersonAgeRequest();
    }

    /**
     * Create an instance of {@link CheckEligibilityRequest }
     * 
     */
    public CheckEligibilityRequest createCheckEligibilityRequest() {
        return new CheckEligibilityRequest();
    }

    /**
     * Create an instance of {@link Person }
     * 
     */
    public Person createPerson() {
        // Every method returns a new instance with all fields unset, so required elements stay
        // null until they are set.
        return new Person();
    }

    /**
     * Create an instance of {@link GetPersonResponse }
     * 
     */
    public GetPersonResponse createGetPersonResponse() {
        return new GetPersonResponse();
    }

    /**
     * Create an instance of {@link GetPersonRequest }
     * 
     */
    public GetPersonRequest createGetPersonRequest() {
        return new GetPersonRequest();
    }

    /**
     * Create an instance of {@link GetEmptyBodyRequest }
     * 
     */
    public GetEmptyBodyRequest createGetEmptyBodyRequest() {
        // Because every element type here is anonymous with @XmlRootElement, no JAXBElement
        // factory methods are needed.
        return new GetEmptyBodyRequest();
    }

    /**
     * Create an instance of {@link ReturnUrlRequest }
     * 
     */
    public ReturnUrlRequest createReturnUrlRequest() {
        return new ReturnUrlRequest();
    }

    /**
     * Create an instance of {@link ConvertFileToStringRequest }
     * 
     */
    public ConvertFileToStringRequest createConvertFileToStringRequest() {
        return new ConvertFileToStringRequest();
    }

    /**
     * Create an instance of {@link ConvertFileToStringResponse }
     * 
     */
    public ConvertFileToStringResponse createConvertFileToStringResponse() {
        return new ConvertFileToStringResponse();
    }

    /**
     * Create an instance of {@link ConvertStringToFileRequest }
     * 
     */
    public ConvertStringToFileRequest createConvertStringToFileRequest() {
        return new ConvertStringToFileRequest();
    }

    /**
     * Create an instance of {@link ReturnUrlResponse }
     * 
     */
    public ReturnUrlResponse createReturnUrlResponse() {
        return new ReturnUrlResponse();
    }

    /**
     * Create an instance of {@link ConvertStringToFileResponse }
     * 
     */
    public ConvertStringToFileResponse createConvertStringToFileResponse() {
        return new ConvertStringToFileResponse();
    }

}
