/*
 * Drives the friend, add-friend, message, location, purchase and membership presenters the way
 * their screens do, plus the payment outcome on the event bus and the time picker, and checks both
 * the view callbacks and what the server then holds. Each test signs users in, sets UserHolder's
 * user, which decides whose session later requests carry, and attaches a presenter to a recording
 * view. It then waits on the names of the recorded callbacks with await. The Events subscriber
 * collects bus events by class name into a map that tests poll the same way. quiet unregisters it
 * and resets the PayManager paid flag, so no test inherits another's subscription or payment
 * state.
 */
package com.qb.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.NumberPicker;
import app.network.PageEntity;
import app.presenter.HomePresenter;
import app.util.VipManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qb.track.module.home.model.bean.UserEntity;
import contract.AddFriendView;
import contract.ChoosePayView;
import contract.FriendView;
import contract.LocationContract;
import contract.MessageView;
import contract.MineView;
import entity.ChoosePayItem;
import entity.FriendEntity;
import entity.OrderReqEntity;
import entity.PlaceOrderEntity;
import entity.Product;
import entity.ProductListEntity;
import event.PayFailEvent;
import event.PaySuccessEvent;
import event.RefreshEvent;
import java.util.HashMap;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import model.MessageItem;
import model.RelationApplyEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import pay.PayManager;
import presenter.AddFriendPresenter;
import presenter.FriendPresenter;
import presenter.LocationPresenter;
import presenter.MessagePresenter;
import presenter.MinePresenter;
import user.UserHolder;

/** The presenters and glue the main screens call, as those screens call them, against the backend stand-in. */
public class ScreenPresentersTest extends BackendTestBase {
  /**
   * Three distinct phone numbers, one per account; friend lists are read by position, so who is
   * befriended first matters.
   */
  private static final String A = "13800000001", B = "13800000002", C = "13800000003";
  /**
   * One subscriber for the whole test instance, registered only in the tests that check bus
   * events.
   */
  private final Events events = new Events();

  /** What the screens hear on the event bus. */
  public static class Events {
    /**
     * Keyed by the event's simple class name, so a later event of the same type replaces an
     * earlier one; tests check presence, not count.
     */
    final Map<String, Object> got = new HashMap<>();

    @Subscribe public void on(PayFailEvent e) { got.put("PayFailEvent", e); }
    @Subscribe public void on(PaySuccessEvent e) { got.put("PaySuccessEvent", e); }
    @Subscribe public void on(RefreshEvent e) { got.put("RefreshEvent", e); }
  }

  @After
  public void quiet() {
    // Only some tests register the subscriber, hence the check before unregistering.
    if (EventBus.getDefault().isRegistered(events)) EventBus.getDefault().unregister(events);
    // PayManager is a singleton, so a paid flag left true would make the next test's launch
    // succeed.
    PayManager.INSTANCE.setPaid(false);
  }

  @Test
  public void personInfoRemarkHideAndRemoveAnswerWithTheList() {
    UserEntity a = signIn(A), b = signIn(B);
    befriend(a, b, 1);
    UserHolder.INSTANCE.setUser(a);
    FriendPresenter presenter = new FriendPresenter();
    Map<String, Object> screen = attach(presenter, FriendView.class);
    // Index 1 because index 0 is the signed-in user's own entry (asserted below to have id -1), so
    // this is b's entry.
    int id = api.listFriends(params("page", 1, "size", 20)).blockingFirst().getData().getList().get(1).getId();

    presenter.updateRemark(id, "小明");
    // onModifySuccess delivers the whole refreshed list, not only the edited friend, so the new
    // remark is read back at the same position.
    List<FriendEntity> list = await(screen, "onModifySuccess");
    assertEquals(-1, list.get(0).getId());
    assertEquals("小明", list.get(1).getRemark());
    presenter.updateLocusStatus(id, 2);
    assertEquals(2, ((List<FriendEntity>) await(screen, "onModifySuccess")).get(1).getStatus());
    presenter.removeFriend(id);
    // After removal only the own entry is left, hence size 1.
    assertEquals(1, ((List<?>) await(screen, "onDeleteSuccess")).size());

    // Editing a removed friend must end in showError; the check on onModifySuccess below holds
    // only if await takes each callback it returns out of the map, since two earlier
    // onModifySuccess calls happened.
    presenter.updateRemark(id, "已删");
    await(screen, "showError");
    assertFalse(screen.containsKey("onModifySuccess"));
  }

