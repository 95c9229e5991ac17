/*
 * Runs the track SDK client against its local track service under Robolectric. Terminals are added
 * and queried per service id, tracks and gathering are started and stopped, and the lifecycle
 * listener logs each status, in order, into a list. Every answer arrives through the main looper,
 * so each helper idles it before reading. setUp resets TrackState and the static controller before
 * building a client, so each test begins with no terminals or running track.
 */
package com.amap.api.track;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import com.amap.api.col.track.TrackState;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.BaseResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The track SDK core (TrackController and its collaborators) through the client, called as HomeFragment
 * (terminal, start/stop track and gather, setInterval(5, 30)) and TrackQueryActivity (terminal, paged
 * history) call it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackControllerTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Status lines such as "startTrack 2005", in callback order.
   */
  private final List<String> codes = new ArrayList<>();
  private AMapTrackClient client;

  /** Records each status; starts gathering once the track has started, as HomeFragment does. */
  private final OnTrackLifecycleListener lifecycle = new OnTrackLifecycleListener() {
    @Override public void onStartTrackCallback(int status, String msg) {
      codes.add("startTrack " + status);
      // Either of these two start statuses is followed by startGather, so the startTrack helper
      // also begins gathering.
      if (status == 2005 || status == 2006) client.startGather(this);
    }
    @Override public void onStopTrackCallback(int status, String msg) { codes.add("stopTrack " + status); }
    @Override public void onStartGatherCallback(int status, String msg) { codes.add("startGather " + status); }
    @Override public void onStopGatherCallback(int status, String msg) { codes.add("stopGather " + status); }
  };

  /**
   * Keeps whichever response arrived; the helpers cast it to the type they asked for.
   */
  private static final class Answer implements OnTrackListener {
    BaseResponse response;
    @Override public void onQueryTerminalCallback(QueryTerminalResponse r) { response = r; }
    @Override public void onCreateTerminalCallback(AddTerminalResponse r) { response = r; }
    @Override public void onHistoryTrackCallback(HistoryTrackResponse r) { response = r; }
  }

  @Before
  public void setUp() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    // as SplashActivity does once the user agrees
    AMapLocationClient.updatePrivacyShow(context, true, true);
    AMapLocationClient.updatePrivacyAgree(context, true);
    TrackState.clear();
    AMapTrackClient.controller = null; // each test has a new Application: the track service starts afresh
    client = new AMapTrackClient(context);
    // Gathers every 5 s and sends 30 s packs, which the paging test's count of six depends on.
    client.setInterval(5, 30);
  }

  @After
  public void tearDown() {
    AMapTrackClient.controller.stopTrack(true); // stops AMap's location client if a test left it running
  }

  private static void idle() {
    shadowOf(getMainLooper()).idle();
  }

  /**
   * The answer is posted to the main looper, so idle runs it before the response is read.
   */
  private QueryTerminalResponse query(long sid, String terminal) {
    Answer answer = new Answer();
    client.queryTerminal(new QueryTerminalRequest(sid, terminal), answer);
    idle();
    return (QueryTerminalResponse) answer.response;
  }

  private AddTerminalResponse add(long sid, String terminal) {
    Answer answer = new Answer();
    client.addTerminal(new AddTerminalRequest(terminal, sid), answer);
    idle();
    return (AddTerminalResponse) answer.response;
  }

  private HistoryTrack history(long sid, long tid, long start, long end, int page, int pageSize) {
    Answer answer = new Answer();
    client.queryHistoryTrack(
        new HistoryTrackRequest(sid, tid, start, end, 0, 0, 5000, 0, page, pageSize, ""), answer);
    idle();
    assertTrue(answer.response.isSuccess());
    return ((HistoryTrackResponse) answer.response).getHistoryTrack();
  }

  private long startTrack(long sid) {
    // Each started track uses a freshly added terminal named "me".
    long tid = add(sid, "me").getTid();
    client.startTrack(new TrackParam(sid, tid), lifecycle);
    idle();
    return tid;
  }

  @Test
  public void terminalIsAddedOnceThenFoundByName() {
    assertFalse(query(101, "me").isTerminalExist());
    AddTerminalResponse added = add(101, "me");
    assertTrue(added.isSuccess());

    QueryTerminalResponse found = query(101, "me");
    assertTrue(found.isSuccess() && found.isTerminalExist());
    // Querying by name returns the tid that adding assigned.
    assertEquals(added.getTid(), found.getTid());
    assertFalse(query(102, "me").isTerminalExist()); // another service
    // A second add for the same service and name fails with TERMINAL_EXISTS.
    assertEquals(TrackStore.TERMINAL_EXISTS, add(101, "me").getErrorCode());
    assertFalse(add(101, "").isSuccess()); // HomeFragment sends a null terminal as ""
    // Service id 0 is rejected.
    assertFalse(query(0, "me").isSuccess());
  }

  @Test
  public void startTrackThenGatherAnswersStartedThenAlreadyStarted() {
    long tid = add(201, "me").getTid();
    client.startTrack(new TrackParam(201, tid), lifecycle);
    assertTrue(codes.isEmpty()); // answers come through the main looper
    idle();
    client.startTrack(new TrackParam(201, tid), lifecycle);
    idle();
    client.startGather(lifecycle);
    idle();
    // The first start and gather succeed; repeating each one yields a different, already-started
    // status.
    assertEquals(Arrays.asList("startTrack 2005", "startGather 2010", "startTrack 2007", "startGather 2009"), codes);
  }

  @Test
  public void stopGatherThenTrackAnswersStoppedThenNotStarted() {
    long tid = startTrack(301);
    codes.clear();
    // Two rounds: the first stops what is running, and the second finds nothing started.
    for (int i = 0; i < 2; i++) {
      client.stopGather(lifecycle);
      idle();
      client.stopTrack(new TrackParam(301, tid), lifecycle);
      idle();
    }
    assertEquals(Arrays.asList("stopGather 2013", "stopTrack 2014", "stopGather 2012", "stopTrack 2008"), codes);
  }

  @Test
  public void trackOnATerminalTheServiceLacksIsStopped() {
    // Terminal 987654 was never added to service 401.
    client.startTrack(new TrackParam(401, 987654), lifecycle);
    idle();
    client.startGather(lifecycle);
    idle();
    // The start answers with a stopTrack NO_TERMINAL status, and the later gather answers 2008.
    assertEquals(Arrays.asList("stopTrack " + TrackStore.NO_TERMINAL, "startGather 2008"), codes);
  }

  @Test
  public void fixesFromTheDeviceReachTheHistory() throws Exception {
    long start = System.currentTimeMillis();
    // A 1 s gather and a 1 s pack, so each fix is sent on its own.
    client.setInterval(1, 1); // each fix is sent as it comes
    long tid = startTrack(501);
    LocationManager manager = context.getSystemService(LocationManager.class);
    HistoryTrack track = null;
    // AMap's client drops fixes while its own start-up (network lookups) holds its thread: feed until one arrives
    for (int i = 0; i < 100 && (track == null || track.getCount() == 0); i++) {
      Location fix = new Location(LocationManager.GPS_PROVIDER);
      fix.setLatitude(39.9);
      fix.setLongitude(116.4);
      fix.setAccuracy(5);
      fix.setTime(System.currentTimeMillis());
      fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      shadowOf(manager).simulateLocation(fix);
      Thread.sleep(100); // AMap's own thread takes the fix
      // Advances the main looper clock by a second so that pending pack timers fire.
      shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
      track = history(501, tid, start, System.currentTimeMillis(), 1, 999);
    }
    Point point = track.getPoints().get(0);
    // AMap turns GPS (WGS-84) fixes into GCJ-02: a few hundred metres off
    assertEquals(39.9, point.getLat(), 0.01);
    assertEquals(116.4, point.getLng(), 0.01);
  }

  @Test
  public void gatheredPointsComeBackPagedForTheTimeRange() {
    long tid = startTrack(601);
    // The SDK's own location listener, fed directly so that fix times and positions are exact.
    AMapLocationListener device = AMapTrackClient.controller.trackMonitor.locationListener;
    long t0 = 1_700_000_000_000L;
    for (int i = 0; i < 7; i++) {
      AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
      fix.setLatitude(39.9 + i * 0.001);
      fix.setLongitude(116.4);
      // Fixes are 5 s apart: fix i is at t0 + 5000·i ms.
      fix.setTime(t0 + 5000L * i);
      device.onLocationChanged(fix);
    }
    AMapLocation noPermission = new AMapLocation("");
    noPermission.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
    device.onLocationChanged(noPermission);
    idle();
    // The permission error comes back through the start-gather callback, with the code mapped by
    // ErrorCode.
    assertTrue(codes.contains("startGather " + ErrorCode.getLocErrCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION)));
    // six 5 s fixes make a 30 s pack; the seventh is sent when gathering stops
    assertEquals(6, history(601, tid, 0, Long.MAX_VALUE, 1, 10).getCount());
    client.stopGather(lifecycle);
    idle();

    // fixes 1..6 in the range, pages of 4: a full page, then a short one that ends the paging
    HistoryTrack page1 = history(601, tid, t0 + 5000, t0 + 30000, 1, 4);
    HistoryTrack page2 = history(601, tid, t0 + 5000, t0 + 30000, 2, 4);
    // getCount is the total in the range, not the size of the page.
    assertEquals(6, page1.getCount());
    assertEquals(4, page1.getPoints().size());
    assertEquals(2, page2.getPoints().size());
    // Both range ends count: fix 1 at t0 + 5000 is the first point, at 39.9 + 0.001.
    assertEquals(39.901, page1.getPoints().get(0).getLat(), 1e-9);
    // The second point of page 2 is the sixth in range, fix 6 at t0 + 30000: 39.906.
    assertEquals(39.906, page2.getPoints().get(1).getLat(), 1e-9);
  }
}
