/*
 * Builds the values of a WS-Security UsernameToken password digest for the -password value. These
 * are a random 16-byte nonce, a UTC creation time, and the Base64 of SHA-1 over nonce, time and
 * password. It prints the digest twice, once from WSS4J's UsernameToken.doPasswordDigest and once
 * computed here from the same inputs, then the created time and the Base64 nonce.
 */
package com.talbebex.tools;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.wss4j.dom.message.token.UsernameToken;

public class UsernameTokenDigest {

    private static final String PWD = "password";

    public static void main(String[] args) throws Exception {

        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        CommandLine cmd = getCommandLine(args);
        String password = getPassword(cmd);

        // The generator seeds itself; the time only supplements that seed.
        SecureRandom rand = new SecureRandom();
        rand.setSeed(System.currentTimeMillis());
        byte[] nonceBytes = new byte[16];
        rand.nextBytes(nonceBytes);
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        // ISO_INSTANT writes the time in UTC ending in Z, with fractional seconds only when they
        // are nonzero.
        DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;
        String created = formatter.format(utc.toInstant());

        // digest = SHA-1(nonce + created + password)
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The raw nonce bytes are hashed, not their Base64 text, and the order nonce, created,
        // password must be kept.
        bytes.write(nonceBytes);
        bytes.write(created.getBytes("UTF-8"));
        bytes.write(password.getBytes("UTF-8"));
        byte[] digest = sha1.digest(bytes.toByteArray());

        // SHA-1 gives 20 bytes, which is 28 Base64 characters. The 16-byte nonce below becomes 24
        // characters.
        String encodedPassword = Base64.getEncoder().encodeToString(digest);
        String encodedNonce = Base64.getEncoder().encodeToString(nonceBytes);

        System.out.println("Password: " + UsernameToken.doPasswordDigest(encodedNonce, created, password));
        System.out.println("Password: " + encodedPassword);
        System.out.println("Created: " + created);
        System.out.println("Nonce: " + encodedNonce);

    }

    private static String getPassword(CommandLine cmd) {
        if (cmd.hasOption(PWD)) {
            return cmd.getOptionValue(PWD);
        }
        // Not caught anywhere, so a missing -password ends main with this exception.
        throw new IllegalArgumentException("Password parameter is mandatory!");
    }

    private static CommandLine getCommandLine(String[] args) throws ParseException {
        Options options = new Options();
        // Defines -password as the only option, and it takes a value. Any other option makes parse
        // throw.
        options.addOption(PWD, true, "The password which needs to be used");
        CommandLineParser parser = new DefaultParser();
        return parser.parse(options, args);
    }
}
