package in.dormeno;

import static org.junit.Assert.*;

import in.dormeno.view.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void splashStarts() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof DormeNoApp);
    SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertNotNull(a.findViewById(in.dormeno.game.R.id.splash_image));
  }
}
