/*
 * Parses the reply as User; code 0 goes to onUserLoaded and every other code reports -1, not the
 * server's code.
 */
package in.dormeno.base.net.callback;

import com.alibaba.fastjson.JSON;

import in.dormeno.model.bean.User;

public abstract class UserCallback extends StringCallback {
  @Override public void onSuccess(String response) {
    User data = JSON.parseObject(response, User.class);
    if (data.getCode() == 0) {onUserLoaded(data);} else {onFailure(-1,"");}
  }

  public abstract void onUserLoaded(User data);
}
