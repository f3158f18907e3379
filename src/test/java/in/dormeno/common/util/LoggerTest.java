package in.dormeno.common.util;

import static org.junit.Assert.*;

import android.content.Context;

import in.dormeno.DormeNoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Logger reads the setting once, as it loads: the enabled case gets a fresh sandbox (a new
 * process). No stand-in server: a second one would move the settings that AppTest points at it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
  @Test public void silentByDefault() {
    Logger.logWarnForTag("t", "m");
    assertTrue(ShadowLog.getLogsForTag("warn：t").isEmpty());
  }

  @Test @Config(instrumentedPackages = "in.dormeno.common.util")
  public void logsWhenEnabledAtStart() {
    DormeNoApp.getInstance().getSharedPreferences("settingsp", Context.MODE_PRIVATE).edit()
        .putBoolean("enable_log", true).commit();
    Logger.logWarnForTag("t", "m");
    assertEquals("m", ShadowLog.getLogsForTag("warn：t").get(0).msg);
  }
}
