/*
 * Runs DES and triple DES in ECB mode without padding through javax.crypto, plus a padded
 * multi-block encrypt. Every Des_Encrypt and Des_Decrypt call first rebuilds the static mSecretKey
 * through initKey and then reads it, so no key carries over between calls. Des_EncryptPadding lays
 * out a length-prefixed, padded buffer and encrypts it 8 bytes at a time through Des_Encrypt.
 */
package cn.talrolor.blelibrary.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

public class Des {

    /**
     * Shared by all callers; initKey writes it and the same call reads it right after.
     */
    private static SecretKey mSecretKey;
    private static final String CIPHER_DES = "DES/ECB/NoPadding";
    private static final String CIPHER_TDES = "DESede/ECB/NoPadding";
    private static final String ALGORITHM_DES = "DES";
    private static final String ALGORITHM_TDES = "DESede";

    // type为0时使用单DES密钥，否则将16字节密钥扩展为24字节的3DES密钥
    private static void initKey(byte[] keyByte, int type) throws Exception {
        if (type == 0) {
            // DESKeySpec reads the first 8 bytes, so keyByte needs at least 8 here; the other
            // branch needs at least 16, laid out as K1, K2, K1.
            DESKeySpec mDESKeySpec = new DESKeySpec(keyByte);
            mSecretKey = SecretKeyFactory.getInstance(ALGORITHM_DES).generateSecret(mDESKeySpec);
        }else{
            byte[] tripleDesKey = new byte[24];
            System.arraycopy(keyByte, 0, tripleDesKey, 0, 16);
            System.arraycopy(keyByte, 0, tripleDesKey, 16, 8);
            DESedeKeySpec mDESKeySpec = new DESedeKeySpec(tripleDesKey);
            mSecretKey = SecretKeyFactory.getInstance(ALGORITHM_TDES).generateSecret(mDESKeySpec);
        }
    }

    public static byte[] Des_Decrypt( byte[] data, byte key[], int DesKeyModeLen) throws Exception {
        // Zero selects single DES and any other value triple DES; with NoPadding, data length must
        // be a multiple of 8.
        if (DesKeyModeLen == 0) {
            initKey(key, 0);
            Cipher cipher = Cipher.getInstance(CIPHER_DES);
            cipher.init(Cipher.DECRYPT_MODE, mSecretKey);
            return cipher.doFinal(data);
        }else{
            initKey(key, 1);
            Cipher cipher = Cipher.getInstance(CIPHER_TDES);
            cipher.init(Cipher.DECRYPT_MODE, mSecretKey);
            return cipher.doFinal(data);
        }
    }

    public static byte[] Des_Encrypt( byte[] data, byte key[], int DesKeyModeLen) throws Exception {
        if (DesKeyModeLen == 0) {
            initKey(key, 0);
            Cipher cipher = Cipher.getInstance(CIPHER_DES);
            cipher.init(Cipher.ENCRYPT_MODE, mSecretKey);
            return cipher.doFinal(data);
        }else{
            initKey(key, 1);
            Cipher cipher = Cipher.getInstance(CIPHER_TDES);
            cipher.init(Cipher.ENCRYPT_MODE, mSecretKey);
            return cipher.doFinal(data);
        }
    }

    // 该函数简单说就是先对数据进行多域补齐，然后以8个字节为单位进行加密计算
    public static byte[] Des_EncryptPadding(byte[] EncryptDes, byte bSessionKey[], int DesKeyModeLen){
        int i = 0, j = 0, k = 1;
        byte[] tmpData = new byte[8];

        /* 确定补齐的大小   */
        k = EncryptDes.length + 1;                      //最少需要补齐1个数据，最多补齐8个数据
        // Example with 5 data bytes: k starts at 6, 6 % 8 is 6, so i becomes 2 and k becomes 8,
        // giving 05, the 5 bytes, 0x80 at index 6, then 00. With 7 data bytes k is already 8, i is
        // 0 and no 0x80 is written.
        i = k % 8;
        if (i > 0) {
            i = 8 - i;
            k += i;
        }

        /* 补齐数据（先补齐多域，然后补00）*/
        byte[] akDES = new byte[k];
        Arrays.fill(akDES, (byte) 0);
        // The length is stored as one byte, so lengths above 255 wrap.
        akDES[0] = (byte)EncryptDes.length;
        System.arraycopy(EncryptDes, 0, akDES, 1, EncryptDes.length);
        if (i != 0)
            akDES[k - i] = (byte)0x80;

        /* 执行加密计算*/
        for (i = 0; i < k; i += 8) {
            // Each 8-byte block is encrypted on its own and written back in place, with no
            // chaining; a failure is rethrown as RuntimeException.
            System.arraycopy(akDES, i, tmpData,0, 8);
            try {
                tmpData = Des_Encrypt(tmpData, bSessionKey, DesKeyModeLen);
                System.arraycopy(tmpData,0, akDES, i, 8);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        return akDES;
    }

}
