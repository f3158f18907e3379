/*
 * Parses a string reply as a Response envelope and, on code 0 with non-empty data, hands that data
 * parsed as Config to onConfigLoaded; empty or unparseable replies and empty data report 600, and
 * other codes are reported as they are.
 */
package in.dormeno.base.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import in.dormeno.model.SessionManager;
import in.dormeno.model.bean.Config;
import in.dormeno.model.bean.Response;

public abstract class ConfigCallback extends StringCallback {
  @Override public void onSuccess(String response) {
    if (TextUtils.isEmpty(response)) {
      onFailure(600, "");
    } else {
      Response data = null;
      try {
        data = JSON.parseObject(response, Response.class);
      } catch (JSONException e) {
      }
      if (data == null) {
        onFailure(600, "");
      } else {
        if (data.getCode() == 0) {
          String result = data.getData();
          if (TextUtils.isEmpty(result)) {
            onFailure(600, "");
          } else {
            // The key is saved before the Config parse, so it stays set even if that parse throws
            // and StringCallback.dispatchSuccess reports -1.
            SessionManager.getInstance().setUserKey(result);
            onConfigLoaded(JSON.parseObject(result, Config.class));
          }
        } else {
          onFailure(data.getCode(), "");
        }
      }
    }
  }

  public abstract void onConfigLoaded(Config data);
}
