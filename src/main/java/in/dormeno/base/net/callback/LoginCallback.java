/*
 * Parses a non-empty string reply as DormeNoLoginResult; code 0 goes to onLoginResult, other codes
 * go to onFailure with the server's msg, and an empty reply or null parse reports -1.
 */
package in.dormeno.base.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import in.dormeno.model.bean.DormeNoLoginResult;

public abstract class LoginCallback extends StringCallback {

  @Override public void onSuccess(String response) {
    if (TextUtils.isEmpty(response)) {
      onFailure(-1, "");
    } else {
      DormeNoLoginResult data = JSON.parseObject(response, DormeNoLoginResult.class);
      if (data == null) {
        onFailure(-1, "");
      } else {
        if (data.getCode() == 0) {
          onLoginResult(data);
        } else {
          onFailure(data.getCode(), data.getMsg());
        }
      }
    }
  }

  public abstract void onLoginResult(DormeNoLoginResult data);
}
