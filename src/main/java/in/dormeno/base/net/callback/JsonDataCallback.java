/*
 * Reports -1 with a fixed message on a null reply and does nothing otherwise.
 */
package in.dormeno.base.net.callback;

import org.json.JSONObject;

public abstract class JsonDataCallback extends JsonCallback {
  @Override public void onSuccess(JSONObject response) {
    if (response == null) {
      onFailure(-1, "数据错误");
    }
  }
}
