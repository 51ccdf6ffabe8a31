/*
 * Static helpers that AES-encrypt a string in CBC mode with PKCS5 padding and return the
 * ciphertext as Base64, and derive the key from a user id. The five encrypt methods share the same
 * cipher setup and differ only in the android.util.Base64 flag used for encoding. The IV is built
 * from the key bytes, so a given key and input always produce the same output. generateKey turns a
 * SHA-1 hex digest into a 16-byte key, and main prints each encoding variant for manual
 * comparison.
 */
package com.cysaria.rtadubai.projectUtils.AES_Utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RTAEncryptor {


    /**
     *
     * @param key the value must be in bytes. = 16 bytes. STRING_KEY.getByte()
     * @param password: the value to encrpt
     * @return Base 64 encoded.
     */
    public static String encrypt(byte[] key,String password) {

        try{
            System.out.println("RTAEncryptor.encrypt : the hash key  = "+(key.toString()));
            System.out.println("RTAEncryptor.encrypt : the hash key size = "+key.length);
            SecretKeySpec skeySpec = new SecretKeySpec(key,"AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(skeySpec.getEncoded());
            System.out.println("RTAEncryptor.encrypt : ivParameterSpec is = "+(ivParameterSpec.getIV().length));
            System.out.println("RTAEncryptor.encrypt : ivParameterSpec is = "+(ivParameterSpec.getIV().toString()));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,ivParameterSpec);
            // The input is encoded with getBytes() in the platform default charset.
            return String.valueOf(Base64.encodeToString(cipher.doFinal(password.getBytes()), Base64.DEFAULT));
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Same as encrypt, but the Base64 output leaves out trailing '=' characters; the cipher still
     * applies PKCS5 padding.
     */
    public static String encrypt_zero_padding(byte[] key,String password) {

        try{

            SecretKeySpec skeySpec = new SecretKeySpec(key,"AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(skeySpec.getEncoded());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,ivParameterSpec);
            return String.valueOf(Base64.encodeToString(cipher.doFinal(password.getBytes()), Base64.NO_PADDING));
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as encrypt, but the output uses '-' and '_' in place of '+' and '/'.
     */
    public static String encrypt_URL_SAFE(byte[] key,String password) {

        try{

            SecretKeySpec skeySpec = new SecretKeySpec(key,"AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(skeySpec.getEncoded());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,ivParameterSpec);
            return String.valueOf(Base64.encodeToString(cipher.doFinal(password.getBytes()),Base64.URL_SAFE));
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Same as encrypt, but Base64 line breaks are written as CR LF.
     */
    public static String encrypt_CRLF(byte[] key,String password) {

        try{

            SecretKeySpec skeySpec = new SecretKeySpec(key,"AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(skeySpec.getEncoded());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,ivParameterSpec);
            return String.valueOf(Base64.encodeToString(cipher.doFinal(password.getBytes()), Base64.CRLF));
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same cipher as encrypt, encoded with the NO_CLOSE flag.
     */
    public static String encrypt_NO_CLOSE(byte[] key,String password) {

        try{

            SecretKeySpec skeySpec = new SecretKeySpec(key,"AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(skeySpec.getEncoded());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,ivParameterSpec);
            return String.valueOf(Base64.encodeToString(cipher.doFinal(password.getBytes()), Base64.NO_CLOSE));
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the SHA-1 digest of the UTF-8 bytes as 40 lowercase hex characters.
     */
    public static String hash(String str_to_hash) throws NoSuchAlgorithmException, UnsupportedEncodingException{

        MessageDigest md;

        md = MessageDigest.getInstance("SHA1");

        md.reset();

        byte[] buffer = str_to_hash.getBytes("UTF-8");

        md.update(buffer);

        byte[] digest = md.digest();


        String hexStr = "";

        for (int i = 0; i < digest.length; i++) {

            // Adding 0x100 always yields three hex digits, and dropping the first keeps two with a
            // leading zero: byte 0x0a gives 266, "10a", "0a"; byte -1 masks to 255, gives 511,
            // "1ff", "ff".
            hexStr += Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1);

        }

        return hexStr;

    }

    public static byte[] generateKey(String User_ID) throws NoSuchAlgorithmException,UnsupportedEncodingException {

        String Hashed_User_ID = hash(User_ID);

        System.out.println("Hashed key generated, length :  " + Hashed_User_ID.length());

        // The 40 hex characters become 40 ASCII bytes, and copyOf keeps the first 16, so each key
        // byte is the character code of a hex digit.
        return Arrays.copyOf(Hashed_User_ID.getBytes("UTF-8"), 16);


    }


    /**
     * Derives a key from a sample id, runs every encrypt variant on one sample input and prints
     * each result beside a fixed expected string.
     */
    public static void main(String args[]) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        byte[] Key=generateKey("sampleuser");

        System.out.println("key.....:"+Key);

        String pas = "test@123";

        encrypt(Key,pas);

       System.out.println("Login_IAM.onClick :0 the enc is = "+encrypt(Key,pas) +" compaare to : "+"Eb8PBB6qv/EkGCZNliLfhQ==");
       System.out.println("Login_IAM.onClick :1 the enc is = "+encrypt_CRLF(Key,pas) +" compaare to : "+"Eb8PBB6qv/EkGCZNliLfhQ==");
       System.out.println("Login_IAM.onClick :2 the enc is = "+encrypt_NO_CLOSE(Key,pas) +" compaare to : "+"Eb8PBB6qv/EkGCZNliLfhQ==");
       System.out.println("Login_IAM.onClick :3 the enc is = "+encrypt_URL_SAFE(Key,pas) +" compaare to : "+"Eb8PBB6qv/EkGCZNliLfhQ==");
       System.out.println("Login_IAM.onClick :4 the enc is = "+encrypt_zero_padding(Key,pas) +" compaare to : "+"Eb8PBB6qv/EkGCZNliLfhQ==");

    }





}
