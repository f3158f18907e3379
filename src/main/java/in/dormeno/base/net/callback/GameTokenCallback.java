/*
 * Re-serialises a JSON reply and parses it as GameToken: code 0 goes to onTokenLoaded, other codes
 * go to onFailure unchanged, and a null reply or null parse reports -1.
 */
package in.dormeno.base.net.callback;

import com.alibaba.fastjson.JSON;

import in.dormeno.model.bean.GameToken;

import org.json.JSONObject;

public abstract class GameTokenCallback extends JsonCallback {
  @Override public void onSuccess(JSONObject response) {
    if (response == null) {
      onFailure(-1, "");
    } else {
      GameToken data = JSON.parseObject(response.toString(), GameToken.class);
      if (data == null) {
        onFailure(-1, "");
      } else {
        if (data != null && data.getCode() == 0) {
          onTokenLoaded(data);
        } else {
          onFailure(data.getCode(), "");
        }
      }
    }
  }

  public abstract void onTokenLoaded(GameToken data);
}
