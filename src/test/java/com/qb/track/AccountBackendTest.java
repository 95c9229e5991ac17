/*
 * Exercises signing in and the calls made before and after it, against a backend the base class
 * starts fresh for each test. The presenters report through proxies made by attach, which record
 * each callback in a map. await idles the main looper until a named callback is there and removes
 * it, so each await uses up one callback. Calls act for whatever user UserHolder holds: login puts
 * the user there by hand, and signIn does it through ApiService. Config, upgrade info and the FAQ
 * are read with nobody signed in.
 */
package com.qb.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.network.RepoEntity;
import app.presenter.AccountPresenter;
import app.presenter.FriendsPresenter;
import app.presenter.GroupPresenter;
import app.presenter.HomePresenter;
import app.presenter.ProfilePresenter;
import com.qb.track.module.home.model.bean.UserEntity;
import contract.ChoosePayView;
import contract.FriendsView;
import contract.LoginView;
import contract.MainView;
import entity.AppConfigEntity;
import entity.SidEntity;
import java.util.List;
import java.util.Map;
import model.QuestionEntity;
import model.VersionInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import user.UserHolder;
import v4.UserInfoView;

/** Signing in, the session, and what the app reads before and after it. */
public class AccountBackendTest extends BackendTestBase {
  /**
   * Every test uses the same phone; the backend is rebuilt per test, so nothing one test signs in
   * remains for the next.
   */
  private static final String PHONE = "13800000001";

  @Test
  public void codeThenLoginThenUserInfo() {
    AccountPresenter account = new AccountPresenter();
    // The map fills as the presenter calls LoginView; a callback without arguments is recorded as
    // TRUE.
    Map<String, Object> login = attach(account, LoginView.class);
    account.sendCode(params("phone", PHONE));
    assertEquals(true, await(login, "onSendCodeSuccess"));
    // smsCode reads the last code from the server log, so the send must be awaited first or the
    // code may not be logged yet.
    account.login(params("phone", PHONE, "code", smsCode(PHONE), "qid", "q1", "did", "d1"));
    UserEntity user = await(login, "onLoginSuccess");
    assertEquals(PHONE, user.getPhone());
    assertNotNull(user.getToken());

    // Later calls take the session from UserHolder (withoutASessionTheDataIsNull shows them
    // failing once it is cleared), so the login result is placed there.
    UserHolder.INSTANCE.setUser(user);
    HomePresenter home = new HomePresenter();
    Map<String, Object> pay = attach(home, ChoosePayView.class);
    home.loadUserInfo();
    UserEntity info = await(pay, "onUserInfoLoaded");
    assertEquals(user.getId(), info.getId());
    assertEquals(user.getToken(), info.getToken());
    // A freshly signed-in user has an empty type and no VIP purchase; OrderBackendTest shows both
    // change only after markVip.
    assertEquals("", info.getType());
    assertFalse(info.getHavePurchasedVip());
  }

  @Test
  public void aWrongOrUsedCodeSignsNobodyIn() {
    AccountPresenter account = new AccountPresenter();
    Map<String, Object> login = attach(account, LoginView.class);
    account.sendCode(params("phone", PHONE));
    await(login, "onSendCodeSuccess");
    String code = smsCode(PHONE);
    // Picks a code sure to differ from the sent one: 0001 if the real code is 0000, otherwise
    // 0000.
    account.login(params("phone", PHONE, "code", code.equals("0000") ? "0001" : "0000"));
    // await returns only after onLoginSuccess was called, so a refused login still reports through
    // it, with null.
    assertNull(await(login, "onLoginSuccess"));
    account.login(params("phone", PHONE, "code", code));
    assertNotNull(await(login, "onLoginSuccess"));
    // Reusing the code that just worked is refused, so a code signs in once.
    account.login(params("phone", PHONE, "code", code));
    assertNull(await(login, "onLoginSuccess"));
  }

