/*
 * Runs the app's dialogs under Robolectric, with a fresh AppCompatActivity for each test. Texts
 * are read through view ids, and clicks go through a helper that first clears the app-wide click
 * debounce. Callbacks append labels to one list, so each test checks which listeners fired, in
 * what order, and whether the dialog is still showing afterwards. Dialogs shown by calls that
 * return nothing are fetched with ShadowDialog.getLatestDialog. Some tests set UserHolder fields
 * (app config, pending VIP amount) before showing, because those dialogs read them.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventTracker;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.qb.track.R;
import com.qb.track.module.home.model.bean.UserEntity;
import com.qb.track.module.mine.ui.HtmlWebActivity;
import drawable.RoundCornerDrawable;
import entity.AppConfigEntity;
import entity.ShareInfo;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import user.UserHolder;

/** Each dialog of AppDialogs shows its texts, and its buttons call back and close it as it says. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {
  /**
   * The host for the dialogs, rebuilt in setUp for each test.
   */
  private AppCompatActivity activity;
  /**
   * Labels of the callbacks in the order they fired. JUnit makes a new instance per test, so each
   * test starts with this list empty.
   */
  private final List<String> calls = new ArrayList<>();
  /**
   * The listener for the two-choice dialogs (privacy policy, new message). It only logs agree or
   * disagree and closes nothing itself.
   */
  private final AppDialogs.ActionListener action = new AppDialogs.ActionListener() {
    @Override public void onAgree(Dialog dialog) { calls.add("agree"); }
    @Override public void onDisagree() { calls.add("disagree"); }
  };

  @Before
  public void setUp() {
    // setup() takes the activity through create, start and resume, so it can show dialogs.
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
  }

  /** Clicks as a user would, a second apart from the last click (the debounce is app-wide). */
  private static void click(Dialog dialog, int id) throws Exception {
    // lastClickTime is static in SystemUtils, so it is read off the class and set with a null
    // target. Zeroing it makes the next click look long after the last one, so the debounce lets
    // it through.
    Field last = SystemUtils.class.getDeclaredField("lastClickTime");
    last.setAccessible(true);
    last.setLong(null, 0L);
    // performClick returns true only when a click listener ran, so this also checks that the view
    // is wired.
    assertTrue(dialog.findViewById(id).performClick());
    // Runs whatever the click posted to the main looper before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Throws ClassCastException if the id belongs to a view that is not a TextView.
   */
  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private String str(int id) {
    return activity.getString(id);
  }

  @Test
  public void privacyPolicyLinksOpenTheAgreementsAgreeKeepsItOpenDisagreeClosesIt() throws Exception {
    // showPrivacyPolicy returns nothing, so the dialog is taken as the latest one shown.
    AppDialogs.INSTANCE.showPrivacyPolicy(activity, action);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    TextView content = dialog.findViewById(R.id.tvPolicyContent);
    // The policy text is the app name followed by five string resources in this order, with the
    // two agreement titles among them.
    assertEquals(str(R.string.app_name) + str(R.string.privacy_policy_dialog_hint_begin)
        + str(R.string.privacy_policy_dialog_hint_user_agreement) + str(R.string.privacy_policy_dialog_hint_and)
        + str(R.string.privacy_policy_dialog_hint_policy) + str(R.string.privacy_policy_dialog_hint_end),
        content.getText().toString());
    Spanned spanned = (Spanned) content.getText();
    HashSet<String> opened = new HashSet<>();
    // Each link must start HtmlWebActivity with a title found in the linked words. Its url is
    // collected so the distinct pages can be counted.
    for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
      String linked = spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString();
      link.onClick(content);
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(HtmlWebActivity.class.getName(), intent.getComponent().getClassName());
      assertTrue(linked, linked.contains(intent.getStringExtra("title")));
      opened.add(intent.getStringExtra("url"));
    }
    // Two different urls, so the links open separate pages.
    assertEquals(2, opened.size());

    // Agreeing only calls back and leaves closing to the listener, so the dialog keeps showing.
    click(dialog, R.id.tvAgree);
    assertEquals(Arrays.asList("agree"), calls);
    assertTrue(dialog.isShowing());
    click(dialog, R.id.tvNotAgree);
    assertEquals(Arrays.asList("agree", "disagree"), calls);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void warnShowsItsFourTextsSureAndCancelCloseAndCallTheirListeners() throws Exception {
    // The config order is title, content, cancel text, sure text, as the next assertion maps them.
    String[] config = {"删除好友", "删除后将不能再查看对方的位置", "再想想", "删除"};
    Dialog dialog = AppDialogs.INSTANCE.showWarn(activity, config, d -> calls.add("sure"), d -> calls.add("cancel"));
    assertEquals(Arrays.asList(config), Arrays.asList(text(dialog, R.id.title), text(dialog, R.id.content),
        text(dialog, R.id.cancelTv), text(dialog, R.id.sureTv)));
    click(dialog, R.id.sureTv);
    assertFalse(dialog.isShowing());
    // The first dialog has been dismissed, so a new one is shown to try cancel.
    dialog = AppDialogs.INSTANCE.showWarn(activity, config, d -> calls.add("sure"), d -> calls.add("cancel"));
    click(dialog, R.id.cancelTv);
    assertFalse(dialog.isShowing());
    assertEquals(Arrays.asList("sure", "cancel"), calls);
  }

  @Test
  public void exitConfirmsOnSureOnlyAndCloseJustCloses() throws Exception {
    Dialog dialog = AppDialogs.INSTANCE.showExit(activity, d -> calls.add("exit"));
    // The close icon dismisses without calling the exit listener.
    click(dialog, R.id.closeIv);
    assertFalse(dialog.isShowing());
    assertTrue(calls.isEmpty());
    dialog = AppDialogs.INSTANCE.showExit(activity, d -> calls.add("exit"));
    click(dialog, R.id.sureTv);
    assertFalse(dialog.isShowing());
    assertEquals(Arrays.asList("exit"), calls);
  }

  @Test
  public void oneButtonDialogsCloseOnTheirButton() throws Exception {
    Dialog added = AppDialogs.INSTANCE.showAddFriendSuccess(activity, "已向对方发送好友申请");
    assertEquals("已向对方发送好友申请", text(added, R.id.contentTv));
    click(added, R.id.sureTv);
    assertFalse(added.isShowing());

    Dialog noShared = AppDialogs.INSTANCE.showNoSharedTrack(activity);
    click(noShared, R.id.sureTv);
    assertFalse(noShared.isShowing());

    // This dialog closes on its close icon rather than on a sure button.
    Dialog service = AppDialogs.INSTANCE.showCustomerServiceNoVip(activity);
    click(service, R.id.closeIv);
    assertFalse(service.isShowing());
  }

  @Test
  public void friendNotRegisteredNamesTheAppAndReportsAFailedSaveWithoutQrCode() throws Exception {
    // With no app config there is no QR code to save, so the save button reports failure in a
    // toast.
    UserHolder.INSTANCE.setAppConfig(null);
    Dialog dialog = AppDialogs.INSTANCE.showFriendNotRegister(activity);
    assertEquals(String.format(str(R.string.add_friend_not_register_dialog_hint_text), str(R.string.app_name)),
        text(dialog, R.id.hintTv));
    click(dialog, R.id.downloadQrCodeTv);
    assertEquals("保存相册失败", ShadowToast.getTextOfLatestToast());
    // The click is also logged to EventTracker, so the newest event is the QR-code click.
    List<String> events = EventTracker.INSTANCE.getEvents();
    assertEquals("add_friends_no_install_code_click", events.get(events.size() - 1));
    click(dialog, R.id.closeIv);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void friendNotRegisteredLetsItsActivityGoWhileTheQrCodeLoads() {
    // The config names a QR code url whose file does not exist, so the image load has work in
    // progress while the activities go away.
    UserHolder.INSTANCE.setAppConfig(new AppConfigEntity("{}", new ShareInfo("file:///none/qr.png")));
    // Destroyed below without finish(), the way a configuration change destroys an activity.
    ActivityController<AppCompatActivity> rotated = Robolectric.buildActivity(AppCompatActivity.class).setup();
    AppDialogs.INSTANCE.showFriendNotRegister(rotated.get());
    ActivityController<AppCompatActivity> themed = Robolectric.buildActivity(AppCompatActivity.class).setup();
    // Here the dialog gets a ContextThemeWrapper around the activity instead of the activity
    // itself.
    AppDialogs.INSTANCE.showFriendNotRegister(new ContextThemeWrapper(themed.get(), themed.get().getTheme()));
    // Lets the dialogs and anything they posted start before the activities are destroyed.
    shadowOf(Looper.getMainLooper()).idle();
    rotated.pause().stop().destroy(); // destroyed without finishing, as on rotation
    themed.get().finish();
    themed.pause().stop().destroy();
    // Both activities reach the destroyed state with their dialogs open and with no exception
    // thrown along the way.
    assertTrue(rotated.get().isDestroyed() && themed.get().isDestroyed());
  }

  @Test
  public void homeGuideShowsItsHtmlTextAndRoundedBannerAndSureGoesOn() throws Exception {
    // A Kotlin function type called from Java must return Unit.INSTANCE.
    AppDialogs.INSTANCE.showHomeGuide(activity, () -> {
      calls.add("sure");
      return Unit.INSTANCE;
    });
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("添加好友后，可实时查看对方的位置和轨迹", text(dialog, R.id.contentTv));
    // The banner image is drawn through a RoundCornerDrawable.
    assertTrue(((ImageView) dialog.findViewById(R.id.bannerIv)).getDrawable() instanceof RoundCornerDrawable);
    click(dialog, R.id.tvSure);
    assertFalse(dialog.isShowing());
    assertEquals(Arrays.asList("sure"), calls);
  }

  @Test
  public void loginNotAgreedLeavesClosingToItsListener() throws Exception {
    // The agree listener is called but does not close the dialog; only the close icon does.
    Dialog dialog = AppDialogs.INSTANCE.showLoginNotAgreePrivacy(activity, d -> calls.add("agree"));
    click(dialog, R.id.agreeTv);
    assertEquals(Arrays.asList("agree"), calls);
    assertTrue(dialog.isShowing());
    click(dialog, R.id.closeIv);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void newMessageOfType1HasOneButtonOtherTypesAgreeOrDisagree() throws Exception {
    // Type 1 is a plain notice with only the sure button, whose listener here logs without
    // closing.
    Dialog notice = AppDialogs.INSTANCE.showNewMsg(activity, 1, "对方已同意你的好友申请", action, d -> calls.add("sure"));
    assertEquals("对方已同意你的好友申请", text(notice, R.id.contentTv));
    assertEquals(View.GONE, notice.findViewById(R.id.twoBtnLayout).getVisibility());
    click(notice, R.id.sureTv);
    assertTrue(notice.isShowing());

    // Another type, 4 here, hides sure and shows the agree and disagree pair, wired to the shared
    // ActionListener.
    Dialog apply = AppDialogs.INSTANCE.showNewMsg(activity, 4, "小明申请查看你的位置", action, d -> calls.add("close"));
    assertEquals(View.GONE, apply.findViewById(R.id.sureTv).getVisibility());
    assertEquals(View.VISIBLE, apply.findViewById(R.id.twoBtnLayout).getVisibility());
    click(apply, R.id.agreeTv);
    assertTrue(apply.isShowing());
    click(apply, R.id.notAgreeTv);
    assertFalse(apply.isShowing());
    // The close listener given to the type 4 dialog never fired: disagree went to onDisagree and
    // dismissed the dialog.
    assertEquals(Arrays.asList("sure", "agree", "disagree"), calls);
  }

  @Test
  public void noLocationPermissionCallsBackBeforeClosing() throws Exception {
    // The listener records whether the dialog was still showing when it ran.
    Dialog dialog = AppDialogs.INSTANCE.showNoLocationPermission(activity, d -> calls.add("showing " + d.isShowing()));
    click(dialog, R.id.sureTv);
    // "showing true" shows that the callback comes before the dismiss.
    assertEquals(Arrays.asList("showing true"), calls);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void noTrackNamesTheFriendOrShowsTheGeneralHint() throws Exception {
    // A non-empty name is formatted into the hint and selects the hint3 text for the second line.
    Dialog named = AppDialogs.INSTANCE.showNoTrack(activity, "小明");
    assertEquals(String.format(str(R.string.track_query_no_track_dialog_hint_text), "小明"), text(named, R.id.contentTv));
    assertEquals(str(R.string.track_query_no_track_dialog_hint3_text), text(named, R.id.hint4Tv));
    // An empty name switches both lines to the general hint2 and hint4 texts.
    Dialog unnamed = AppDialogs.INSTANCE.showNoTrack(activity, "");
    assertEquals(str(R.string.track_query_no_track_dialog_hint2_text), text(unnamed, R.id.contentTv));
    assertEquals(str(R.string.track_query_no_track_dialog_hint4_text), text(unnamed, R.id.hint4Tv));
    click(unnamed, R.id.sureTv);
    assertFalse(unnamed.isShowing());
  }

  @Test
  public void resultHidesAnEmptyButtonAndNeedsFourTexts() throws Exception {
    // The config is title, content, left text, right text. The empty left text hides the left
    // button, so its listener may be null.
    Dialog dialog = AppDialogs.INSTANCE.showResult(activity, new String[]{"提交成功", "感谢您的反馈", "", "确定"},
        null, (d, which) -> calls.add("right " + which));
    assertEquals("提交成功", text(dialog, R.id.tvTitle));
    assertEquals("感谢您的反馈", text(dialog, R.id.tvContent));
    assertEquals(View.GONE, dialog.findViewById(R.id.tvLeft).getVisibility());
    click(dialog, R.id.tvRight);
    assertFalse(dialog.isShowing());
    // The right listener receives which = 0, and the dialog closes.
    assertEquals(Arrays.asList("right 0"), calls);
    try {
      // With only three texts, showResult throws a RuntimeException carrying this message.
      AppDialogs.INSTANCE.showResult(activity, new String[]{"提交成功", "", "确定"}, null, null);
      fail();
    } catch (RuntimeException expected) {
      assertEquals("config must set!", expected.getMessage());
    }
  }

  @Test
  public void vipPayExitOffersWhatIsMissedAndSureBuys() throws Exception {
    AppDialogs.INSTANCE.showVipPayExit(activity, "限时五折", () -> {
      calls.add("buy");
      return Unit.INSTANCE;
    });
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The offer text passed in is placed inside the fixed tip sentence.
    assertEquals("现在离开将错过限时五折，确定要放弃吗？", text(dialog, R.id.tipsTv));
    click(dialog, R.id.tvSure);
    assertFalse(dialog.isShowing());
    assertEquals(Arrays.asList("buy"), calls);
  }

  @Test
  public void vipPaySuccessShowsThePendingAmountOnce() throws Exception {
    Gson gson = new Gson();
    // Gson fills only type and endDateTime. With type "2" the date line shows endDateTime.
    UserEntity monthly = gson.fromJson("{\"type\":\"2\",\"endDateTime\":\"2025-01-31\"}", UserEntity.class);
    UserHolder.INSTANCE.setVipPayAmount("19.9");
    AppDialogs.INSTANCE.showVipPaySuccess(activity, monthly, () -> {
      calls.add("sure");
      return Unit.INSTANCE;
    });
    Dialog dialog = ShadowDialog.getLatestDialog();
    // 19.9 is shown with the currency sign and two decimals: 19.90.
    assertEquals("￥19.90", text(dialog, R.id.amountTv));
    assertEquals("VIP会员有效期至2025-01-31", text(dialog, R.id.vipDateTv));
    // Showing the dialog consumes the pending amount and resets it to the empty string.
    assertEquals("", UserHolder.INSTANCE.getVipPayAmount());
    // With nothing pending, this call opens no new dialog, so the latest one is still the first.
    AppDialogs.INSTANCE.showVipPaySuccess(activity, monthly, () -> Unit.INSTANCE);
    assertSame(dialog, ShadowDialog.getLatestDialog());
    click(dialog, R.id.tvSure);
    assertEquals(Arrays.asList("sure"), calls);

    UserHolder.INSTANCE.setVipPayAmount("198");
    AppDialogs.INSTANCE.showVipPaySuccess(activity, gson.fromJson("{\"type\":\"1\"}", UserEntity.class), () -> Unit.INSTANCE);
    assertNotSame(dialog, ShadowDialog.getLatestDialog());
    // Type "1" carries no end date, so the fixed permanent wording stands in place of a date.
    assertEquals("VIP会员有效期至永久", text(ShadowDialog.getLatestDialog(), R.id.vipDateTv));
  }
}
