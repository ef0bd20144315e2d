package lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.widget.Toast;

/**
 * Values and helpers shared by the screens. subjectD and subjectO are the first twelve characters
 * of the keys of the provider and oprovider assets (see FileIOUtils); dataProvider caches the
 * translation URL template once Translator has read it.
 */
public class SharedClass {

    public static String subjectD = "TrnsltrPrvdr";
    public static String subjectO = "TrnsltrSpchO";
    public static String dataProvider = "";

    public static void showToast(Context context, String message, LayoutInflater inflater) {
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
