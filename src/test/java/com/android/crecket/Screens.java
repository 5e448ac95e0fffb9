package com.android.crecket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.android.crecket.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.ApiServer;

/**
 * Starts the app against the API stand-in on this machine and waits for Volley's answers, which
 * arrive on the main looper.
 */
public final class Screens {

    public static MainActivity startHome() {
        return launch().get();
    }

    /** MainActivity as the launcher starts it, past the news and promo tabs' delayed first fetch. */
    public static ActivityController<MainActivity> launch() {
        ApiServer.start();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1500);
        return app;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the view and runs what the tap posts, such as a fragment transaction. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows count rows, then binds row position as the list would. */
    public static View row(RecyclerView list, int count, int position) {
        until(() -> list.getAdapter().getItemCount() == count);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The requests the API stand-in received whose field key holds value, oldest first. */
    public static List<Map<String, String>> sent(String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (ApiServer.received()) {
            for (Map<String, String> request : ApiServer.received()) {
                if (value.equals(request.get(key))) found.add(request);
            }
        }
        return found;
    }

    public static Map<String, String> lastTask(String task) {
        List<Map<String, String>> found = sent("task", task);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Creates the fragment's view again, as detach and attach do, and waits for its first load. */
    public static RecyclerView recreateView(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle(1500);
        until(() -> fragment.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    /** A finger pulling the list down from its top. */
    public static void pullDown(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 600, 0));
    }
}
