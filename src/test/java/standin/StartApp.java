package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.portal.PortalServer;

/**
 * The start command: `mvn -q test -Dtest=StartApp` (the port of the portal stand-in with
 * -Dportal.port=N, else a free one). Robolectric creates the Application from the manifest
 * (IFSASampleAppAndroid); this starts the portal stand-in, points the app at it, launches the
 * launcher activity through the package manager as Android does, and prints what the screen shows.
 * Not a test: surefire's default pattern does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalServer portal = PortalServer.start(new File("stubs/portal-data"), Integer.getInteger("portal.port", 0));
        System.setProperty("portal.url", portal.url());
        // Device stand-in (stubs/standin/device/): start it here.

        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; the SDK derives the phone's Wi-Fi MAC from it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c9e1f07b2d468");
        PackageManager packageManager = app.getPackageManager();
        // The user allows the permissions the app asks for.
        shadowOf(app).grantPermissions(packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

        Intent launch = packageManager.getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("==== " + app.getClass().getSimpleName() + " / " + launcher.getSimpleName() + " (portal " + portal.url() + ") ====");
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("---- dialog ----");
            print(dialog.getWindow().getDecorView());
        }
        portal.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
