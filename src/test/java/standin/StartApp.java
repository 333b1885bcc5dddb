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
import android.widget.ListView;
import android.widget.TextView;

import com.melretia.ifsasampleappandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.device.BluetoothCoolers;
import standin.device.BrivotecCooler;
import standin.device.SmartCooler;
import standin.portal.PortalServer;

/**
 * The start command: `mvn -q test -Dtest=StartApp` (the port of the portal stand-in with
 * -Dportal.port=N, else a free one). Robolectric creates the Application from the manifest
 * (IFSASampleAppAndroid); this starts the portal stand-in, points the app at it, switches Bluetooth on
 * with the stand-in coolers advertising, launches the launcher activity through the package manager as
 * Android does, and prints what the screen shows, then what the scan dialog lists after Start Scan.
 * Not a test: surefire's default pattern does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalServer portal = PortalServer.start(new File("stubs/portal-data"), Integer.getInteger("portal.port", 0));
        System.setProperty("portal.url", portal.url());
        // The stand-in devices (stubs/standin/device/) on air, Bluetooth on. Their password is
        // "cooler-1234"; the camera is the one stubs/portal-data/RemoteCommands.txt names.
        SmartCooler camera = new SmartCooler(SmartCooler.Kind.VISION_V6R2, "1C:CA:E3:20:00:11", "cooler-1234", null, false);
        camera.logHealthEvent(System.currentTimeMillis() / 1000, 45, 60, 300);
        String[] groups = {"grp-one", "grp-two", "grp-three", "grp-four", "grp-five"};
        BluetoothCoolers air = new BluetoothCoolers(camera,
                new SmartCooler(SmartCooler.Kind.SOLLATEK_FFMB, "1C:CA:E3:20:00:12", "cooler-1234", groups, false),
                new SmartCooler(SmartCooler.Kind.SOLLATEK_FDE, "1C:CA:E3:20:00:13", "cooler-1234", groups, true));
        air.add(new BrivotecCooler("D4:36:39:20:00:21", 1, "", "4321"));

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

        // The user taps Start Scan; the coolers advertise to the scan for two seconds.
        activity.findViewById(R.id.llayStartScan).performClick();
        Dialog scan = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 20; i++) {
            air.advertise();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = scan.findViewById(R.id.deviceScanDialogList);
        System.out.println("---- scan dialog: " + list.getCount() + " devices ----");
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("-- row " + (i + 1));
            print(list.getAdapter().getView(i, null, list), true);
        }
        portal.stop();
    }

    private static void print(View view) {
        print(view, false);
    }

    /** The texts of the visible views; a list row is not attached to a window, so only its own visibility counts. */
    private static void print(View view, boolean detached) {
        if (detached ? view.getVisibility() != View.VISIBLE : !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), detached);
            }
        }
    }
}
