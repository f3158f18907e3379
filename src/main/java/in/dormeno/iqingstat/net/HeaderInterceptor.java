/*
 * Stamps PackageName and VersionCode headers on every request of the OkHttp client it is added to.
 * header() replaces any value already set.
 */
package in.dormeno.iqingstat.net;

import android.content.Context;

import in.dormeno.DormeNoApp;
import in.dormeno.iqingstat.util.AppInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the running app's package name and version code to every request.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Reads the Application instance, so DormeNoApp.onCreate must have run before any request
        // goes out.
        Context context = DormeNoApp.getInstance();
        Request request = chain.request().newBuilder()
            .header("PackageName", AppInfo.getPackageName(context))
            .header("VersionCode", String.valueOf(AppInfo.getVersionCode(context)))
            .build();
        return chain.proceed(request);
    }
}
