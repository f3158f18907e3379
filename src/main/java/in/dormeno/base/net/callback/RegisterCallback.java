/*
 * Re-serialises a JSON reply and parses it as RegisterBean; code 0 goes to onRegistered, other
 * codes go to onFailure with the bean's data string as message, and a null reply or null parse
 * reports -1.
 */
package in.dormeno.base.net.callback;

import com.alibaba.fastjson.JSON;

import in.dormeno.model.bean.RegisterBean;

import org.json.JSONObject;

public abstract class RegisterCallback extends JsonCallback {
  @Override public void onSuccess(JSONObject response) {
    if (response == null) {
      onFailure(-1, "");
    } else {
      RegisterBean data = JSON.parseObject(response.toString(), RegisterBean.class);
      if (data == null) {
        onFailure(-1, "");
      } else {
        if (data != null && data.getCode() == 0) {
          onRegistered(data);
        } else {
          onFailure(data.getCode(), data.getData());
        }
      }
    }
  }

  public abstract void onRegistered(RegisterBean data);
}