  @Test
  public void withoutASessionTheDataIsNull() {
    // Signing in creates the user on the backend; clearing UserHolder afterwards leaves the app
    // with no session.
    signIn(PHONE);
    UserHolder.INSTANCE.setUser(null);
    FriendsPresenter friends = new FriendsPresenter();
    Map<String, Object> home = attach(friends, FriendsView.class);
    friends.loadFriends(params("page", 1, "size", 20));
    assertNull(await(home, "onFriendsLoaded"));
    // Called on ApiService directly: without a session the envelope carries code "401" and no
    // data.
    RepoEntity<UserEntity> info = api.getUserInfo().blockingFirst();
    assertEquals("401", info.getCode());
    assertNull(info.getData());
  }

  @Test
  public void sidOfTheSignedInUser() {
    UserEntity user = signIn(PHONE);
    FriendsPresenter friends = new FriendsPresenter();
    Map<String, Object> home = attach(friends, FriendsView.class);
    // No parameters: the sid is found from the session alone.
    friends.loadSid(params());
    SidEntity sid = await(home, "onSidLoaded");
    assertTrue(sid.getSid() != 0);
    // The sid must be non-zero and equal to the one the login answer already carried.
    assertEquals(user.getSid(), sid.getSid());
  }

  @Test
  public void appConfigGivesTheEmailAndAServedQrCode() throws Exception {
    ProfilePresenter profile = new ProfilePresenter();
    Map<String, Object> splash = attach(profile, UserInfoView.class);
    profile.loadAppConfig();
    AppConfigEntity config = await(splash, "onAppConfigLoaded");
    // getApp() is a JSON string; the support address is read from its "email" key.
    assertEquals("support@example.com", new JSONObject(config.getApp()).optString("email"));
    // The QR code URL must really be served, as a PNG; try-with-resources closes the response.
    try (Response qr = get(config.getShare().getQrCodeUrl())) {
      assertEquals("image/png", qr.header("Content-Type"));
    }
  }

  @Test
  public void upgradeInfoOffersANewerVersionAndItsApk() throws Exception {
    GroupPresenter group = new GroupPresenter();
    Map<String, Object> main = attach(group, MainView.class);
    group.loadVersionInfo();
    VersionInfo version = await(main, "onVersionLoaded");
    String installed = RuntimeEnvironment.getApplication().getPackageManager()
        .getPackageInfo("com.qb.track", 0).versionName;
    // compareTo compares the version strings character by character, so "newer" means lexically
    // greater than the installed versionName.
    assertTrue(version.getVersion().compareTo(installed) > 0);
    assertFalse(version.getDescription().isEmpty());
    String url;
    try (Response info = get(server.baseUrl() + "common/appUpgradeInfo")) {
      // The APK URL comes from the raw JSON's data.url, not from VersionInfo.
      url = new JSONObject(info.body().string()).getJSONObject("data").getString("url");
    }
    try (Response apk = get(url)) {
      // A ZIP archive, which an APK is, starts with the bytes "PK", so this checks an archive was
      // served.
      assertEquals("PK", new String(apk.body().bytes(), 0, 2, "US-ASCII"));
    }
  }

  @Test
  public void faqList() {
    // The FAQ is read with nobody signed in.
    List<QuestionEntity> questions = api.listQuestions().blockingFirst().getData();
    assertFalse(questions.isEmpty());
    assertFalse(questions.get(0).getAnswer().isEmpty());
  }

  @Test
  public void feedbackIsKeptWithTheSender() {
    signIn(PHONE);
    assertEquals(true, api.submitFeedback(params("contact", "me@example.com", "content", "地图不显示", "tag", "code_crash"))
        .blockingFirst().getData());
    // The request carries no phone, so the stored phone shows the backend took the sender from the
    // session.
    assertEquals("地图不显示", server.feedback().get(0).get("content").getAsString());
    assertEquals(PHONE, server.feedback().get(0).get("phone").getAsString());
  }

  /**
   * A plain OkHttp client apart from the app's ApiClient; the caller must close the Response.
   */
  private static Response get(String url) throws Exception {
    return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
  }
}
