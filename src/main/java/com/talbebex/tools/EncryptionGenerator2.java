/*
 * Encrypts in two layers. A fresh 128-bit AES key is encrypted with the RSA public key of a
 * certificate from a JKS keystore, and a fixed XML request fragment is encrypted under that AES
 * key in CBC mode. It prints the encrypted key, the certificate's Subject Key Identifier and the
 * Base64 of the IV plus ciphertext. main does the work in order, and getKeyStore and readExtension
 * are helpers.
 */
package com.talbebex.tools;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.springframework.security.crypto.codec.Hex;

public class EncryptionGenerator2 {

    public static void main(String[] args) throws Exception {
        final String keystoreFile = "keystore.jks";
        final String keystorePassword = "welcome";
        final String keystoreType = "jks";
        final String keyAlias = "keypair1";
        final String plainText = "<per:returnUrlRequest/>";

        // This one generator supplies both the AES key and the IV.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        Base64.Encoder encoder = Base64.getEncoder();

        final KeyStore keyStore = getKeyStore(keystoreFile, keystorePassword, keystoreType);
        // getCertificate returns null for an unknown alias, so a wrong alias fails with a
        // NullPointerException when the public key is read.
        final X509Certificate certificate = (X509Certificate)keyStore.getCertificate(keyAlias);

        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(128, random);
        SecretKey secretKey = keyGen.generateKey();

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        System.out.println("Encrypting symmetric key with: " + cipher.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
        byte[] plainBytes = secretKey.getEncoded();
        // The RSA output is as long as the modulus, for example 256 bytes for a 2048-bit key,
        // whatever the 16-byte AES key input.
        byte[] cipherBytes = cipher.doFinal(plainBytes);
        System.out.println("  Subject Key Identifier: " + readExtension(certificate, "2.5.29.14"));
        System.out.println("  Encrypted Key: " + encoder.encodeToString(cipherBytes));
        System.out.println();

        // The variable is reused for a new AES instance, and the data is encrypted under the
        // generated secret key, not the RSA key.
        cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
        System.out.println("Encrypting data with: " + cipher.getAlgorithm());
        byte[] initializationVector = new byte[16];
        random.nextBytes(initializationVector);
        IvParameterSpec params = new IvParameterSpec(initializationVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, params);
        plainBytes = plainText.getBytes("UTF-8");
        cipherBytes = cipher.doFinal(plainBytes);
        // output is the IV followed by the cipher text
        byte[] result = new byte[initializationVector.length + cipherBytes.length];
        System.arraycopy(initializationVector, 0, result, 0, initializationVector.length);
        System.arraycopy(cipherBytes, 0, result, initializationVector.length, cipherBytes.length);

        System.out.println("Encrypted Data: " + encoder.encodeToString(result));
    }

    private static KeyStore getKeyStore(String keystore, String password, String type) throws Exception {
        final KeyStore keyStore = KeyStore.getInstance(type);
        keyStore.load(SignatureGenerator.class.getClassLoader().getResourceAsStream(keystore), password.toCharArray());
        return keyStore;
    }

    private static String readExtension(X509Certificate cert, String oid) throws Exception {
        // Returns the DER octet string around the extension, or null when the certificate lacks
        // it. Null would make the stream below fail.
        byte[] value = cert.getExtensionValue(oid);
        // the extension value is an octet string wrapping the DER-encoded extension
        try (ASN1InputStream in = new ASN1InputStream(value)) {
            ASN1OctetString octets = (ASN1OctetString)in.readObject();
            try (ASN1InputStream in2 = new ASN1InputStream(octets.getOctets())) {
                // The inner octet string is the identifier itself. A 20-byte identifier prints as
                // 40 hex characters and 28 Base64 characters.
                ASN1OctetString result = (ASN1OctetString)in2.readObject();
                byte[] bytes = result.getOctets();
                String hex = new String(Hex.encode(bytes));
                String base64 = Base64.getEncoder().encodeToString(bytes);
                return String.format("hex: %s, base64: %s", hex, base64);
            }
        }
    }
}
