/*
 * Reversibly scrambles a password of up to 32 characters with a key. Each character becomes a
 * base-1000 digit of a BigInteger, the MD5 hex of the key is packed the same way and added, and
 * the decimal result is Base64-encoded. decodePass runs these steps backwards: it subtracts the
 * same key number and unpacks three decimal digits per character. Both sides must use the same
 * key.
 */
package com.jalvavik.youcan.utils.tools;

import com.jalvavik.youcan.utils.base64.Base64Coder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密和解密的一项小工具
 */
public class PassTool {

    /**
     * Returns the MD5 digest of the bytes of s in the platform default charset, as 32 lowercase
     * hex characters.
     */
    public static String getMD5(String s) {
        MessageDigest mdInst = null;
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            mdInst = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        byte[] btInput = s.getBytes();
        // 使用指定的字节更新摘要
        mdInst.update(btInput);
        // 获得密文
        byte[] md = mdInst.digest();
        // 把密文转换成十六进制的字符串形式
        return new String(toHexString(md));
    }


    public static String encodePass(String pass, String md5key) {
        // Longer passwords return an empty string instead of an encoding.
        if (pass.length() > 32) return "";
        String md5 = getMD5(md5key);
        BigInteger pN = toNumber(pass);
        BigInteger mN = toNumber(md5);
        pN = pN.add(mN);
        String passString = pN.toString();
        passString = Base64Coder.encodeString(passString);
        return passString;
    }

    public static String decodePass(String pass, String md5key) {
        String md5 = getMD5(md5key);
        String passString;
        try {
            passString = Base64Coder.decodeString(pass);
        } catch (Exception ex) {
            // Input that is not valid Base64 yields an empty string.
            return "";
        }
        BigInteger pN = toBigInteger(passString);
        BigInteger mN = toNumber(md5);
        pN = pN.subtract(mN);
        return toString(pN);
    }

    private static BigInteger toNumber(String s) {
        BigInteger bi = BigInteger.ZERO;
        BigInteger cha = BigInteger.ZERO;
        // The base is 1000, so each character takes three decimal digits; for example "ab" gives
        // 97*1000+98 = 97098.
        BigInteger bit = BigInteger.TEN.multiply(BigInteger.TEN).multiply(BigInteger.TEN);
        for (int i = 0; i < s.length(); i++) {
            cha = BigInteger.valueOf(s.charAt(i));
            bi = bi.multiply(bit).add(cha);
        }
        return bi;
    }

    private static String toString(BigInteger bi) {
        String str = "";
        // The number of characters comes from the decimal length stepped by 3. For 97098 (5
        // digits), i = 0 and 3 give two passes, yielding 98 and then 97.
        int r = bi.toString().length();
        int m;
        BigInteger chaV = BigInteger.ZERO;
        BigInteger hun = BigInteger.TEN.multiply(BigInteger.TEN).multiply(BigInteger.TEN);
        for (int i = 0; i < r; i += 3) {
            chaV = bi.mod(hun);
            bi = bi.divide(hun);
            m = Integer.parseInt(chaV.toString());
            str += ((char) m);
        }
        StringBuffer sb = new StringBuffer(str);
        // The low-order character comes out first, so reversing restores the order; "ba" becomes
        // "ab".
        sb = sb.reverse();
        str = sb.toString();
        return str;
    }

    private static BigInteger toBigInteger(String s) {
        BigInteger bi = BigInteger.ZERO;
        BigInteger cha = BigInteger.ZERO;
        for (int i = 0; i < s.length(); i++) {
            String tempString = "";
            tempString += s.charAt(i);
            // Each character must be a single decimal digit, as BigInteger.toString produced in
            // encodePass.
            long digit = Long.parseLong(tempString);
            cha = BigInteger.valueOf(digit);
            bi = bi.multiply(BigInteger.TEN).add(cha);
        }
        return bi;
    }

    private static String toHexString(byte[] b) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] out = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            byte c = b[i];
            // The high nibble comes first. The byte is sign-extended to an int before the shift,
            // and the mask keeps only four bits, so byte -1 gives "ff".
            out[i * 2] = hexDigits[(c >>> 4) & 0x0F];
            out[i * 2 + 1] = hexDigits[c & 0x0F];
        }
        return new String(out);
    }


}
