/*
 * RSA with PKCS#1 v1.5 padding: encrypt uses a public key and decrypt uses a private CRT key. Both
 * keys are built once in the constructor from XML key descriptions whose elements each hold a
 * Base64 big-endian integer, read through XMLParser. If building either key throws, the exception
 * is only printed and the field stays null, so later encrypt or decrypt calls fail at cipher.init.
 */
package com.zendeto.androidlelibrary.encryption;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.w3c.dom.Element;

class RSACipher implements RSAEncryption {

    /**
     * Null when parsing or key generation failed; shared by every encrypt call on this instance.
     */
    private PublicKey publicKey;
    private PrivateKey privateKey;

    /**
     * The public key is parsed first; if that throws, the private key is never attempted and both
     * fields stay null.
     */
    RSACipher() {
        try {
            publicKey = getPublicKeyFromString("<RSAKeyValue><Modulus>noMF92WW1iBXyDbjskZTkn+QqqPAZ/Bb+gJdn8Hsy/kzjdIDcOKAsbpYL9Y3Xc1TjcBcj+mU1o1dKZYlMY8PROv7V2EqQrEuqe5L4JlomBESfgPDSkSssBMUNeQNeH0viENvgBzmQwDvjGHU4cKmQaZMvK+rF/zqldFNfQNy660=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>");
            privateKey = getPrivateKeyFromString("<RSAKeyValue><Modulus>noMF92WW1iBXyDbjskZTkn+QqqPAZ/Bb+gJdn8Hsy/kzjdIDcOKAsbpYL9Y3Xc1TjcBcj+mU1o1dKZYlMY8PROv7V2EqQrEuqe5L4JlomBESfgPDSkSssBMUNeQNeH0viENvgBzmQwDvjGHU4cKmQaZMvK+rF/zqldFNfQNy660=</Modulus><Exponent>AQAB</Exponent><P>YOUR_RSA_P</P><Q>YOUR_RSA_Q</Q><DP>YOUR_RSA_DP</DP><DQ>YOUR_RSA_DQ</DQ><InverseQ>YOUR_RSA_INVERSE_Q</InverseQ><D>YOUR_RSA_D</D></RSAKeyValue>");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public String encrypt(String plainText) throws Exception {
        // A k-byte modulus limits plaintext to k − 11 bytes after UTF-8 encoding. For example, a
        // 128-byte modulus allows at most 117 bytes, and longer input throws from doFinal.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // NO_WRAP yields a single line with no line breaks, unlike the AES encrypt output.
        return new String(Base64.encode(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
    }

    /**
     * Base64.DEFAULT decoding tolerates line breaks in the input. The result bytes are turned into
     * a String with the platform default charset, which is UTF-8 on Android.
     */
    public String decrypt(String encyptString) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] result = cipher.doFinal(Base64.decode(encyptString, Base64.DEFAULT));
        return new String(result);
    }

    /**
     * XML or Base64 errors propagate to the caller, but a KeyFactory failure is printed and the
     * method returns null instead.
     */
    private PublicKey getPublicKeyFromString(String key) throws Exception {
        XMLParser xLMParser = new XMLParser();
        Element element = xLMParser.getDomElement(key).getDocumentElement(); // getting DOM element

        byte[] modulusByteContanct = Base64.decode(xLMParser.getValue(element, "Modulus"), Base64.DEFAULT);
        byte[] ExponentByteContanct = Base64.decode(xLMParser.getValue(element, "Exponent"), Base64.DEFAULT);

        // Signum 1 forces an unsigned reading, so a leading byte such as 0x80 counts as 128 rather
        // than −128.
        BigInteger modulus = new BigInteger(1, modulusByteContanct);
        BigInteger exponent = new BigInteger(1, ExponentByteContanct);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pub = keyFactory.generatePublic(rsaPublicKeySpec);
            return pub;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;

    }

    /**
     * No checked exceptions are declared, so XML and Base64 problems surface as unchecked errors,
     * and a KeyFactory failure returns null.
     */
    private PrivateKey getPrivateKeyFromString(String key) {
        XMLParser xLMParser = new XMLParser();
        Element element = xLMParser.getDomElement(key).getDocumentElement(); // getting DOM element

        byte[] modulusByteContanct = Base64.decode(xLMParser.getValue(element, "Modulus"), Base64.DEFAULT);
        byte[] ExponentByteContanct = Base64.decode(xLMParser.getValue(element, "Exponent"), Base64.DEFAULT);
        byte[] PContanct = Base64.decode(xLMParser.getValue(element, "P"), Base64.DEFAULT);
        byte[] QContanct = Base64.decode(xLMParser.getValue(element, "Q"), Base64.DEFAULT);
        byte[] DPContanct = Base64.decode(xLMParser.getValue(element, "DP"), Base64.DEFAULT);
        byte[] DQContanct = Base64.decode(xLMParser.getValue(element, "DQ"), Base64.DEFAULT);
        byte[] ICContanct = Base64.decode(xLMParser.getValue(element, "InverseQ"), Base64.DEFAULT);
        byte[] DContanct = Base64.decode(xLMParser.getValue(element, "D"), Base64.DEFAULT);

        BigInteger modulus = new BigInteger(1, modulusByteContanct);
        BigInteger exponent = new BigInteger(1, ExponentByteContanct);
        BigInteger p = new BigInteger(1, PContanct);
        BigInteger q = new BigInteger(1, QContanct);
        BigInteger dp = new BigInteger(1, DPContanct);
        BigInteger dq = new BigInteger(1, DQContanct);
        BigInteger ic = new BigInteger(1, ICContanct);
        BigInteger d = new BigInteger(1, DContanct);

        // The argument order differs from the XML order: modulus, public exponent, private
        // exponent D, primes P and Q, DP, DQ, and InverseQ as the CRT coefficient.
        RSAPrivateCrtKeySpec rsaPrivateKeySpec = new RSAPrivateCrtKeySpec(modulus, exponent, d, p, q, dp, dq, ic);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey prv = keyFactory.generatePrivate(rsaPrivateKeySpec);
            return prv;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

}
