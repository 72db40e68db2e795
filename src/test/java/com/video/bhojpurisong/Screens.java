/*
 * Provides the shared harness for the app tests. One oEmbed server runs for each test class.
 * Helpers launch from SplashActivity, turn each started Intent into a fully set-up Robolectric
 * activity, and force layout so RecyclerView rows exist before tests tap or read them. await keeps
 * idling the main looper, because network replies are posted there and stay queued until it runs.
 */
package com.video.bhojpurisong;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.video.bhojpurisong.Activity.MainActivity;
import com.video.bhojpurisong.Activity.SplashActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import oembed.OEmbedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the app as a user would, from the launcher: the oEmbed stand-in answers its title requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    /**
     * One server per test class; starting it also changes the JVM-wide proxy properties.
     */
    static HttpServer server;

    @BeforeClass
    public static void startOEmbed() throws IOException {
        server = OEmbedServer.start();
    }

    @AfterClass
    public static void stopOEmbed() {
        // stop(0) closes the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    static MainActivity home() {
        // setup() runs SplashActivity through onCreate, which parses the catalogue and starts
        // MainActivity; open then builds that activity.
        return open(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    /** Builds the activity that from last started, which must be of the class given. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Reading the next started activity consumes the recorded Intent, so each start can be
        // opened only once. If nothing was started, the Intent is null and getComponent fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends View> T laidOut(T view) {
        // A fixed frame 1080 pixels wide and 20000 tall is big enough that every row of these
        // short lists is laid out and has a view holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    static RecyclerView list(Activity activity) {
        View view = activity.findViewById(R.id.recyclerview);
        // VideoActivity's list is built in code with no id, so when the id lookup finds nothing,
        // the first child of the content frame is used instead.
        return laidOut((RecyclerView) (view != null ? view : ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)));
    }

    static View row(RecyclerView list, int position) {
        // A position that was never laid out has no holder, so this call fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Lets replies reach the main thread until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round checks done, then sleeps 50 ms and idles the main looper. After 200 rounds,
        // about ten seconds, the test fails with "timed out".
        for (int wait = 0; !done.getAsBoolean(); wait++) {
            assertTrue("timed out", wait < 200);
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    static void awaitTitles(RecyclerView list, int rows) throws InterruptedException {
        // Finished once none of the first rows titles is empty.
        await(() -> IntStream.range(0, rows).noneMatch(position -> title(list, position).isEmpty()));
    }

    static <T extends Activity> T tap(Activity from, RecyclerView list, int position, Class<T> expected) {
        // open expects this click to have started an activity of the expected class.
        row(list, position).findViewById(R.id.card_view).performClick();
        return open(from, expected);
    }
}
