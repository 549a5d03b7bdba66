/**
 * Puts every bound class of the package in this namespace, with child elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://talbebex.com/generated/soap/person", elementFormDefault = XmlNsForm.QUALIFIED)
package com.talbebex.generated.soap.person;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
