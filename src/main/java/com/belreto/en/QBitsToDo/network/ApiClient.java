package com.belreto.en.QBitsToDo.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belreto.en.QBitsToDo.businessplaces.model.CartItemModels;
import com.belreto.en.QBitsToDo.businessplaces.model.CartOrder;
import com.belreto.en.QBitsToDo.events.DoorOpenedEvent;
import com.belreto.en.QBitsToDo.interiordesign.model.ChargeRequest;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.pagos.b.PaymentRequest;
import com.belreto.en.QBitsToDo.pagos.b.PaymentResponse;
import com.belreto.en.QBitsToDo.pagos.model.Payment;
import com.belreto.en.QBitsToDo.pagos.model.StatusPay;
import com.belreto.en.QBitsToDo.pagos.model.StatusPayResponse;
import com.belreto.en.QBitsToDo.pagos.model.Token;
import com.belreto.en.QBitsToDo.pagos.model.Transaction;
import com.belreto.en.QBitsToDo.qbits.events.DoorFailedEvent;
import com.belreto.en.QBitsToDo.qbits.model.ChatMessage;
import com.belreto.en.QBitsToDo.qbits.model.CheckInRequest;
import com.belreto.en.QBitsToDo.qbits.model.ReservationResponse;
import com.belreto.en.QBitsToDo.qbits.model.place;
import com.belreto.en.QBitsToDo.school.model.InboxResponse;
import com.belreto.en.QBitsToDo.tigres.model.ListGroup;
import com.belreto.en.QBitsToDo.tigres.model.News;
import com.belreto.en.QBitsToDo.waiter.model.OrderDetailsResponse;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import common.backend.api.client.mail.request.InvitationRequest;
import core.backend.api.auth.session.SessionManager;
import core.backend.api.auth.session.model.LoginResponse;
import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import shared.security.core.client.session.LoginSession;

