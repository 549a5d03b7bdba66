/*
 * Loads an AES secret key from a JCEKS keystore on the classpath and encrypts a fixed XML person
 * fragment with AES in CBC mode under a fresh random IV. It then prints the IV followed by the
 * ciphertext in Base64. main runs these steps in order, and getKeyStore only opens the store.
 */
package com.talbebex.tools;

import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class EncryptionGenerator {

    public static void main(String[] args) throws Exception {
        final String keystoreFile = "keystore.jceks";
        final String keystorePassword = "welcome";
        final String keystoreType = "jceks";
        final String keyAlias = "secretkey1";
        // The key entry is unlocked with the same password as the store, so both passwords must
        // match in the keystore.
        final String keyPassword = keystorePassword;
        final String cipherAlgorithm = "AES/CBC/ISO10126Padding";
        final String plainText = "<per:person><per:id>123</per:id><per:name>david</per:name><per:age>27</per:age><per:gender>male</per:gender></per:person>";

        final KeyStore keyStore = getKeyStore(keystoreFile, keystorePassword, keystoreType);
        final Key key = keyStore.getKey(keyAlias, keyPassword.toCharArray());
        final Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        System.out.println("Encrypting with: " + cipher.getAlgorithm());
        // CBC needs an IV exactly one block long, and the AES block is 16 bytes.
        byte[] initializationVector = new byte[16];
        new SecureRandom().nextBytes(initializationVector);
        IvParameterSpec params = new IvParameterSpec(initializationVector);
        cipher.init(Cipher.ENCRYPT_MODE, key, params);
        byte[] plainBytes = plainText.getBytes("UTF-8");
        // ISO10126 padding always adds between 1 and 16 bytes, up to the next multiple of 16. A
        // 100-byte input becomes 112 bytes, and a 112-byte input becomes 128.
        byte[] cipherBytes = cipher.doFinal(plainBytes);
        // output is the IV followed by the cipher text
        byte[] result = new byte[initializationVector.length + cipherBytes.length];
        System.arraycopy(initializationVector, 0, result, 0, initializationVector.length);
        System.arraycopy(cipherBytes, 0, result, initializationVector.length, cipherBytes.length);
        // To decrypt, take the first 16 decoded bytes as the IV and the rest as the ciphertext.
        System.out.println("Encrypted Data: " + Base64.getEncoder().encodeToString(result));
    }

    private static KeyStore getKeyStore(String keystore, String password, String type) throws Exception {
        final KeyStore keyStore = KeyStore.getInstance(type);
        // A missing resource gives a null stream, and KeyStore.load then creates an empty store.
        // The later key lookup returns null, and cipher.init fails.
        keyStore.load(SignatureGenerator.class.getClassLoader().getResourceAsStream(keystore), password.toCharArray());
        return keyStore;
    }

}
