/*
 * Combines Volley's JSONObject success and error listeners with the onSuccess, onFailure and
 * onFinish hooks.
 */
package in.dormeno.base.net.callback;

import com.android.volley.Response;

import org.json.JSONObject;

public interface JsonResponseListener extends Response.ErrorListener, Response.Listener<JSONObject> {
  void onSuccess(JSONObject response);

  void onFailure(int statusCode, String message);

  void onFinish();
}
