package com.qb.track;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.collection.ArrayMap;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.SystemUtils;
import backend.BackendServer;
import com.qb.track.module.base.BasePresenter;
import com.qb.track.module.base.BaseView;
import com.qb.track.module.home.model.bean.UserEntity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import user.UserHolder;

/**
 * Each test gets its own backend stand-in: api.base.url points at it and ApiClient's singleton is
 * rebuilt for it, so no state leaks between tests. Nobody is signed in at the start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
  protected BackendServer server;
  protected ApiService api;

  @Before
  public void startBackend() throws Exception {
    server = BackendServer.start();
    System.setProperty("api.base.url", server.baseUrl());
    ApiClient.Holder.INSTANCE.setInstance(new ApiClient());
    api = ApiClient.Companion.getInstance().getApiService();
    UserHolder.INSTANCE.setUser(null);
  }

  @After
  public void stopBackend() {
    server.stop();
  }

  /** The SMS code last sent to the phone, read from the server's log as a user reads the SMS. */
  protected String smsCode(String phone) {
    String code = null;
    for (String line : server.log()) {
      Matcher m = Pattern.compile("SMS to " + phone + ": \\D*(\\d{4})").matcher(line);
      if (m.find()) code = m.group(1);
    }
    return code;
  }

  /** Signs in through the app's ApiService (code, then login) and holds the user as the app does. */
  protected UserEntity signIn(String phone) {
    api.sendUserCode(params("phone", phone)).blockingFirst();
    UserEntity user = api.login(params("phone", phone, "code", smsCode(phone), "qid", "q", "did", "d"))
        .blockingFirst().getData();
    UserHolder.INSTANCE.setUser(user);
    return user;
  }

  /** Makes a and b friends: a applies, b agrees to the request its toast list shows. */
  protected void befriend(UserEntity a, UserEntity b, int relation) {
    UserHolder.INSTANCE.setUser(a);
    api.applyRelationship(params("phone", b.getPhone(), "relation", relation)).blockingFirst();
    UserHolder.INSTANCE.setUser(b);
    int id = api.listToastMessages().blockingFirst().getData().get(0).getId();
    api.handleRelationshipApply(params("id", id, "status", 1)).blockingFirst();
  }

  protected static ArrayMap<String, Object> params(Object... keysAndValues) {
    ArrayMap<String, Object> map = new ArrayMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    return map;
  }

  /** A screen for the presenter: it records each callback's first argument (TRUE when it has none). */
  @SuppressWarnings("unchecked")
  protected static <V extends BaseView> Map<String, Object> attach(BasePresenter<V> presenter, Class<V> type) {
    Map<String, Object> calls = new HashMap<>();
    presenter.attachView((V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
      calls.put(method.getName(), args == null ? Boolean.TRUE : args[0]);
      return null;
    }));
    return calls;
  }

  /** Idles the main looper until the callback arrives there from the background call. */
  @SuppressWarnings("unchecked")
  protected static <T> T await(Map<String, Object> calls, String callback) {
    long end = System.currentTimeMillis() + 10_000;
    while (!calls.containsKey(callback)) {
      assertTrue("no " + callback + " in " + calls.keySet(), System.currentTimeMillis() < end);
      LockSupport.parkNanos(5_000_000);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return (T) calls.remove(callback);
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A user's tap, then the main looper runs what it posted. */
  protected static void click(View view) throws ReflectiveOperationException {
    tap(view);
    idle();
  }

  /** A user's tap: the shared one-second debounce is let pass. */
  protected static void tap(View view) throws ReflectiveOperationException {
    Field last = SystemUtils.class.getDeclaredField("lastClickTime");
    last.setAccessible(true);
    last.setLong(null, 0L);
    view.performClick();
  }

  /** Idles the main looper (its clock too) until the condition holds (answers come from the backend's threads). */
  protected static void until(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      LockSupport.parkNanos(5_000_000);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }
}
