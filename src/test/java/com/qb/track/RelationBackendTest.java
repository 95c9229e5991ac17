/*
 * Tests friends, friend requests, messages and shared locations among three users signed in before
 * each test. FriendsPresenter reports through a FriendsView proxy. Tests switch the acting user by
 * setting UserHolder, since each api and presenter call acts for whoever it holds. A friend list
 * starts with the user's own entry, id -1, followed by friends. A request goes from the sender's
 * apply, to a notice for the receiver, to handleRelationApply. Agreeing adds both sides and sends
 * the sender a notice.
 */
package com.qb.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.network.PageEntity;
import app.presenter.FriendsPresenter;
import com.qb.track.module.home.model.bean.UserEntity;
import contract.FriendsView;
import entity.FriendEntity;
import java.util.List;
import java.util.Map;
import model.MessageItem;
import org.junit.Before;
import org.junit.Test;
import user.UserHolder;

/** Friends, their requests and messages, and the locations they see, as the home screen's presenter loads them. */
public class RelationBackendTest extends BackendTestBase {
  private static final String A = "13800000001", B = "13800000002", C = "13800000003";
  private UserEntity a, b, c;
  private final FriendsPresenter friends = new FriendsPresenter();
  private Map<String, Object> home;

  @Before
  public void signInThree() {
    // Each signIn overwrites UserHolder, so c is the current user afterwards until a test sets
    // another.
    a = signIn(A);
    b = signIn(B);
    c = signIn(C);
    home = attach(friends, FriendsView.class);
  }

  @Test
  public void friendListPagesWithTheOwnEntryFirst() {
    befriend(a, b, 2);
    befriend(a, c, 1);
    UserHolder.INSTANCE.setUser(a);
    PageEntity<FriendEntity> first = friendPage(1, 2);
    // Three entries (own plus b and c) in pages of two make ceil(3/2) = 2 pages.
    assertEquals(3, first.getTotalCount());
    assertEquals(2, first.getTotalPage());
    assertEquals(-1, first.getList().get(0).getId());
    // b's remark is the label the backend gives for relation 2.
    assertEquals("父亲", first.getList().get(1).getRemark());
    List<FriendEntity> second = friendPage(2, 2).getList();
    assertEquals(1, second.size());
    // c, befriended second, is alone on page 2.
    assertEquals(C, second.get(0).getPhone());
  }

  @Test
  public void agreedRequestMakesBothFriendsAndNotifiesTheSender() {
    UserHolder.INSTANCE.setUser(a);
    // A phone that signed up gives type 1; applyingToAPhoneThatNeverSignedUp shows type 2
    // otherwise.
    assertEquals(1, api.applyRelationship(params("phone", B, "relation", 3)).blockingFirst().getData().getType());
    UserHolder.INSTANCE.setUser(b);
    friends.loadToastMessages();
    List<MessageItem> notices = await(home, "showNotices");
    // b sees the pending request as type 4 with status 2.
    assertEquals(4, notices.get(0).getType());
    assertEquals(2, notices.get(0).getStatus());
    friends.handleRelationApply(params("id", notices.get(0).getId(), "status", 1));
    // Agreeing makes the presenter ask for a refresh, a callback with no argument.
    assertEquals(true, await(home, "onRefreshRequested"));
    assertEquals(A, friendPage(1, 20).getList().get(1).getPhone());
    // Agreeing to the same request again still calls onRefreshRequested, but with null.
    friends.handleRelationApply(params("id", notices.get(0).getId(), "status", 1));
    assertNull(await(home, "onRefreshRequested"));

    UserHolder.INSTANCE.setUser(a);
    // On a's side b carries the remark the backend derives from relation 3.
    assertEquals("母亲", friendPage(1, 20).getList().get(1).getRemark());
    friends.loadToastMessages();
    notices = await(home, "showNotices");
    MessageItem agreed = notices.get(0);
    assertEquals(3, agreed.getType());
    // The sender gets a notice of type 3, status 3, for the agreed request.
    assertEquals(3, agreed.getStatus());
  }

  @Test
  public void applyingToAPhoneThatNeverSignedUp() {
    assertEquals(2, api.applyRelationship(params("phone", "13900000009", "relation", 1)).blockingFirst().getData().getType());
  }