  @Test
  public void addFriendRegisteredNotRegisteredAndPending() {
    // B must exist before A asks for it; A, signed in last, is the one who asks.
    signIn(B);
    signIn(A);
    AddFriendPresenter presenter = new AddFriendPresenter();
    Map<String, Object> screen = attach(presenter, AddFriendView.class);
    // The result type tells the cases apart: 1 for a registered phone, 2 for an unregistered one,
    // and 3 when a request to B is already pending, which also carries a message.
    presenter.addFriend(params("phone", B, "relation", 2));
    assertEquals(1, ((RelationApplyEntity) await(screen, "handleResult")).getType());
    presenter.addFriend(params("phone", "13900000009", "relation", 1));
    assertEquals(2, ((RelationApplyEntity) await(screen, "handleResult")).getType());
    presenter.addFriend(params("phone", B, "relation", 1));
    RelationApplyEntity pending = await(screen, "handleResult");
    assertEquals(3, pending.getType());
    assertFalse(pending.getMessage().isEmpty());
  }

  @Test
  public void messageListPagesAnswersRequestsAndClearsTheUnreadCount() {
    signIn(A);
    signIn(B);
    // Each request is made as the user signed in most recently, so B and then C ask A.
    api.applyRelationship(params("phone", A, "relation", 1)).blockingFirst();
    signIn(C);
    api.applyRelationship(params("phone", A, "relation", 1)).blockingFirst();
    assertEquals(2, signIn(A).getUnReadMessageCount());
    MessagePresenter presenter = new MessagePresenter();
    Map<String, Object> screen = attach(presenter, MessageView.class);

    // Page size 1 over two messages: pages 1 and 2 hold one each, and page 3 reaches onEmpty
    // instead of showMessages.
    presenter.getMessageList(params("page", 1, "size", 1));
    PageEntity<MessageItem> first = await(screen, "showMessages");
    assertEquals(2, first.getTotalCount());
    presenter.getMessageList(params("page", 2, "size", 1));
    MessageItem second = ((PageEntity<MessageItem>) await(screen, "showMessages")).getList().get(0);
    presenter.getMessageList(params("page", 3, "size", 1));
    await(screen, "onEmpty");

    // Of the two answers only one turns into a friendship: afterwards the list holds the own entry
    // plus C.
    presenter.updateStatus(params("id", first.getList().get(0).getId(), "status", 1));
    assertEquals(true, await(screen, "onActionSuccess"));
    presenter.updateStatus(params("id", second.getId(), "status", 2));
    assertEquals(true, await(screen, "onActionSuccess"));
    List<FriendEntity> friends = api.listFriends(params("page", 1, "size", 20)).blockingFirst().getData().getList();
    assertEquals(2, friends.size());
    assertEquals(C, friends.get(1).getPhone());

    // Registered only now, so the RefreshEvent awaited below comes from clearUnreadMessages.
    EventBus.getDefault().register(events);
    presenter.clearUnreadMessages();
    await(events.got, "RefreshEvent");
    // The cleared count is read from UserHolder's cached user, not fetched again from the server.
    assertEquals(0, UserHolder.INSTANCE.getUser().getUnReadMessageCount());
  }

  @Test
  public void locationUploadWithAFixThenWithoutPermission() {
    UserEntity a = signIn(A), b = signIn(B);
    befriend(a, b, 1);
    UserHolder.INSTANCE.setUser(b);
    LocationPresenter presenter = new LocationPresenter();
    Map<String, Object> screen = attach(presenter, LocationContract.class);
    // The first upload is a full fix with a null province; the second carries only a trackId and
    // the permission turned off, and both report success.
    presenter.uploadLocation(params("province", null, "city", "杭州市", "location", "杭州市西湖区", "longitude", 120.15,
        "latitude", 30.25, "trackId", 0L, "openLocationPermission", true));
    assertEquals(true, await(screen, "onReportSuccess"));
    presenter.uploadLocation(params("trackId", 0L, "openLocationPermission", false));
    assertEquals(true, await(screen, "onReportSuccess"));

    // Seen from a's side: the place from the first upload survives the bare second one, while the
    // permission flag takes its later false.
    UserHolder.INSTANCE.setUser(a);
    FriendEntity seen = api.listFriends(params("page", 1, "size", 20)).blockingFirst().getData().getList().get(1);
    assertEquals("杭州市西湖区", seen.getLocation());
    assertEquals(30.25, seen.getLatitude(), 0);
    assertFalse(seen.getOpenLocationPermission());
  }

