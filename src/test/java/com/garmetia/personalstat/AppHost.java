package com.garmetia.personalstat;

import static com.garmetia.personalstat.Phone.idle;
import static com.garmetia.personalstat.Phone.launchers;
import static com.garmetia.personalstat.Phone.network;
import static com.garmetia.personalstat.Phone.startStatServer;
import static com.garmetia.personalstat.Phone.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StatServer;

/**
 * Runs the app as Android would, with Robolectric as its host: starts each launcher activity that
 * the manifest names, follows every activity the app starts, creates and starts every service it
 * starts, saves a PNG of each screen under target/ and prints the texts shown. The app's server is
 * the stand-in in stubs/server. On a first run the guide shows; the host pages to its end and taps
 * Start as a user would. The app is then launched a second time, which shows the splash. On the
 * test screen's entry the host taps the accomplishment button. The
 * phone is on Wi-Fi; a started service stays running, as the system would keep it.
 * Run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private int screen = 0;
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<String, ServiceController<? extends Service>>();

    @Test
    public void start() throws Exception {
        StatServer server = startStatServer();
        Application app = RuntimeEnvironment.getApplication();
        network(true);
        int runs = 2;
        for (Map.Entry<String, Intent> entry : launchers().entrySet()) {
            // the app's start twice: a first run shows the guide, a later one the splash
            for (int run = 1; run <= runs; run++) {
                System.out.println("== launch " + entry.getKey() + " (" + run + ")");
                follow(app, entry.getValue());
            }
            runs = 1;
        }
        server.stop();
    }

    private void follow(Application app, Intent intent) throws Exception {
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            intent = null;
            // Waits up to 3 s for the activity to hand on (the splash does so after a second).
            for (int i = 0; i < 30 && intent == null; i++) {
                idle();
                startServices(app);
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null && i == 0) {
                    show(activity);
                    intent = tapGuide(activity);
                    if (intent == null) {
                        intent = tapTestScreen(activity);
                    }
                }
                if (intent == null) {
                    Thread.sleep(100);
                }
            }
            if (intent == null) {
                show(activity);
            }
            controller.pause().stop();
        }
    }

    /** On the guide: page to the last image and tap its Start button. */
    private Intent tapGuide(Activity activity) throws Exception {
        View pager = activity.findViewById(R.id.viewpager);
        if (!(pager instanceof ViewPager)) {
            return null;
        }
        ViewPager viewPager = (ViewPager) pager;
        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
        idle();
        show(activity);
        activity.findViewById(R.id.start_app_button).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** On the test screen: tap the accomplishment button, which opens the accomplishment state screen. */
    private Intent tapTestScreen(Activity activity) {
        View button = activity.findViewById(R.id.activity_demo_test_accomplishment_button);
        if (button == null) {
            return null;
        }
        button.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void startServices(Application app) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                System.out.println("service started: " + name);
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
                List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>();
                for (String each : services.keySet()) {
                    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                    info.service = new ComponentName(app, each);
                    running.add(info);
                }
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    private void show(Activity activity) throws Exception {
        save(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            save(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
        }
    }

    private void save(String name, View root) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "screen-" + (++screen) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        List<String> texts = texts(root);
        texts.removeAll(Collections.singleton(""));
        System.out.println("screen " + screen + ": " + name + " " + texts + " -> " + file);
    }
}
