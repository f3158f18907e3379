/*
 * Adds AppVersion, System, model with SDK level and release, Build.SERIAL as GUID and the package
 * versionCode to ExtendStringRequest's optional User-agent, with no token header. Every call
 * builds the map again; if reading package info throws, the exception is printed and the map goes
 * out with only the entries added before it.
 */
package in.dormeno.base.net.request;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import in.dormeno.DormeNoApp;

import java.util.HashMap;
import java.util.Map;

public class VersionHeaderStringRequest extends ExtendStringRequest {
  public VersionHeaderStringRequest(String userAgent, int method, int timeout, String url,
      Response.Listener<String> listener, Response.ErrorListener errorListener) {
    super(userAgent, method, timeout, url, listener, errorListener);
  }

  public VersionHeaderStringRequest(String userAgent, int method, String url, Response.Listener<String> listener,
      Response.ErrorListener errorListener) {
    // Relies on ExtendStringRequest's default single attempt of 10 000 ms.
    super(userAgent, method, url, listener, errorListener);
  }

  @Override public Map<String, String> getHeaders() throws AuthFailureError {
    Map<String, String> headers = super.getHeaders();
    if (headers == null) {
      headers = new HashMap<String, String>();
    }
    try {
      PackageInfo info =
          DormeNoApp.getInstance().getPackageManager().getPackageInfo(DormeNoApp.getInstance().getPackageName(), 0);
      headers.put("AppVersion", "v3");
      headers.put("System", "android");
      // Values are joined with commas and no spaces, e.g. model X on SDK 30 with release 11 gives
      // "X,30,11".
      headers.put("Version", Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
      headers.put("GUID", Build.SERIAL);
      headers.put("Build", String.valueOf(info.versionCode));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return headers;
  }
}
