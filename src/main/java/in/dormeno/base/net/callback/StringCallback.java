/*
 * Base string listener for Volley: a success runs onSuccess and turns any exception it throws into
 * a printed stack trace and onFailure(-1, message), an error is mapped by its type to a status
 * code, and both routes finish with onRequestDone. Subclasses implement onSuccess and onFailure.
 */
package in.dormeno.base.net.callback;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;

public abstract class StringCallback implements StringResponseListener {
  @Override public void onResponse(String response) {
    dispatchSuccess(response);
  }

  @Override public void onErrorResponse(VolleyError error) {
    // Volley error types are mapped to local status codes (600-604)
    if(error instanceof ServerError) {
      if(error == null || error.networkResponse == null) {
        onFailure(600, error.getMessage());
      } else {
        // When the ServerError carries a response, its HTTP status, e.g. 404, is reported as it
        // is.
        onFailure(error.networkResponse.statusCode, error.getMessage());
      }
    } else if(error instanceof NoConnectionError) {
      // Volley's NoConnectionError is a NetworkError, so it is checked first to keep 601 distinct
      // from 602.
      onFailure(601, error.getMessage());
    } else if(error instanceof NetworkError) {
      onFailure(602, error.getMessage());
    } else if(error instanceof ParseError) {
      onFailure(603, error.getMessage());
    } else if(error instanceof TimeoutError) {
      onFailure(604, error.getMessage());
    } else if(error instanceof AuthFailureError){
      onFailure(HttpURLConnection.HTTP_FORBIDDEN,error.getMessage());
    } else {
      onFailure(-1, error.getMessage());
    }

    onRequestDone();
  }

  public void dispatchSuccess(String response) {
    try {
      onSuccess(response);
    } catch (Exception e) {
      e.printStackTrace();
      onFailure(-1, e.getMessage());
    }
    onRequestDone();
  }

  @Override public void onFinish() {
  }

  /**
   * Empty hook called once per dispatch, after onSuccess or onFailure.
   */
  public void onRequestDone() {
  }
}
