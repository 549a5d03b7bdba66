/*
 * Command-line signer. It parses options, Base64-decodes the -data value, loads a keystore from
 * the classpath, takes the private key under the -key alias and prints a SHA1withRSA signature of
 * the decoded bytes in Base64. main calls the helpers in that order. A missing required option,
 * malformed Base64 or a non-private key ends in an IllegalArgumentException whose message is
 * printed instead of a stack trace.
 */
package com.talbebex.tools;

import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;

public class SignatureGenerator {

    /**
     * These constants are both the option names on the command line, such as -key mykey, and the
     * keys used to read the parsed values.
     */
    private static final String PARAM_KEY = "key";
    private static final String PARAM_PASSWORD = "password";
    private static final String PARAM_KEYSTORE = "keystore";
    private static final String PARAM_STORETYPE = "storetype";
    private static final String PARAM_DATA = "data";

    public static void main(String[] args) throws Exception {
        try {
            CommandLine cmd = parseArguments(args);
            final String encodedData = getEncodedData(cmd);
            final String keystoreFile = getKeyStoreFile(cmd);
            final String keyAlias = getKeyAlias(cmd);
            final String keystorePassword = getKeyStorePassword(cmd);
            // The private key is unlocked with the keystore password, so the entry must use the
            // same password.
            final String keyPassword = keystorePassword;
            final String keystoreType = getKeyStoreType(cmd);

            byte[] decodedData = decode(encodedData);
            final KeyStore keyStore = getKeyStore(keystoreFile, keystorePassword, keystoreType);
            final PrivateKey key = getPrivateKey(keyStore, keyAlias, keyPassword);
            String signature = sign(decodedData, key);
            System.out.println("Base64 Encoded Signature:");
            System.out.println(signature);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

    private static CommandLine parseArguments(String[] args) throws Exception {
        Options options = new Options();
        // Each option takes one value. The "required" and default notes are only help text; the
        // getters below enforce and supply them.
        options.addOption(PARAM_DATA, true, "base64-encoded data to be signed (required)");
        options.addOption(PARAM_KEYSTORE, true, "the keystore file (optional; default: keystore.jks)");
        options.addOption(PARAM_STORETYPE, true, "the keystore type (optional; default: jks)");
        options.addOption(PARAM_PASSWORD, true, "the keystore password (optional; default: welcome)");
        options.addOption(PARAM_KEY, true, "the key to be used for signing (required)");

        CommandLineParser parser = new DefaultParser();
        return parser.parse(options, args);
    }

    private static String getEncodedData(CommandLine cmd) {
        if (cmd.hasOption(PARAM_DATA)) {
            return cmd.getOptionValue(PARAM_DATA);
        }
        throw new IllegalArgumentException("Parameter '" + PARAM_DATA + "' is required.");
    }

    private static String getKeyStoreFile(CommandLine cmd) {
        // When the option is absent, the default matches the help text.
        return cmd.getOptionValue(PARAM_KEYSTORE, "keystore.jks");
    }

    private static String getKeyStorePassword(CommandLine cmd) {
        return cmd.getOptionValue(PARAM_PASSWORD, "welcome");
    }

    private static String getKeyStoreType(CommandLine cmd) {
        return cmd.getOptionValue(PARAM_STORETYPE, "jks");
    }

    private static String getKeyAlias(CommandLine cmd) {
        if (cmd.hasOption(PARAM_KEY)) {
            return cmd.getOptionValue(PARAM_KEY);
        }
        throw new IllegalArgumentException("Parameter '" + PARAM_KEY + "' is required.");
    }

    private static byte[] decode(String encodedData) throws Exception {
        // The basic decoder rejects line breaks and characters outside the Base64 alphabet with
        // IllegalArgumentException. For example, "aGk=" decodes to 2 bytes.
        byte[] encodedBytes = encodedData.getBytes("UTF-8");
        byte[] decodedBytes = Base64.getDecoder().decode(encodedBytes);
        return decodedBytes;
    }

    private static KeyStore getKeyStore(String keystore, String password, String type) throws Exception {
        final KeyStore keyStore = KeyStore.getInstance(type);
        // A keystore name not found on the classpath gives a null stream and so an empty store.
        // The key lookup then returns null and is reported as "was not a private key".
        keyStore.load(SignatureGenerator.class.getClassLoader().getResourceAsStream(keystore), password.toCharArray());
        return keyStore;
    }

    private static PrivateKey getPrivateKey(KeyStore keyStore, String keyAlias, String keyPassword) throws Exception {
        Key privateKey = keyStore.getKey(keyAlias, keyPassword.toCharArray());
        // instanceof is false for null and for secret keys, so both cases take the error path.
        if (privateKey instanceof PrivateKey) {
            return (PrivateKey)privateKey;
        }
        throw new IllegalArgumentException("Key " + keyAlias + " was not a private key");
    }

    private static String sign(byte[] data, PrivateKey key) throws Exception {
        // RSA with a SHA-1 digest. The signature is as long as the modulus, for example 256 bytes,
        // which is 344 Base64 characters.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        signature.update(data);
        byte[] signatureBytes = signature.sign();
        return Base64.getEncoder().encodeToString(signatureBytes);
    }
}
