/*
 * Finds the app's launcher activity from its launch intent, takes it through Robolectric's setup,
 * then walks the window's view tree and prints each visible text, a smoke run that asserts
 * nothing.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity in Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loading the class by name follows whichever activity the manifest marks as launcher;
        // with no launch intent, launch is null and this line throws.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        View screen = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get().getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(screen);
    }

    private static void print(View view) {
        // A view that is not VISIBLE skips its whole subtree; edit fields show their hint in
        // brackets, other text views print only when non-empty.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
