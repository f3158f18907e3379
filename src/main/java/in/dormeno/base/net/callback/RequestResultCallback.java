package in.dormeno.base.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import in.dormeno.model.bean.RequestResult;

/**
 * An empty body, or one that parses to null, reports 603, the same code used for a Volley
 * ParseError. Code 0 calls onRequestSuccess.
 */
public abstract class RequestResultCallback extends StringCallback {
  @Override public void onSuccess(String response) {
    if (TextUtils.isEmpty(response)) {
      onFailure(603, "");
      return;
    }
    RequestResult data = JSON.parseObject(response, RequestResult.class);
    if (data == null || data.getCode() != 0) {
      onFailure(data == null ? 603 : data.getCode(), "");
    } else {
      onRequestSuccess();
    }
  }

  public abstract void onRequestSuccess();

  /**
   * Failures are dropped here unless a subclass overrides this method again.
   */
  @Override public void onFailure(int statusCode, String message) {
    // Nothing to do.
  }
}
