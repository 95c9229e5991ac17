package com.qb.track;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user does, under Robolectric with the backend stand-in, and prints each screen
 * it reaches: the splash and its privacy dialog, then (agreed) the main screen and each of its tabs.
 * Not a test of the normal run; start it with {@code mvn -B -ntp test -Dtest=AppLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void start() throws Exception {
    BackendServer server = BackendServer.start();
    System.setProperty("api.base.url", server.baseUrl());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = launch(launch);
    Dialog privacy = ShadowDialog.getLatestDialog();
    print(privacy, "dialog");
    click(privacy.findViewById(R.id.tvAgree));
    until(() -> shadowOf(splash).peekNextStartedActivity() != null);
    Activity main = launch(shadowOf(splash).getNextStartedActivity());
    // The first-run guide, then the upgrade offer once the backend's version answer is in.
    until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_version) != null));
    for (Dialog dialog : ShadowDialog.getShownDialogs()) print(dialog, "dialog");
    for (int tab : new int[] {R.id.homeTab, R.id.locationTab, R.id.mineTab}) {
      click(main.findViewById(tab));
      System.out.println("-- tab " + app.getResources().getResourceEntryName(tab));
      print(main.getWindow().getDecorView(), main.getClass().getSimpleName());
    }
    server.stop();
  }

  private Activity launch(Intent intent) throws Exception {
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    print(activity.getWindow().getDecorView(), type.getSimpleName());
    return activity;
  }

  /** Lets the main looper run (its clock too) until the answer from the backend's thread is there. */
  private static void until(BooleanSupplier condition) throws Exception {
    for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  private static void click(View view) throws Exception {
    Thread.sleep(1000); // the app's one-second click debounce
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void print(Dialog dialog, String name) {
    if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), name);
  }

  private static void print(View root, String name) {
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    System.out.println("== " + name + ": " + String.join(" | ", texts));
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString().replace('\n', ' '));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
