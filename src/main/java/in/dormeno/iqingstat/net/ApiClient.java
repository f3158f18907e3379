/*
 * Builds one shared OkHttp client and two Retrofit instances when the class loads, and hands out
 * an ApiService proxy for each. The two instances differ only in base URL. Both share one Gson,
 * whose date pattern expects a literal Z suffix, and RxJava2 call adapters, so service methods can
 * return Completable or Flowable. The system property dormeno.stat.url can override the main base
 * URL.
 */
package in.dormeno.iqingstat.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
  private static ApiService apiService;
  private static ApiService gateApiService;
  private static OkHttpClient httpClient;
  private static Gson gson;
  private static Retrofit retrofit;
  private static Retrofit gateRetrofit;

  static {
    OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true);

    // Both Retrofit instances use httpClient, so this interceptor runs on every request either
    // service makes.
    builder.addInterceptor(new HeaderInterceptor());

    httpClient = builder.build();

    gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();

    retrofit = new Retrofit.Builder().baseUrl(System.getProperty("dormeno.stat.url", "https://api.statsvc.example/"))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(httpClient)
        .build();

    gateRetrofit = new Retrofit.Builder().baseUrl("https://api-gate.statsvc.example/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(httpClient)
        .build();
  }

  public static ApiService getGateApiService() {
    // The proxy is created on first use and the same one is returned afterward.
    if (gateApiService == null) {
      gateApiService = gateRetrofit.create(ApiService.class);
    }
    return gateApiService;
  }

  public static ApiService getApiService() {
    if (apiService == null) {
      apiService = retrofit.create(ApiService.class);
    }
    return apiService;
  }
}
