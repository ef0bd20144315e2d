/*
 * Reads a small encrypted text file from the app's assets and decrypts it to a string with AES in
 * CBC mode. The key is built by joining a SharedClass constant with a string resource. getData and
 * getOData differ only in the asset file and key parts they pass. Any failure, including a key of
 * the wrong length, ends in an empty string rather than an exception, so callers must treat empty
 * as no data.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.TranslatorApi;

import android.content.Context;
import android.util.Log;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils.SharedClass;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileIOUtils {
    /**
     * Translator stores this result in SharedClass.dataProvider and uses it as its request URL
     * template.
     */
    public static String getData(Context context){
        return readSttContent(context, "provider", SharedClass.subjectD+context.getResources().getString(R.string.image));
    }
    private static String readSttContent(Context context, String fileName) {
        String newStrFile = SharedClass.subjectD+context.getResources().getString(R.string.app_name);
        try {
            InputStream is = context.getAssets().open(fileName+".txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return decrypt(newStrFile, buffer);


        } catch (IOException ex) {
            Log.e("File", "File read failed: " + ex.toString());
        }catch (Exception ex) {
            Log.e("File", ex.toString());
        }
        return "";
    }
    private static String readSttContent(Context context, String fileName, String newStr) {

        try {
            InputStream is = context.getAssets().open(fileName+".txt");
            // The byte count from available() is taken as the file size and filled with a single
            // read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return decrypt(newStr, buffer);


        } catch (IOException ex) {
            Log.e("File", "File read failed: " + ex.toString());
        }catch (Exception ex) {
            Log.e("File", ex.toString());
        }
        return "";
    }
    private static String decrypt(String key, byte[] file) throws GeneralSecurityException {
        byte[] raw = key.getBytes(Charset.forName("US-ASCII"));
        // Anything other than exactly 16 ASCII bytes returns empty here instead of reaching
        // cipher.init.
        if (raw.length != 16) {
            return "";
        }
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[16]));
        // doFinal also removes the PKCS5 padding. A wrong key usually fails here with
        // BadPaddingException, which readSttContent catches and turns into an empty string.
        byte[] decrypted = cipher.doFinal(file);
        return new String(decrypted,Charset.forName("US-ASCII"));
    }
    public static String getOData(Context context){
        return readSttContent(context, "oprovider", SharedClass.subjectO+context.getResources().getString(R.string.about_key));
    }
}
