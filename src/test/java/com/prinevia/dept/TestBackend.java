package com.prinevia.dept;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.prinevia.dept.stub.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test helper: one backend stand-in for all tests, and the app's screens run against it. */
public final class TestBackend {
    public static BackendServer server;

    private TestBackend() {}

    /** Starts the stand-in once, clears the stored settings and moves the clock past start-up. */
    public static BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("dept.api.url", server.url());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) dialog.dismiss();
        SPUtils.getInstance().clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        return server;
    }

    /** Runs the main looper while the HTTP replies come back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Taps the view with this id, in the showing dialog if there is one, and waits for replies. */
    public static void tap(Activity activity, int id) throws Exception {
        Dialog dialog = dialog();
        View view = dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id) : activity.findViewById(id);
        view.performClick();
        settle();
    }

    public static void tapRow(View list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    public static int rows(View list) {
        return ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The activity that the screen started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
