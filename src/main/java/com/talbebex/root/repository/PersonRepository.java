/*
 * Keeps an in-memory table of people keyed by name, filled after Spring constructs the bean, and
 * answers lookups by exact name.
 */
package com.talbebex.root.repository;

import com.talbebex.endpoints.soapFault.NameIncorrectSoapFault;
import com.talbebex.generated.soap.person.Gender;
import com.talbebex.generated.soap.person.Person;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class PersonRepository {

    /**
     * Static, so every instance shares one map; running initData again puts the same three names
     * and replaces the earlier entries rather than adding new ones.
     */
    private static final Map<String, Person> persons = new HashMap<>();

    @PostConstruct
    public void initData() {
        Person pers1 = new Person();
        pers1.setAge(25);
        pers1.setGender(Gender.MALE);
        pers1.setName("Adam");
        persons.put(pers1.getName(), pers1);

        Person pers2 = new Person();
        pers2.setAge(30);
        pers2.setGender(Gender.MALE);
        pers2.setName("Bram");
        persons.put(pers2.getName(), pers2);

        Person pers3 = new Person();
        pers3.setAge(27);
        pers3.setGender(Gender.FEMALE);
        pers3.setName("Clara");
        persons.put(pers3.getName(), pers3);
    }



    /**
     * A null name raises the SOAP fault. An unknown or differently cased name, for example "adam",
     * finds no entry, so the method returns null.
     */
    public Person findPerson(String name) throws NameIncorrectSoapFault {
        if (name == null) {
            throw new NameIncorrectSoapFault();
        }
        return persons.get(name);
    }

}
