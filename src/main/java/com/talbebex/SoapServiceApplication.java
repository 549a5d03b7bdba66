/*
 * Dispatches on the first command-line argument. "sign", "usernameToken" and "shutdown" each hand
 * the whole argument array to the matching tool's main method. Anything else, including no
 * arguments at all, starts the Spring Boot application, whose component scan covers only
 * com.talbebex.root.
 */
package com.talbebex;

import com.talbebex.tools.Shutdown;
import com.talbebex.tools.SignatureGenerator;
import com.talbebex.tools.UsernameTokenDigest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;

@SpringBootConfiguration
@EnableAutoConfiguration
@ComponentScan(basePackages = "com.talbebex.root")
public class SoapServiceApplication {

    public static void main(String[] args) throws Exception {
        // Each tool receives args unchanged, so args[0] is still the command word when the tool
        // reads it.
        if (args.length > 0 && "sign".equals(args[0])) {
            SignatureGenerator.main(args);
        } else if (args.length > 0 && "usernameToken".equals(args[0])) {
            UsernameTokenDigest.main(args);
        } else if (args.length > 0 && "shutdown".equals(args[0])) {
            Shutdown.main(args);
        } else {
            SpringApplication.run(SoapServiceApplication.class, args);
        }
    }
}
