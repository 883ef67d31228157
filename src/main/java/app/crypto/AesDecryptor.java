package app.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {
    public static final byte[] iv = new byte[]{
            '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000',
            '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000'
    };

    public static String decryptAes(String serverCode, String encryptedText) throws Exception {
        try {
            // The AES key is the SHA-256 digest of the given code
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] serverCodeBytes = serverCode.getBytes("UTF-8");
            digest.update(serverCodeBytes, 0, serverCodeBytes.length);
            byte[] digestBytes = digest.digest();
            SecretKeySpec key = new SecretKeySpec(digestBytes, "AES");
            byte[] encryptedBytes = Base64.decode(encryptedText, 2);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(2, key, new IvParameterSpec(iv));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, "UTF-8");
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
}
