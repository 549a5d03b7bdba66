/*
 * Enables Spring Web Services and scans com.talbebex.endpoints for endpoints. It builds the SOAP
 * message factory and the WSDL definition for the persons service from servlet init parameters.
 * Both bean methods dereference servletConfig, so they depend on setServletConfig having run
 * first. The parameters createSoap11Binding, createSoap12Binding and soapURL therefore shape the
 * SOAP version, the published bindings and the advertised address.
 */
package com.talbebex.config;

import java.util.Properties;

import javax.servlet.ServletConfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.ServletConfigAware;
import org.springframework.ws.config.annotation.EnableWs;
import org.springframework.ws.soap.SoapMessageFactory;
import org.springframework.ws.soap.SoapVersion;
import org.springframework.ws.soap.saaj.SaajSoapMessageFactory;
import org.springframework.ws.wsdl.wsdl11.DefaultWsdl11Definition;
import org.springframework.xml.xsd.XsdSchema;

@EnableWs
@Configuration
@ComponentScan("com.talbebex.endpoints")
public class WebServiceConfig implements ServletConfigAware {

    private ServletConfig servletConfig;

    @Bean
    public SoapMessageFactory messageFactory() {
        SaajSoapMessageFactory factory = new SaajSoapMessageFactory();
        // Boolean.valueOf yields false for a missing parameter or any value other than "true"
        // (case-insensitive). So SOAP 1.2 is the default, and 1.1 is used only when
        // createSoap11Binding is "true".
        if(Boolean.valueOf(servletConfig.getInitParameter("createSoap11Binding"))) {
        	factory.setSoapVersion(SoapVersion.SOAP_11);
        } else {
        	factory.setSoapVersion(SoapVersion.SOAP_12);
        }
        return factory;
    }

    /**
     * With Spring-WS the bean name becomes the WSDL's path, so this definition is served as
     * persons.wsdl.
     */
    @Bean(name = "persons")
    public DefaultWsdl11Definition defaultPersonWsdl11Definition(XsdSchema personsSchema) {
        DefaultWsdl11Definition wsdl11Definition = new DefaultWsdl11Definition();
        wsdl11Definition.setLocationUri(servletConfig.getInitParameter("soapURL"));
        // The two flags are read independently, so both, one or neither binding may appear in the
        // WSDL; a missing parameter counts as false.
        wsdl11Definition.setCreateSoap11Binding(Boolean.valueOf(servletConfig.getInitParameter("createSoap11Binding")));
        wsdl11Definition.setCreateSoap12Binding(Boolean.valueOf(servletConfig.getInitParameter("createSoap12Binding")));
        wsdl11Definition.setPortTypeName("PersonsPort");
        wsdl11Definition.setTargetNamespace("http://talbebex.com/test/soap-client/person");
        wsdl11Definition.setSchema(personsSchema);
        wsdl11Definition.setServiceName("SoapServiceClientDemoService");

        // Maps the returnUrl operation to the SOAP action URI that PersonEndpoint.returnUrl is
        // bound to with @SoapAction.
        Properties properties = new Properties();
        properties.setProperty("returnUrl", "http://talbebex.com/soap/returnUrl");
        wsdl11Definition.setSoapActions(properties);

        return wsdl11Definition;
    }

    @Override
    public void setServletConfig(ServletConfig servletConfig) {
        this.servletConfig = servletConfig;
    }

}
