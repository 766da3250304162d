/*
 * The base of the Robolectric tests. Subclasses drive the app through its helpers: tap clicks a
 * home button and returns the intent it would have started, and open builds the activity that
 * intent names. layout gives a view a fixed size so pagers and lists create children, and await
 * polls until a network answer is handled. serve can swap the data folder mid-test, and the server
 * is stopped after every test.
 */
package com.lorbera.yogi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorbera.yogi.Activity.MainActivity;
import com.lorbera.yogi.server.AppServer;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the stand-in server on stubs/data and the app at MainActivity, as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HttpServer server;
    protected MainActivity main;

    @Before
    public void startApp() throws Exception {
        serve(Paths.get("stubs/data"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The port is fixed, so any running server is stopped before a new one binds it.
     */
    protected void serve(Path data) throws Exception {
        if (server != null) {
            server.stop(0);
        }
        server = AppServer.start(data);
    }

    protected Intent tap(int button) {
        main.findViewById(button).performClick();
        // Robolectric does not start the activity; getNextStartedActivity pops its intent, so each
        // tap's intent can be read only once.
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        // This builds the named activity with the intent and runs it through create, start and
        // resume. The unchecked cast trusts the caller's T.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    protected static void layout(View view) {
        // Without measure and layout a view has no size, and a RecyclerView or ViewPager creates
        // no children. The size is exactly 480 by 800 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Runs the main looper until Volley's answer is in. */
    protected static void await(Callable<Boolean> done) throws Exception {
        // This runs up to 100 rounds of 50 ms, about 5 seconds. The sleep gives Volley's worker
        // thread time, and idle runs what it posted on the main looper. If done is still false at
        // the end, the assert fails the test.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