  @Test
  public void remarkStatusAndRemove() {
    befriend(a, b, 1);
    UserHolder.INSTANCE.setUser(a);
    int id = friendPage(1, 20).getList().get(1).getId();
    assertEquals(true, api.updateRelationship(params("id", id, "remark", "小明")).blockingFirst().getData());
    // Id -1 addresses the own entry; its remark also becomes the user's name in user info.
    api.updateRelationship(params("id", -1, "remark", "阿强")).blockingFirst();
    List<FriendEntity> list = friendPage(1, 20).getList();
    assertEquals("阿强", list.get(0).getRemark());
    assertEquals("小明", list.get(1).getRemark());
    assertEquals("阿强", api.getUserInfo().blockingFirst().getData().getName());

    api.updateRelationshipStatus(params("id", id, "status", 2)).blockingFirst();
    // Setting status 2 on a's entry for b hides a's location from b, seen as showLocation false in
    // b's list.
    assertEquals(2, friendPage(1, 20).getList().get(1).getStatus());
    UserHolder.INSTANCE.setUser(b);
    assertFalse(friendPage(1, 20).getList().get(1).getShowLocation());

    UserHolder.INSTANCE.setUser(a);
    // Removing deletes both sides: each list falls back to its own entry alone.
    api.removeRelationship(params("id", id)).blockingFirst();
    assertEquals(1, friendPage(1, 20).getTotalCount());
    UserHolder.INSTANCE.setUser(b);
    assertEquals(1, friendPage(1, 20).getTotalCount());
  }

  @Test
  public void messagesPageNewestFirstGetReadAndNoticesGoOnceHandled() {
    UserHolder.INSTANCE.setUser(c);
    api.applyRelationship(params("phone", A, "relation", 1)).blockingFirst();
    UserHolder.INSTANCE.setUser(b);
    api.applyRelationship(params("phone", A, "relation", 1)).blockingFirst();
    UserHolder.INSTANCE.setUser(a);
    // Each of the two pending requests counts as one unread message.
    assertEquals(2, api.getUserInfo().blockingFirst().getData().getUnReadMessageCount());
    // Pages of one, newest first: b applied after c, so b's message leads.
    PageEntity<MessageItem> first = api.listRelationshipMessages(params("page", 1, "size", 1)).blockingFirst().getData();
    assertEquals(2, first.getTotalCount());
    assertTrue(first.getList().get(0).getMessage().startsWith("138****0002"));
    assertFalse(first.getList().get(0).getHasRead());
    assertTrue(api.listRelationshipMessages(params("page", 2, "size", 1)).blockingFirst().getData()
        .getList().get(0).getMessage().startsWith("138****0003"));
    // Listing the messages marked them read, so the unread count falls to 0.
    assertEquals(0, api.getUserInfo().blockingFirst().getData().getUnReadMessageCount());

    // Handling b's notice takes it off a's notice list; c's remains.
    friends.handleToastMessage(params("id", first.getList().get(0).getId()));
    assertEquals(true, await(home, "onResultReceived"));
    friends.loadToastMessages();
    List<MessageItem> notices = await(home, "showNotices");
    assertEquals(1, notices.size());
    assertTrue(notices.get(0).getMessage().startsWith("138****0003"));
  }

  @Test
  public void uploadedLocationIsSeenInAFriendsList() {
    befriend(a, b, 1);
    UserHolder.INSTANCE.setUser(b);
    // b uploads a location; a, as b's friend, then sees it in the list.
    api.updateUserLocation(params("province", "浙江省", "city", "杭州市", "location", "杭州市西湖区", "longitude", 120.15,
        "latitude", 30.25, "trackId", 12L, "openLocationPermission", true)).blockingFirst();
    UserHolder.INSTANCE.setUser(a);
    FriendEntity seen = friendPage(1, 20).getList().get(1);
    assertEquals(30.25, seen.getLatitude(), 0);
    assertEquals(120.15, seen.getLongitude(), 0);
    assertEquals("杭州市西湖区", seen.getLocation());
    assertFalse(seen.getUpdatedTime().isEmpty());
    assertTrue(seen.getOpenLocationPermission());
  }

  /**
   * Loads a page for UserHolder's current user and uses up one onFriendsLoaded callback.
   */
  private PageEntity<FriendEntity> friendPage(int page, int size) {
    friends.loadFriends(params("page", page, "size", size));
    return await(home, "onFriendsLoaded");
  }
}