  @Test
  public void anOrderIsPaidOnlyWhenTheTestSaysSo() {
    signIn(A);
    HomePresenter presenter = new HomePresenter();
    Map<String, Object> screen = attach(presenter, ChoosePayView.class);
    presenter.loadProducts();
    ChoosePayItem product = ((ProductListEntity) await(screen, "onProductList")).getList().get(0);
    // Orders the first product with its own product and SKU ids and its first pay way.
    presenter.placeOrder(new OrderReqEntity(new Product(product.getProductId(), 1, product.getProductSkuId()),
        product.getPayWayList().get(0).getId()));
    // The nested pay data, turned into a string, is what PayManager.launch is given as the order.
    String order = ((PlaceOrderEntity) await(screen, "onPayOrder")).getPayData().getPayData().toString();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    EventBus.getDefault().register(events);

    // With paid false, launch posts only PayFailEvent.
    PayManager.INSTANCE.launch(activity, order, 4097);
    await(events.got, "PayFailEvent");
    assertFalse(events.got.containsKey("PaySuccessEvent"));
    // Both switches are set: PaySuccessEvent comes from PayManager's flag, while
    // getHavePurchasedVip comes from the server's member mark.
    PayManager.INSTANCE.setPaid(true);
    server.markVip(A);
    PayManager.INSTANCE.launch(activity, order, 4097);
    await(events.got, "PaySuccessEvent");
    // Holds only because await took the earlier PayFailEvent out of the map.
    assertFalse(events.got.containsKey("PayFailEvent"));
    presenter.loadUserInfo();
    assertTrue(((UserEntity) await(screen, "onUserInfoLoaded")).getHavePurchasedVip());
  }

  @Test
  public void theBackendRefusesTheTemporaryMembership() {
    signIn(A);
    MinePresenter mine = new MinePresenter();
    Map<String, Object> screen = attach(mine, MineView.class);
    // VipManager reports to the presenter's view, so its callbacks land in the recording map; on
    // refusal only hideLoading arrives, a toast is shown and the user does not get the temporary
    // membership.
    VipManager.INSTANCE.receiveTempMember(mine.getView());
    await(screen, "hideLoading");
    assertFalse(screen.containsKey("takeVIPSuccess"));
    assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    assertFalse(api.getUserInfo().blockingFirst().getData().getHaveReceiveTempMember());
  }

  @Test
  public void thePickedDateReachesTheListener() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Date[] picked = new Date[1];
    // The layout passed in supplies the wheels found by id below; the flags turn on year, month,
    // day, hour and minute and leave seconds off.
    TimePickerView picker = new TimePickerBuilder(activity, (date, v) -> picked[0] = date)
        .setLayoutRes(R.layout.layout_time_picker, v -> { })
        .setType(new boolean[] {true, true, true, true, true, false})
        .build();
    Calendar day = Calendar.getInstance();
    // clear() zeroes seconds and milliseconds, so the returned Date can equal the expected one
    // exactly.
    day.clear();
    day.set(2024, Calendar.FEBRUARY, 10, 8, 30);
    picker.setDate(day);
    picker.show();
    NumberPicker dayWheel = activity.findViewById(R.id.day);
    // February of that year has 29 days, so a top value of 29 shows the day wheel is bounded by
    // the chosen month.
    assertEquals(29, dayWheel.getMaxValue());
    dayWheel.setValue(29);
    picker.returnData();
    // Only the day changes; hour 8 and minute 30 must come back unchanged.
    day.set(Calendar.DAY_OF_MONTH, 29);
    assertEquals(day.getTime(), picked[0]);
    picker.dismiss();
    // After dismiss the picker's views are gone from the activity.
    assertNull(activity.findViewById(R.id.day));
  }
}
