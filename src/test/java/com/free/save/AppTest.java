/*
 * Runs each test against a local HttpServer whose paths come from the files map, plus two fixed
 * paths: a redirect and a slow stream. The helpers drive the app from MainActivity the way a user
 * would. Helpers such as fetch and answer depend on the server started in serve, and waitFor lets
 * work on other threads finish while the main looper's clock advances. Subclasses build a page
 * with page() and then open it through linkScreen and fetch.
 */
package com.free.save;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Serves pages and files on this machine and walks the app from its start as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * All of these are rebuilt before each test, so no served files carry over from one test to
     * the next.
     */
    HttpServer server;
    String base;
    final Map<String, byte[]> files = new HashMap<>();
    byte[] image;
    final byte[] video = "video bytes".getBytes();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, so the real one is read back below into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = files.get(path);
            // /r answers with a 301 to /p/x and no body (length -1), so a test can send a link
            // that has to be followed to the page.
            if (path.equals("/r")) {
                exchange.getResponseHeaders().add("Location", base + "/p/x");
                exchange.sendResponseHeaders(301, -1);
            } else if (path.startsWith("/slow")) {
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int i = 0; i < 300; i++) {
                        out.write(new byte[1000]);
                        out.flush();
                        Thread.sleep(50);
                    }
                } catch (Exception e) {
                    // the app stopped reading
                }
            } else {
                // Unknown paths get a 404 with no body. Known ones get exactly their bytes, with
                // the length declared up front.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null)
                    exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // A real image file from the app's resources is served, so the bytes a download saves can
        // be compared with a genuine image.
        image = Files.readAllBytes(Paths.get("src/main/res/drawable/play.png"));
        files.put("/img.jpg", image);
        files.put("/v.mp4", video);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** A page with these og:video and og:image links and a caption. */
    void page(String[] videos, String... images) {
        // Puts one og:video and one og:image meta tag per link, plus a script with a caption JSON,
        // and serves the page at /p/x. Tests then fetch base + "/p/x".
        StringBuilder html = new StringBuilder("<html><head>\n");
        for (String v : videos)
            html.append("<meta property=\"og:video\" content=\"").append(v).append("\" />\n");
        for (String i : images)
            html.append("<meta property=\"og:image\" content=\"").append(i).append("\" />\n");
        html.append("<script>{\"caption\": \"A caption\"}</script></head></html>\n");
        files.put("/p/x", html.toString().getBytes());
    }

    static MainActivity start() {
        // setup() runs create, start and resume, so the returned activity is already showing and
        // its buttons can be clicked.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The link screen, opened by the start screen's button. */
    static instaapi linkScreen() {
        return linkScreen(start());
    }

    static instaapi linkScreen(MainActivity main) {
        // Clicks the button as a user would, so anything the start screen does on each opening,
        // such as the ad count, happens too.
        main.findViewById(R.id.btninsta).performClick();
        return next(main, instaapi.class);
    }

    /** The activity that this one started last, started in turn. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each call gets the next started
        // activity, built with its real extras.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Types the link, taps Show and waits for the results dialog. */
    InfoDialogFragment fetch(instaapi screen, String link) {
        ((EditText) screen.findViewById(R.id.webobo)).setText(link);
        // The fetch runs off the main thread, so the dialog appears only after waitFor has let
        // that work and the looper run.
        screen.findViewById(R.id.btnshow).performClick();
        waitFor(() -> dialog(screen) != null && dialog(screen).getView() != null);
        return dialog(screen);
    }

    static InfoDialogFragment dialog(Activity screen) {
        // The dialog is found by the tag "fragment_info", which the link screen must use when
        // showing it.
        return (InfoDialogFragment) screen.getFragmentManager().findFragmentByTag("fragment_info");
    }

    static void grant() {
        // After this, storage permission checks pass, so a click runs its download at once without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Android's answer to the last permission request of the screen. */
    static void answer(Activity screen, boolean granted) {
        if (granted)
            grant();
        // The answer goes to the screen with the code of its last request. The result 0 is
        // PERMISSION_GRANTED and -1 is PERMISSION_DENIED. Permission is granted first, so later
        // checks agree with the answer.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{granted ? 0 : -1});
    }

    /** Runs the main looper and its clock until done, for tasks and loaders on other threads. */
    static void waitFor(BooleanSupplier done) {
        // Runs at most 300 rounds, each advancing the main looper 300 ms and sleeping 20 ms, so it
        // gives up after about 6 s of real sleep without failing. The caller's asserts then report
        // the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
