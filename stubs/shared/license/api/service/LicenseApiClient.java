/*
 * Stand-in for the licence service's REST client (shared.license.api.service), a module of the
 * maker's that can't be had. Licences stay in force: this licence server grants nothing. The
 * Retrofit it hands out never leaves the device; every call is answered 403 with a JSON
 * "message", as a refusing licence server answers. Answers come on the main thread, as Retrofit
 * delivers them on a phone.
 */
package shared.license.api.service;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LicenseApiClient {
    public static final String REFUSAL = "El servicio de licencias rechazó la solicitud";

    private static Retrofit instance;

    public static synchronized Retrofit getInstance() {
        if (instance == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(403)
                            .message("Forbidden")
                            .body(ResponseBody.create(MediaType.get("application/json"),
                                    "{\"message\":\"" + REFUSAL + "\"}"))
                            .build())
                    .build();
            instance = new Retrofit.Builder()
                    .baseUrl("http://license.invalid/")
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return instance;
    }
}
