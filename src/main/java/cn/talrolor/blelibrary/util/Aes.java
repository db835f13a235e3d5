/*
 * Wraps javax.crypto AES in two forms. AESCipher, encrypt and decrypt run raw AES/ECB with no
 * padding on byte keys, while EncrypeCBC and DecryptCBC use AES/CBC/PKCS5Padding with a 16-byte
 * key built from a string by getKey and the IV constant. Errors in the ECB helpers are printed and
 * become null results; the CBC helpers throw.
 */
package cn.talrolor.blelibrary.util;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes {

    public static final String IV = "1234567890123456";

    public static Cipher AESCipher(byte[] key, int ENCRYPT_OR_DECRYPT_MODE) {
        Cipher cipher = null;
        // Any other mode returns null with no cipher; key must be 16, 24 or 32 bytes, or init
        // fails and null is returned.
        if(ENCRYPT_OR_DECRYPT_MODE == Cipher.ENCRYPT_MODE || ENCRYPT_OR_DECRYPT_MODE == Cipher.DECRYPT_MODE) {
            try {
                KeyGenerator kgen = KeyGenerator.getInstance("AES");
                kgen.init(128);
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(ENCRYPT_OR_DECRYPT_MODE, secretKeySpec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cipher;
    }

    public static byte[] encrypt(byte[] Data, byte[] key) {
        byte[] encryptedData = null;
        if(Data == null || key == null){
            return null;
        }

        try {
            Cipher ecipher = AESCipher(key, Cipher.ENCRYPT_MODE);
            // With NoPadding, Data length must be a multiple of 16; otherwise doFinal throws and
            // null is returned, as also happens when AESCipher gave null.
            encryptedData = ecipher.doFinal(Data);
        }catch (Exception e){
            e.printStackTrace();
        }
        return encryptedData;
    }

    public static byte[] decrypt(byte[] Data, byte[] key) {
        byte[] decryptedData = null;
        if(Data == null || key == null){
            return null;
        }

        try {
            Cipher dcipher = AESCipher(key,Cipher.DECRYPT_MODE);
            decryptedData = dcipher.doFinal(Data);
        }catch (Exception e){
            e.printStackTrace();
        }
        return decryptedData;
    }

    public static byte[] EncrypeCBC(String ks,String cleartext) throws Exception{
        SecretKeySpec key = getKey(ks);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv=new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key,iv);
        // Returns raw ciphertext, while DecryptCBC passes its input through Base64.decode, so
        // callers must encode between the two. getBytes uses the platform default charset.
        return cipher.doFinal(cleartext.getBytes());
    }

    public static byte[] DecryptCBC(String ks,String encrypted) throws Exception{
        SecretKeySpec key = getKey(ks);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv=new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key,iv);
        return cipher.doFinal(Base64.decode(encrypted));
    }

    private static SecretKeySpec getKey(String adata) throws Exception {
        // Bytes past 16 are dropped and shorter keys are zero-filled: "abc" becomes 61 62 63
        // followed by 13 zero bytes.
        byte[] keybyte=adata.getBytes();
        byte[] rawBuffer = new byte[16];
        for (int i = 0; i < keybyte.length && i < rawBuffer.length; ++i) {
            rawBuffer[i] = keybyte[i];
        }
        return new SecretKeySpec(rawBuffer, "AES");
    }
}
