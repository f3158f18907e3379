/*
 * Declares two GET calls: one to a full caller-supplied URL carrying a log batch in the json query
 * parameter, and one fetching behavior configuration by app id and key.
 */
package in.dormeno.iqingstat.net;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import in.dormeno.iqingstat.bean.StatConfig;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Completable postDormeNoLog(@Url String url, @Query("json") String json);

    @GET("config/behavior_config/")
    Flowable<StatConfig> getStatConfig(@Query("app_id") int app_id, @Query("app_key") String app_key);
}
