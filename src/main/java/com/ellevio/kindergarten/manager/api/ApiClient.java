package com.ellevio.kindergarten.manager.api;

import com.ellevio.kindergarten.manager.util.SpUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the Retrofit service of the school server. The server's address is the system property
 * kindergarten.api.base (the production address when unset), read on every getInstance, so a
 * change of it takes effect on the next request. The stored login token goes in the header
 * "token" of every request (empty when none).
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "kindergarten.api.base";
    public static final String DEFAULT_BASE_URL = "https://api.service.example/";

    private static ApiService service;
    private static String serviceBaseUrl;

    public static synchronized ApiService getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Rebuilt only when the address differs from the last one. Otherwise every request shares
        // one client.
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on each request, so a token stored after login applies
                        // without rebuilding the client.
                        Request request = chain.request().newBuilder()
                                .header("token", SpUtils.getString("token", ""))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded last: if the builder throws on a bad address, the old service and address
            // stay paired.
            serviceBaseUrl = baseUrl;
        }
        return service;
    }
}
