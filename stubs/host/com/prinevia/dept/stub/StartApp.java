// Host-side start runner, a stand-in for a device: starts the backend stand-in on this machine,
// runs the app in Robolectric (Application, then the launcher activity), prints what the screen
// shows, performs the taps named on the command line, then those read from standard input (one a
// line, until the input ends), and saves a PNG of the last screen.
// Usage: stubs/start.sh [tap ...]  where a tap is a view id name (tv_case_more), a list row
// (recycle_example#1) or text typed into a field (et_phone=13800000002).
package com.prinevia.dept.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String TAPS = "dept.start.taps";
    private static final File PNG = new File("target/screen.png");

    /** The activities started so far, the one in front last, as a device's back stack. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Activity current;

    public static void main(String[] args) throws Exception {
        System.setProperty(TAPS, String.join(" ", args));
        int port = Integer.getInteger("dept.backend.port", 8089);
        Class<?> backend = Class.forName("com.prinevia.dept.stub.BackendServer");
        Object server = backend.getMethod("start", int.class).invoke(null, port);
        String url = (String) backend.getMethod("url").invoke(server);
        System.setProperty("dept.api.url", url);
        System.out.println("backend stand-in: " + url);
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        backend.getMethod("stop").invoke(server);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        launch.setClassName(app, found.get(0).activityInfo.name);
        // A device has been up for a while; Robolectric's clock starts near zero, which the home
        // screen's one-second refresh throttle would take for a fetch that just happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        open(launch);
        boolean open = true;
        for (String tap : System.getProperty(TAPS, "").trim().split("\\s+")) {
            if (open && !tap.isEmpty()) {
                open = tap(tap);
            }
        }
        System.out.println("-- more taps from standard input, one a line, until it ends");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = open ? in.readLine() : null; line != null; line = open ? in.readLine() : null) {
            try {
                if (!line.trim().isEmpty()) {
                    open = tap(line.trim());
                }
            } catch (IllegalStateException | IllegalArgumentException e) {
                System.out.println("!! " + e.getMessage());
            }
        }
        if (!open) {
            return;
        }
        Dialog dialog = frontDialog();
        // When a dialog is in front, only the dialog's window is drawn, so the PNG leaves out the
        // activity behind it, unlike a device screenshot, which shows both.
        save(dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView());
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A finishing screen is paused, stopped and destroyed before the next one is built,
        // whereas on Android the new activity is created and resumed before the old one is stopped
        // and destroyed.
        if (current != null && current.isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        } else if (current != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        current = stack.get(stack.size() - 1).get();
        settle();
        System.out.println("== screen " + cls.getName());
        print(current.getWindow().getDecorView(), "  ");
    }

    /** Performs one tap and prints what is then in front; false once the app's last screen has closed. */
    private boolean tap(String name) throws Exception {
        System.out.println("-- tap " + name);
        int toasts = ShadowToast.shownToastCount();
        String[] typed = name.split("=", 2);
        String[] part = typed[0].split("#", 2);
        View view = find(part[0]);
        if (view == null) {
            throw new IllegalStateException("no visible view with id " + part[0]);
        }
        if (typed.length == 2) {
            if (!(view instanceof EditText)) {
                throw new IllegalStateException(part[0] + " is not a text field");
            }
            ((EditText) view).setText(typed[1]);
        } else if (part.length == 1) {
            view.performClick();
        } else {
            clickRow(view, Integer.parseInt(part[1]));
        }
        settle();
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started = shadowOf(current).getNextStartedActivity();
        Dialog dialog = frontDialog();
        if (started != null && started.getComponent() == null) {
            // An implicit intent (a video, a weixin:// link) leaves the app; the screen stays.
            System.out.println("== started " + started.getAction() + " " + started.getData() + extras(started.getExtras()));
        } else if (started != null) {
            System.out.println("== started " + started.getComponent().flattenToShortString() + extras(started.getExtras()));
            open(started);
        } else if (current.isFinishing()) {
            return back();
        } else if (dialog != null) {
            System.out.println("== dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        } else {
            System.out.println("== screen " + current.getClass().getName());
            print(current.getWindow().getDecorView(), "  ");
        }
        return true;
    }

    /** The activity in front has finished: destroys it and resumes the one below, as a device does. */
    private boolean back() throws Exception {
        stack.remove(stack.size() - 1).pause().stop().destroy();
        if (stack.isEmpty()) {
            System.out.println("== the app's last screen has closed");
            return false;
        }
        // The finished activity was already destroyed on the line above before this one restarts
        // and resumes; on Android the activity below resumes first and the finishing one is
        // stopped and destroyed after it.
        current = stack.get(stack.size() - 1).restart().resume().get();
        settle();
        System.out.println("== back to screen " + current.getClass().getName());
        print(current.getWindow().getDecorView(), "  ");
        return true;
    }

    private View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        if (id == 0) {
            id = current.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            return null;
        }
        Dialog dialog = frontDialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        return view != null ? view : current.findViewById(id);
    }

    private void clickRow(View list, int position) throws Exception {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(position);
            settle();
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                throw new IllegalStateException("no row " + position + " in " + idName(list));
            }
            holder.itemView.performClick();
        } else if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            lv.setSelection(position);
            settle();
            View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
            lv.performItemClick(row, position, lv.getAdapter().getItemId(position));
        } else {
            throw new IllegalStateException(idName(list) + " is not a list");
        }
    }

    /** The dialog showing over the activity in front, if any. */
    private Dialog frontDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog != null && dialog.isShowing() ? dialog.getContext() : null;
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == current ? dialog : null;
    }

    /**
     * Idles the main looper a few times, leaving background HTTP replies time to come back; its
     * clock moves on with the time waited, as a device's does.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        if (id != null || view instanceof TextView) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            System.out.println(indent + (id != null ? id : "-") + (text != null ? ": " + text : ""));
        }
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int pos = view instanceof RecyclerView ? ((RecyclerView) view).getChildAdapterPosition(row)
                        : ((AbsListView) view).getFirstVisiblePosition() + i;
                List<String> texts = new ArrayList<>();
                texts(row, texts);
                System.out.println(indent + "  #" + pos + ": " + String.join(" | ", texts));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), id != null ? indent + "  " : indent);
            }
        }
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String extras(Bundle extras) {
        if (extras == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : extras.keySet()) {
            sb.append(sb.length() == 0 ? " extras " : ", ").append(key).append('=').append(extras.get(key));
        }
        return sb.toString();
    }

    private static void save(View root) throws Exception {
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        PNG.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(PNG)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + PNG.getAbsolutePath());
    }
}
