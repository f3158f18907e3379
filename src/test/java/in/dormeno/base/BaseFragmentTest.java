/*
 * Tests BaseFragment through a minimal subclass added to LoginActivity: a FrameLayout root from
 * onCreateView gains overlay views, and its retry view calls requestReload.
 */
package in.dormeno.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.dormeno.AppTest;
import in.dormeno.game.R;
import in.dormeno.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseFragmentTest extends AppTest {
  /** A fragment whose root is a FrameLayout with one child; counts reload requests. */
  public static class Page extends BaseFragment {
    int reloads;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
      FrameLayout root = new FrameLayout(inflater.getContext());
      root.addView(new View(inflater.getContext()));
      return root;
    }

    @Override public void requestReload() {
      reloads++;
    }
  }

  /**
   * commitNow creates the fragment's view at once, so it can be inspected. The root's one child
   * plus two added views make three, and one retry click makes one reload.
   */
  @Test public void frameRootGetsOverlaysAndRetryReloads() {
    LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Page page = new Page();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    ViewGroup root = (ViewGroup) page.getView();
    assertEquals(3, root.getChildCount());
    root.findViewById(R.id.retry).performClick();
    assertEquals(1, page.reloads);
  }
}
