/*
 * Volley String success and error listener plus onSuccess, onFailure and onFinish hooks.
 */
package in.dormeno.base.net.callback;

import com.android.volley.Response;

public interface StringResponseListener extends Response.ErrorListener, Response.Listener<String> {
  void onSuccess(String response);

  void onFailure(int statusCode, String message);

  void onFinish();
}
