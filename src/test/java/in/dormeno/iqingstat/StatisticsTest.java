/*
 * Tests the statistics pipeline against LogStore and the server's record of uploads. A screen's
 * start and stop are stored as events with their data. StatisticsService uploads stored items in
 * batches and empties the store. A failed upload keeps the items, and heartbeats are stored only
 * when there is no network. The store is emptied before each test, and private StatisticsManager
 * fields are set by reflection to put that singleton in a known state.
 */
package in.dormeno.iqingstat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import in.dormeno.AppTest;
import in.dormeno.iqingstat.bean.LogItem;
import in.dormeno.iqingstat.db.LogStore;
import in.dormeno.iqingstat.service.StatisticsManager;
import in.dormeno.iqingstat.service.StatisticsService;
import in.dormeno.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class StatisticsTest extends AppTest {
  private LogStore store;

  /**
   * AppTest drops the LogStore singleton before each test, and deleting everything it loads then
   * gives each test an empty store.
   */
  @Before public void clearStore() {
    store = LogStore.getInstance(RuntimeEnvironment.getApplication());
    store.deleteItems(store.loadAll());
  }

  /**
   * Items are named e0, e1 and so on in insertion order, which the batch test uses to check the
   * upload order.
   */
  private void insert(int count) {
    for (int i = 0; i < count; i++) {
      LogItem item = new LogItem();
      item.setType("event");
      item.setName("e" + i);
      store.insert(item);
    }
  }

  /**
   * Writes a private field of the StatisticsManager singleton by reflection. The value stays for
   * later tests in the same run.
   */
  private static void set(String field, Object value) throws Exception {
    var f = StatisticsManager.class.getDeclaredField(field);
    f.setAccessible(true);
    f.set(StatisticsManager.getInstance(), value);
  }

  @Test public void screenAndAppEventsAreStored() throws Exception {
    // Earlier tests' screens were never stopped: start from an app with none started.
    set("activityCount", 0);
    set("reportEvents", true);
    long start = System.currentTimeMillis();
    var login = Robolectric.buildActivity(LoginActivity.class).setup();
    // Keeps the screen shown for at least 0.3 s, the lower bound the view_time check uses.
    Thread.sleep(300);
    login.pause().stop();
    // The upper bound in seconds runs from before setup to after stop, so the view_time that is
    // measured inside this span cannot exceed it.
    double shown = (System.currentTimeMillis() - start) / 1000.0;
    List<String> names = new ArrayList<>();
    JSONObject appear = null, disappear = null;
    for (LogItem item : store.loadAll()) {
      names.add(item.getName());
      if (item.getName().equals("ViewAppear")) appear = JSON.parseObject(item.getData());
      if (item.getName().equals("ViewDisappear")) disappear = JSON.parseObject(item.getData());
    }
    // Starting the only screen gives AppBeActive and then ViewAppear; stopping it gives
    // ViewDisappear and then AppGoBackground.
    assertEquals(List.of("AppBeActive", "ViewAppear", "ViewDisappear", "AppGoBackground"), names);
    assertEquals("{\"view\":\"LoginActivity\"}", appear.toJSONString());
    assertEquals("LoginActivity", disappear.getString("view"));
    double time = disappear.getDoubleValue("view_time");
    assertTrue(time + " of " + shown, time >= 0.3 && time <= shown);
  }

  @Test public void serviceUploadsStoredItemsInBatches() throws Exception {
    insert(60);
    int before = server.uploads().size();
    Robolectric.buildService(StatisticsService.class).create().startCommand(0, 1);
    // Uploading runs in the background; an empty store shows that every batch was sent and its
    // items deleted.
    await(() -> store.loadAll().isEmpty());
    List<JSONObject> sent = server.uploads().subList(before, server.uploads().size());
    List<String> names = new ArrayList<>();
    for (JSONObject batch : sent) {
      assertEquals("dormeno", batch.getString("appKey"));
      assertEquals(1, batch.getIntValue("appId"));
      assertEquals("official", batch.getString("channel"));
      assertEquals("Prd", batch.getString("environment"));
      assertTrue(batch.getJSONArray("log").size() <= 50);
      for (Object item : batch.getJSONArray("log")) {
        assertFalse(((JSONObject) item).containsKey("_id"));
        names.add(((JSONObject) item).getString("name"));
      }
    }
    // 60 items at no more than 50 per batch need two batches, such as 50 and then 10.
    // Concatenated, the batches must keep insertion order e0 to e59.
    assertEquals(2, sent.size());
    for (int i = 0; i < 60; i++) assertEquals("e" + i, names.get(i));
  }

  @Test public void failedUploadKeepsItems() throws Exception {
    insert(3);
    int before = server.uploads().size();
    set("logUrl", server.url("/missing"));
    StatisticsManager.getInstance().sendLogs();
    // The failure shows only as a log line under tag www that mentions 404. Waiting for it makes
    // sure the request has ended before the store is checked.
    await(() -> ShadowLog.getLogsForTag("www").stream().anyMatch(l -> l.msg.contains("404")));
    assertEquals(3, store.loadAll().size());
    assertEquals(before, server.uploads().size());
  }

  @Test public void beatsAreStoredOnlyOffline() {
    StatisticsManager.getInstance().sendBeat();
    assertTrue(store.loadAll().isEmpty());
    var connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network info the app sees itself as offline, and only then does a beat go
    // into the store.
    shadowOf((ConnectivityManager) connectivity).setActiveNetworkInfo(null);
    StatisticsManager.getInstance().sendBeat();
    List<LogItem> items = store.loadAll();
    assertEquals(1, items.size());
    assertEquals("beats", items.get(0).getType());
    assertEquals("Beats", items.get(0).getName());
  }
}