/**
 * The app's REST client (Retrofit 2 with Gson over OkHttp). The backend's address is the system
 * property {@value #BASE_URL_PROPERTY}, by default {@value #DEFAULT_BASE_URL}. Absolute URLs that
 * callers pass (fetchInbox, applyDiscount) keep their path but go to that same address.
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "qbits.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";
    private static final String TAG = "ApiClient";

    private static ApiClient instance;
    private static final Service cartService = new Service();
    private String baseUrl;
    private Retrofit retrofit;
    private ApiService api;

    /** Result of a call: the reply's body, or the reason it failed (the one ResponseCallback, under the callers' name). */
    public interface ResponseCallback extends com.belreto.en.QBitsToDo.network.callback.ResponseCallback {
    }

    public interface LicenseCallback {
        void onFinished(LicenseModule module);

        void onFailed();
    }

    public interface ValidUserCallback {
        void onValidUser(UserProfileResponse profile, Boolean valid);

        void onInvalidUser();
    }

    /** Result of a status change: the login status on logout, or a push token's registration. */
    public interface LogoutStatusCallback {
        void onFailed();

        void onFinished();
    }

    public interface LoginResultListener {
        void onLoginSuccess(LoginResponse response);

        void onNoLicenseFound();

        void onLoginFailedWithMessage(String message);

        void onLoginFailed();

        void onPreviousActiveSession(String message);
    }

    /** Orders of a place's shop. */
    public static class Service {
        public void saveCart(CartOrder order, Callback<Void> callback) {
            getInstance().api().saveCart(order).enqueue(callback);
        }
    }

    interface ApiService {
        @POST("auth/login")
        Call<LoginResponse> login(@Body Map<String, Object> credentials);

        @PUT("auth/status")
        Call<Void> setLoginStatus(@Body Map<String, Object> status);

        @GET("news/banners")
        Call<List<News>> getBanners();

        @GET("news")
        Call<List<News>> getNews(@Query("level") int level);

        @GET("monarch/{id}")
        Call<List<ListGroup>> fetchMonarch(@Path("id") int monarchId);

        @GET
        Call<InboxResponse> fetchInbox(@Url String url, @Header("Authorization") String token);

        @GET("controls")
        Call<List<Object>> fetchControls(@Query("date") String day);

        @POST("payments/token")
        Call<Token> requestToken();

        @POST("checkin")
        Call<Object> checkIn(@Body CheckInRequest request);

        @GET
        Call<Double> applyDiscount(@Url String url, @Header("Authorization") String token, @Query("activityId") String activityId);

        @POST("messages")
        Call<Void> send(@Body ChatMessage message);

        @POST("pickups")
        Call<Void> sendPickUp(@Body Map<String, String> pickUp);

        @POST("payments/pay/{key}")
        Call<Transaction> pay(@Path("key") String transactionKey, @Query("clientId") String clientId, @Body Payment payment);

        @GET("orders/{token}")
        Call<OrderDetailsResponse> getOrderDetails(@Path("token") String token);

        @POST("places/{placeId}/notify")
        Call<Void> notifyPlace(@Path("placeId") String placeId, @Body Map<String, String> activity);

        @POST("payments/charge")
        Call<Void> charge(@Body ChargeRequest request);

        @POST("payments/status")
        Call<StatusPayResponse> paymentStatus(@Body StatusPay status);

        @POST("payments/process")
        Call<PaymentResponse> processPayment(@Body PaymentRequest request);

        @POST("mail")
        Call<Void> sendEmail(@Query("template") String template, @Body InvitationRequest request);

        @POST("password/{kind}")
        Call<Void> password(@Path("kind") String kind, @Body Map<String, Object> request);

        @POST("devices/{id}/open")
        Call<Void> openDevice(@Path("id") String deviceControlId, @Body Map<String, String> user);

        @POST("push/token")
        Call<Void> registerPushToken(@Body Map<String, String> token);

        @POST("cart")
        Call<Void> saveCart(@Body CartOrder order);

        @POST("replicate/{kind}")
        Call<Void> replicate(@Path("kind") String kind, @Query("id") String id, @Body Object body);

        @GET("places/{id}")
        Call<place> getPlace(@Path("id") String placeId);

        @GET("reservations")
        Call<List<ReservationResponse>> getReservations(@Query("placeId") String placeId);

        @GET("items")
        Call<List<CartItemModels.ItemPosDto>> getItems(@Query("placeId") String placeId);

        @POST("payments/recurrent")
        Call<Transaction> payRecurrent(@Body Map<String, String> enrollment);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static Service service() {
        return cartService;
    }

    /**
     * The Retrofit of the backend's current address (it is rebuilt when the setting changes). Its
     * answers are delivered on the main thread, as Retrofit does on a phone.
     */
    synchronized Retrofit retrofit() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command)).build();
            api = retrofit.create(ApiService.class);
        }
        return retrofit;
    }

    ApiService api() {
        retrofit();
        return api;
    }

    /** The given absolute URL, sent to the backend's own scheme, host and port. */
    String local(String url) {
        HttpUrl base = retrofit().baseUrl();
        return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /** The "message" of a non-2xx reply's JSON body, or the status text when it has none. */
    static String errorMessage(Response<?> response) {
        try {
            return new JSONObject(response.errorBody().string()).getString("message");
        } catch (IOException | JSONException e) {
            return response.message();
        }
    }

    /** Hands a reply to a ResponseCallback: the body of a 2xx reply, else the error's message. */
    static class Delivery<T> implements Callback<T> {
        final String operation;
        final ResponseCallback callback;

        Delivery(String operation, ResponseCallback callback) {
            this.operation = operation;
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                callback.onFinished(response.body());
                return;
            }
            String message = errorMessage(response);
            Log.w(TAG, operation + ": " + response.code() + " " + message);
            callback.onFailed(message);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Log.e(TAG, operation + ": onFailure: " + t);
            callback.onFailed(t.getMessage());
        }
    }

    /** For calls whose caller waits for no answer: failures are only logged. */
    static ResponseCallback logOnly(final String operation) {
        return new ResponseCallback() {
            @Override
            public void onFinished(Object result) {
                Log.d(TAG, operation + ": done");
            }

            @Override
            public void onFailed(String message) {
                Log.w(TAG, operation + ": failed: " + message);
            }
        };
    }

    /**
     * Signs in. A 403 reply means the user has no licence, a 409 that a session is active on
     * another device; other refusals carry their message.
     */
    public void login(String email, String password, String deviceToken, final LoginResultListener listener) {
        Map<String, Object> credentials = new HashMap<>();
        credentials.put("email", email);
        credentials.put("password", password);
        credentials.put("deviceToken", deviceToken);
        credentials.put("appCode", LoginSession.getAppCode());
        api().login(credentials).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    listener.onLoginSuccess(response.body());
                } else if (response.code() == 403) {
                    listener.onNoLicenseFound();
                } else if (response.code() == 409) {
                    listener.onPreviousActiveSession(errorMessage(response));
                } else {
                    listener.onLoginFailedWithMessage(errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.e(TAG, "login: onFailure: " + t);
                listener.onLoginFailed();
            }
        });
    }

    /** Sets the user's login status (false on logout). */
    public void logout(String email, boolean loggedIn, final LogoutStatusCallback callback) {
        Map<String, Object> status = new HashMap<>();
        status.put("email", email);
        status.put("loggedIn", loggedIn);
        api().setLoginStatus(status).enqueue(new Delivery<Void>("logout", new ResponseCallback() {
            @Override
            public void onFinished(Object result) {
                callback.onFinished();
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed();
            }
        }));
    }

    /** The home screen's banners (List<News>). */
    public void getBanners(ResponseCallback callback) {
        api().getBanners().enqueue(new Delivery<List<News>>("getBanners", callback));
    }

    /** The news of one type (List<News>). */
    public void getNews(int newsType, ResponseCallback callback) {
        api().getNews(newsType).enqueue(new Delivery<List<News>>("getNews", callback));
    }

    /** The groups of a monarch (List<ListGroup>). */
    public void fetchMonarch(int monarchId, ResponseCallback callback) {
        api().fetchMonarch(monarchId).enqueue(new Delivery<List<ListGroup>>("fetchMonarch", callback));
    }

    /** The messages waiting in the inbox (InboxResponse); withToken sends the user's token. */
    public void fetchInbox(String url, boolean withToken, ResponseCallback callback) {
        String token = withToken ? LoginSession.getUserToken() : null;
        api().fetchInbox(local(url) + "inbox", token).enqueue(new Delivery<InboxResponse>("fetchInbox", callback));
    }

    /** Today's controls. Nothing stores them yet, so they are only fetched and logged. */
    public void fetchControls() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        api().fetchControls(today).enqueue(new Delivery<List<Object>>("fetchControls", logOnly("fetchControls")));
    }

    /** A card gateway token for one payment (Token). */
    public void requestToken(ResponseCallback callback) {
        api().requestToken().enqueue(new Delivery<Token>("requestToken", callback));
    }

    public void checkIn(CheckInRequest request, ResponseCallback callback) {
        api().checkIn(request).enqueue(new Delivery<Object>("checkIn", callback));
    }

    /** The activity's amount after its discount (Double); withToken sends the user's token. */
    public void applyDiscount(String url, boolean withToken, String activityId, ResponseCallback callback) {
        String token = withToken ? LoginSession.getUserToken() : null;
        api().applyDiscount(local(url) + "discount", token, activityId).enqueue(new Delivery<Double>("applyDiscount", callback));
    }

    public void send(ChatMessage message) {
        api().send(message).enqueue(new Delivery<Void>("send", logOnly("send")));
    }

    /** Posts what this device made (kind: activities, entries, categories, lists, notes) for id. */
    public void replicate(String kind, String id, Object body) {
        api().replicate(kind, id, body).enqueue(new Delivery<Void>("replicate", logOnly("replicate")));
    }

    public void sendPickUp(String key, String userId) {
        Map<String, String> pickUp = new HashMap<>();
        pickUp.put("key", key);
        pickUp.put("userId", userId);
        api().sendPickUp(pickUp).enqueue(new Delivery<Void>("sendPickUp", logOnly("sendPickUp")));
    }

    /** Charges a card (Transaction; its message "Cargo exitoso" means charged). */
    public void pay(String transactionKey, String clientId, Payment payment, ResponseCallback callback) {
        api().pay(transactionKey, clientId, payment).enqueue(new Delivery<Transaction>("pay", callback));
    }

    /** The lines of the order that the token names (OrderDetailsResponse). */
    public void getOrderDetails(String token, ResponseCallback callback) {
        api().getOrderDetails(token).enqueue(new Delivery<OrderDetailsResponse>("getOrderDetails", callback));
    }

    public void notifyPlace(String placeId, String activityId, ResponseCallback callback) {
        Map<String, String> activity = new HashMap<>();
        activity.put("activityId", activityId);
        api().notifyPlace(placeId, activity).enqueue(new Delivery<Void>("notifyPlace", callback));
    }

    public void charge(ChargeRequest request, ResponseCallback callback) {
        api().charge(request).enqueue(new Delivery<Void>("charge", callback));
    }

    /** State of a pending card sale (StatusPayResponse). */
    public void paymentStatus(StatusPay status, ResponseCallback callback) {
        api().paymentStatus(status).enqueue(new Delivery<StatusPayResponse>("paymentStatus", callback));
    }

    /** Processes a charged payment (PaymentResponse). */
    public void processPayment(PaymentRequest request, ResponseCallback callback) {
        api().processPayment(request).enqueue(new Delivery<PaymentResponse>("processPayment", callback));
    }

    /** Sends an e-mail built from the backend's template. */
    public void sendEmail(InvitationRequest request, String template) {
        api().sendEmail(template, request).enqueue(new Delivery<Void>("sendEmail", logOnly("sendEmail")));
    }

    /** Asks for a code to reset the password. */
    public void requestPassword(String email, ResponseCallback callback) {
        api().password("request", passwordRequest(email)).enqueue(new Delivery<Void>("requestPassword", callback));
    }

    /** Asks for the code to reset the password to be sent by e-mail. */
    public void requestPasswordWithEmail(String email, ResponseCallback callback) {
        api().password("request-email", passwordRequest(email)).enqueue(new Delivery<Void>("requestPasswordWithEmail", callback));
    }

    /** Sets a new password with the code that was sent. */
    public void validateRequestPassCode(String code, String email, String password, ResponseCallback callback) {
        Map<String, Object> request = passwordRequest(email);
        request.put("code", code);
        request.put("password", password);
        api().password("validate", request).enqueue(new Delivery<Void>("validateRequestPassCode", callback));
    }

    private static Map<String, Object> passwordRequest(String email) {
        Map<String, Object> request = new HashMap<>();
        request.put("email", email);
        request.put("appId", SessionManager.getAppId());
        return request;
    }

    /** Registers the device's push token for the signed-in user. */
    public void registerPushToken(String token, final LogoutStatusCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("token", token);
        body.put("userToken", LoginSession.getUserToken());
        api().registerPushToken(body).enqueue(new Delivery<Void>("registerPushToken", new ResponseCallback() {
            @Override
            public void onFinished(Object result) {
                callback.onFinished();
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed();
            }
        }));
    }

    /** Opens a door for the user; the reply is posted as DoorOpenedEvent or DoorFailedEvent. */
    public void openDevice(final Context context, String deviceControlId, String userId) {
        Map<String, String> user = new HashMap<>();
        user.put("userId", userId);
        api().openDevice(deviceControlId, user).enqueue(new Delivery<Void>("openDevice", new ResponseCallback() {
            @Override
            public void onFinished(Object result) {
                EventBus.getDefault().post(new DoorOpenedEvent(new DoorOpenedEvent.Response(true, context.getString(R.string.door_opened))));
            }

            @Override
            public void onFailed(String message) {
                EventBus.getDefault().post(new DoorFailedEvent(message));
            }
        }));
    }

    /** A place with its gallery and menu (place). */
    public void getPlace(String placeId, ResponseCallback callback) {
        api().getPlace(placeId).enqueue(new Delivery<place>("getPlace", callback));
    }

    /** The reservations made at a place (List<ReservationResponse>). */
    public void getReservations(String placeId, ResponseCallback callback) {
        api().getReservations(placeId).enqueue(new Delivery<List<ReservationResponse>>("getReservations", callback));
    }

    /** Enrolls the activity's school enrollment in recurring card payments (Transaction). */
    public void payRecurrent(String activityId, String enrollmentId, ResponseCallback callback) {
        Map<String, String> enrollment = new HashMap<>();
        enrollment.put("activityId", activityId);
        enrollment.put("schoolEnrollmentId", enrollmentId);
        api().payRecurrent(enrollment).enqueue(new Delivery<Transaction>("payRecurrent", callback));
    }

    /** The items of a place's shop (List<ItemPosDto>). */
    public void getItems(String placeId, ResponseCallback callback) {
        api().getItems(placeId).enqueue(new Delivery<List<CartItemModels.ItemPosDto>>("getItems", callback));
    }
}
