/*
 * Volley string request made with one attempt bounded by a timeout and an optional User-agent
 * header. It gives both listeners to StringRequest and also keeps weak references to them, which
 * its own onResponse and onErrorResponse use, only logging a warning once a listener is gone. The
 * shorter constructor fixes the timeout at 10 000 ms.
 */
package in.dormeno.base.net.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.dormeno.common.util.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ExtendStringRequest extends StringRequest implements Response.ErrorListener,Response.Listener {
  private RetryPolicy retryPolicy;
  private String userAgent;
  private WeakReference<Response.Listener<String>>successListener;
  private WeakReference<Response.ErrorListener> errorListener;

  @Override
  public void onResponse(Object response) {
    // The raw Listener passes an Object, so a non-String value throws ClassCastException here.
    deliverSuccess((String)response);
  }

  public ExtendStringRequest(String userAgent, int method, int timeout,String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
    super(method, url, listener, errorListener);
    this.userAgent = userAgent;
    // No retries
    retryPolicy = new DefaultRetryPolicy(timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    // With 0 retries, a 10000 ms timeout means a single try that fails as a TimeoutError, 604 in
    // the callbacks, after about 10 s.
    setRetryPolicy(retryPolicy);
    this.successListener = new WeakReference<Response.Listener<String>>(listener);
    this.errorListener = new WeakReference<Response.ErrorListener>(errorListener);
  }

  public ExtendStringRequest(String userAgent, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
    this(userAgent, method, 10*1000, url, listener, errorListener);
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    // Built fresh on each call so subclasses may add entries to it; no User-agent is sent when
    // userAgent is null or empty.
    Map<String, String> headers = new HashMap<String, String>();
    if(!TextUtils.isEmpty(userAgent)){
      headers.put("User-agent", userAgent);
    }
    return headers;
  }

  public void deliverSuccess(String response){
    Response.Listener<String> listener = successListener.get();
    if(listener!=null){
      listener.onResponse(response);
    }else{
      Logger.logWarnForTag("ExtendStringRequest", "success listener went away in response");
    }
  }
  @Override
  public void onErrorResponse(VolleyError error) {
    Response.ErrorListener listener = errorListener.get();
    if(listener!=null){
      listener.onErrorResponse(error);
    }else{
      Logger.logWarnForTag("ExtendStringRequest", "error listener went away in response");
    }
  }
}
