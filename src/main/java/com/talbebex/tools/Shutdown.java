/*
 * Command-line client that sends an HTTP GET to a given URL, retrying up to ten times five seconds
 * apart. It prints the status code and body of the first response it gets.
 */
package com.talbebex.tools;

import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class Shutdown {

    public static void main(String[] args) throws Exception {
        // Exactly two arguments are needed, and the first must be the literal word "shutdown".
        // Anything else prints usage and exits.
        if (args.length != 2 || !"shutdown".equals(args[0])) {
            System.out.println("Usage: shutdown <shutdown url>");
            return;
        }
        RestTemplate template = new RestTemplate();
        for (int i = 0; i < 10; i++) {
            try {
                System.out.println("Attempting to shutdown soap server at " + args[1]);
                ResponseEntity<String> response = template.getForEntity(args[1], String.class);
                System.out.println(response.getStatusCodeValue());
                System.out.println(response.getBody());
                return;
            } catch (RestClientException e) {
                System.out.println("Attempt failed, re-trying in 5 seconds");
                Thread.sleep(5000);
            }
        }
        System.out.println("Failed to stop soap server in 10 attempts, giving up ...");
        return;
    }

}
