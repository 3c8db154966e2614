/*
 * Wraps a Retrofit interface of backend endpoints in a lazily created singleton whose public
 * methods each start one request asynchronously and return at once. A caller gets the instance
 * from getInstance and calls a method. That method asks api() for a Retrofit implementation of
 * Service, builds the Call for its endpoint and enqueues it with a reply object. The reply object
 * receives the shared client and, where the method takes one, the caller's callback. Results reach
 * callers only through those reply objects, never as return values. The only state shared across
 * requests is the ApiClient captured when the singleton is built.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.businessplaces.model.ItemImage;
import com.belreto.en.QBitsToDo.events.PulseraResponse;
import com.belreto.en.QBitsToDo.montos.event.QrAmountResponse;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.qbits.model.MenuUniqueResponse;
import com.belreto.en.QBitsToDo.qbits.model.PayResponse;
import com.belreto.en.QBitsToDo.qbits.model.PlaceAffiliation;
import com.belreto.en.QBitsToDo.qbits.model.PlaceByUUID;
import com.belreto.en.QBitsToDo.qbits.model.ReservationResponse;
import com.belreto.en.QBitsToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.QBitsToDo.tigres.model.ListItem;
import com.belreto.en.QBitsToDo.tigres.model.NewsItem;
import com.belreto.en.QBitsToDo.tigres.model.NewsResponse;
import com.belreto.en.QBitsToDo.tigres.model.PartidoResponse;
import com.belreto.en.QBitsToDo.tigres.model.WaitingListAddResponse;
import com.belreto.en.QBitsToDo.tigres.model.WaitingListPackageResponse;
import com.belreto.en.QBitsToDo.waiter.model.WaiterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.app.features.common.tickets.model.TicketActivityResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend operations whose replies the *Reply callbacks handle (each named in its log
 * text), on ApiClient's backend. Each call hands its reply to a new *Reply named for it.
 */
public class ApiManager {
    /**
     * Set once, by the first getInstance call, and read only inside the synchronized getInstance.
     */
    private static ApiManager instance;
    /**
     * Captured at construction, so every request made through this manager uses the ApiClient
     * singleton that existed when the manager was first built, and every reply object is handed
     * this same reference.
     */
    private final ApiClient client = ApiClient.getInstance();

    interface Service {
        @GET("licenses/{email}/modules")
        Call<ArrayList<LicenseModule>> getLicenseQBitsAppModule(@Path("email") String email);

        @GET("users/{jid}")
        Call<UserProfileResponse> getUserProfile(@Path("jid") String jid);

        /**
         * The same GET as getUserProfile. It is kept as a separate method so its reply goes to
         * ValidUserReply together with a caller callback, instead of UserProfileReply, which gets
         * none.
         */
        @GET("users/{jid}")
        Call<UserProfileResponse> isJIDAValidUser(@Path("jid") String jid);

        @POST("devices/register")
        Call<Void> registerDevice(@Body Map<String, String> device);

        @DELETE("devices/push/{token}")
        Call<Void> licenseDeleteRegisterDevicePush(@Path("token") String token);

        @POST("push")
        Call<Void> sendPushNotification(@Body Map<String, String> push);

        @GET("contacts")
        Call<ArrayList<ContactApiResponse>> search(@Query("q") String query);

        @POST("police")
        Call<Void> insertPolice(@Body Map<String, String> police);

        @DELETE("police/{id}")
        Call<Void> deletePoliceLicense(@Path("id") String id);

        @PUT("password")
        Call<Void> changePassword(@Body Map<String, String> change);

        @GET("menu/{id}")
        Call<MenuUniqueResponse> getMenuUnique(@Path("id") String id);

        @GET("reservation/{id}")
        Call<ReservationResponse> getReservation(@Path("id") String id);

        @GET("place/{uuid}")
        Call<PlaceByUUID> placeUIID(@Path("uuid") String uuid);

        @POST("orders/pay")
        Call<ArrayList<PayResponse>> pay(@Body Map<String, String> order);

        /**
         * Same body shape and reply type as pay; only the path differs.
         */
        @POST("orders/group-pay")
        Call<ArrayList<PayResponse>> setGroupPay(@Body Map<String, String> order);

        @GET("affiliation/{placeId}")
        Call<PlaceAffiliation> getPlaceAffiliation(@Path("placeId") String placeId);

        @POST("jid")
        Call<Object> sendJID(@Body Map<String, String> jid);

        @GET("theme/{idremote}")
        Call<ThemeImagesResponse> getImagesByThemeTigres(@Path("idremote") String idremote);

        @POST("attachments")
        Call<Void> adjuntoContacto(@Body Map<String, String> attachment);

        @POST("attachments/qr")
        Call<Void> adjuntoContactoQR(@Body Map<String, String> attachment);

        @POST("licence-mail")
        Call<Void> licenceMailSend(@Body Map<String, String> mail);

        @DELETE("wristband/{id}")
        Call<PulseraResponse> deletePulsera(@Path("id") String id);

        /**
         * Two path segments: the wristband id followed by the user id, in that order.
         */
        @DELETE("wristband/{id}/{userId}")
        Call<PulseraResponse> deletePulseraForUser(@Path("id") String id, @Path("userId") String userId);

        @GET("qr/{code}")
        Call<QrAmountResponse> sendCodeQR(@Path("code") String code);

        @PUT("design")
        Call<Void> updatePositionDesign(@Body Map<String, String> position);

        @POST("files")
        Call<Object> uploadFile(@Body Map<String, String> file);

        @GET("commerce/{id}")
        Call<Object> getCommerceInfo(@Path("id") String id);

        @GET("items/{id}/images")
        Call<ArrayList<ItemImage>> getItemImage(@Path("id") String itemId);

        /**
         * The element type is Object, so what each attribute becomes is left entirely to the
         * converter.
         */
        @GET("items/{id}/attributes")
        Call<ArrayList<Object>> getItemAtributte(@Path("id") String itemId);

        /**
         * With an Object result and no parameters, the converter alone decides the shape of the
         * matches reply.
         */
        @GET("matches")
        Call<Object> getPartidos();

        @GET("tickets/{activityId}")
        Call<TicketActivityResponse> getActivityTicket(@Path("activityId") String activityId);

        @GET("news/all")
        Call<List<ListItem>> getInfoNewsAll();

        @GET("news/{id}/info")
        Call<NewsResponse> getInfoNews(@Path("id") String newsId);

        @GET("news/items")
        Call<List<NewsItem>> getNewsItems();

        @GET("waiting-list/package")
        Call<WaitingListPackageResponse> getWaitingListPackage();

        @POST("waiting-list")
        Call<WaitingListAddResponse> getWaitingListAdd(@Body Map<String, String> entry);

        @POST("coins")
        Call<Void> setFlujoCoins(@Body Map<String, String> coins);

        @GET("matches/{id}")
        Call<PartidoResponse> getInfoPartidoIndividual(@Path("id") String id);

        @GET("waiter/{placeId}/items")
        Call<List<WaiterItem>> getWaiterItems(@Path("placeId") String placeId);
    }

    /** The operations on the backend that ApiClient's base URL names now. */
    private Service api() {
        // Nothing is cached here, so each public method creates a new proxy per request; keeping
        // this per request is what lets a Retrofit instance rebuilt inside ApiClient take effect
        // on the next call.
        return client.retrofit().create(Service.class);
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each construct an
     * instance; the lock is still taken on every later call.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * A Retrofit Call can run only once, which is why each wrapper builds a new Call. This lets
     * the same method be invoked repeatedly. enqueue returns immediately, and the callback is
     * reached later through LicenseModuleReply.
     */
    public void getLicenseQBitsAppModule(String email, ApiClient.LicenseCallback callback) {
        api().getLicenseQBitsAppModule(email).enqueue(new LicenseModuleReply(client, callback));
    }

    public void getUserProfile(String jid) {
        // No callback is passed, so the caller learns nothing directly; what happens to the
        // profile is decided by UserProfileReply.
        api().getUserProfile(jid).enqueue(new UserProfileReply(client));
    }

    public void isJIDAValidUser(String jid, ApiClient.ValidUserCallback callback) {
        api().isJIDAValidUser(jid).enqueue(new ValidUserReply(client, callback));
    }

    public void registerDevice(Map<String, String> device) {
        // The map is sent as the body of a POST to devices/register; the Void type means any
        // response body is discarded.
        api().registerDevice(device).enqueue(new RegisterDeviceReply(client));
    }

    public void licenseDeleteRegisterDevicePush(String token) {
        // The token becomes a path segment of a DELETE; no caller callback is involved.
        api().licenseDeleteRegisterDevicePush(token).enqueue(new DeleteDevicePushReply(client));
    }

    public void sendPushNotification(Map<String, String> push) {
        api().sendPushNotification(push).enqueue(new SendPushReply(client));
    }

    public void search(String query) {
        api().search(query).enqueue(new ContactSearchReply(client));
    }

    public void insertPolice(Map<String, String> police) {
        api().insertPolice(police).enqueue(new InsertPoliceReply(client));
    }

    public void deletePoliceLicense(String id) {
        api().deletePoliceLicense(id).enqueue(new DeletePoliceLicenseReply(client));
    }

    public void changePassword(Map<String, String> change, ApiClient.ResponseCallback callback) {
        // Unlike most Void endpoints, this one forwards the caller's callback, so the caller hears
        // whether the change succeeded.
        api().changePassword(change).enqueue(new ChangePasswordReply(client, callback));
    }

    public void getMenuUnique(String id, ApiClient.ResponseCallback callback) {
        api().getMenuUnique(id).enqueue(new MenuUniqueReply(client, callback));
    }

    public void getReservation(String id) {
        api().getReservation(id).enqueue(new ReservationReply(client));
    }

    public void placeUIID(String uuid) {
        api().placeUIID(uuid).enqueue(new PlaceByUuidReply(client));
    }

    public void pay(Map<String, String> order) {
        // Fire-and-forget from the caller's view: the order map is posted and the list of
        // PayResponse goes only to PayReply.
        api().pay(order).enqueue(new PayReply(client));
    }

    public void setGroupPay(Map<String, String> order) {
        api().setGroupPay(order).enqueue(new GroupPayReply(client));
    }

    public void getPlaceAffiliation(String placeId, ApiClient.ResponseCallback callback) {
        api().getPlaceAffiliation(placeId).enqueue(new PlaceAffiliationReply(client, callback));
    }

    public void sendJID(Map<String, String> jid, ApiClient.ResponseCallback callback) {
        // The reply type is Object, so the caller's callback receives whatever the converter
        // produced for the jid response.
        api().sendJID(jid).enqueue(new SendJidReply(client, callback));
    }

    public void getImagesByThemeTigres(String name, String idremote) {
        // name is never sent to the server; only idremote goes into the path. Both values are
        // passed on to ThemeImagesReply along with the client.
        api().getImagesByThemeTigres(idremote).enqueue(new ThemeImagesReply(client, name, idremote));
    }

    public void adjuntoContacto(Map<String, String> attachment) {
        api().adjuntoContacto(attachment).enqueue(new ContactAttachReply(client));
    }

    public void adjuntoContactoQR(Map<String, String> attachment) {
        api().adjuntoContactoQR(attachment).enqueue(new ContactAttachQrReply(client));
    }

    public void licenceMailSend(Map<String, String> mail) {
        api().licenceMailSend(mail).enqueue(new LicenceMailReply(client));
    }

    public void deletePulsera(String id, ApiClient.ResponseCallback callback) {
        // This overload deletes by wristband id alone.
        api().deletePulsera(id).enqueue(new DeletePulseraReply(client, callback));
    }

    public void deletePulsera(String id, String userId, ApiClient.ResponseCallback callback) {
        // This overload adds userId as a second path segment and routes the reply to a different
        // reply class, although the caller sees the same callback type.
        api().deletePulseraForUser(id, userId).enqueue(new DeletePulseraForUserReply(client, callback));
    }

    public void sendCodeQR(String code) {
        // The code is placed in the path of a GET; the amount response is handled by QrAmountReply
        // without a caller callback.
        api().sendCodeQR(code).enqueue(new QrAmountReply(client));
    }

    public void updatePositionDesign(Map<String, String> position, ApiClient.ResponseCallback callback) {
        api().updatePositionDesign(position).enqueue(new PositionDesignReply(client, callback));
    }

    public void uploadFile(Map<String, String> file, ApiClient.ResponseCallback callback) {
        // The file map is posted as the request body, and the Object reply reaches the caller's
        // callback through UploadFileReply.
        api().uploadFile(file).enqueue(new UploadFileReply(client, callback));
    }

    public void getCommerceInfo(String id, ApiClient.ResponseCallback callback) {
        api().getCommerceInfo(id).enqueue(new CommerceInfoReply(client, callback));
    }

    public void getItemImage(String itemId, ApiClient.ResponseCallback callback) {
        api().getItemImage(itemId).enqueue(new ItemImagesReply(client, callback));
    }

    public void getItemAtributte(String itemId, ApiClient.ResponseCallback callback) {
        api().getItemAtributte(itemId).enqueue(new ItemAttributesReply(client, callback));
    }

    public void getPartidos(ApiClient.ResponseCallback callback) {
        api().getPartidos().enqueue(new MatchesReply(client, callback));
    }

    public void getActivityTicket(String activityId, ApiClient.ResponseCallback callback) {
        // The activity id becomes the path segment of the tickets endpoint.
        api().getActivityTicket(activityId).enqueue(new ActivityTicketReply(client, callback));
    }

    public void getInfoNewsAll(ApiClient.ResponseCallback callback) {
        // No parameters: the whole news list is requested, and the List of ListItem goes to
        // NewsListReply.
        api().getInfoNewsAll().enqueue(new NewsListReply(client, callback));
    }

    public void getInfoNews(String newsId, ApiClient.ResponseCallback callback) {
        api().getInfoNews(newsId).enqueue(new NewsInfoReply(client, callback));
    }

    public void getNewsItems(ApiClient.ResponseCallback callback) {
        api().getNewsItems().enqueue(new NewsItemsReply(client, callback));
    }

    public void getWaitingListPackage(ApiClient.ResponseCallback callback) {
        api().getWaitingListPackage().enqueue(new WaitingListPackageReply(client, callback));
    }

    public void getWaitingListAdd(Map<String, String> entry, ApiClient.ResponseCallback callback) {
        // Sends entry as the POST body of waiting-list even though the method name starts with
        // get.
        api().getWaitingListAdd(entry).enqueue(new WaitingListAddReply(client, callback));
    }

    public void setFlujoCoins(Map<String, String> coins) {
        // No callback, so the caller is not told whether the coins request succeeded.
        api().setFlujoCoins(coins).enqueue(new FlujoCoinsReply(client));
    }

    public void getInfoPartidoIndividual(String id, ApiClient.ResponseCallback callback) {
        api().getInfoPartidoIndividual(id).enqueue(new MatchInfoReply(client, callback));
    }

    public void getWaiterItems(String placeId, ApiClient.ResponseCallback callback) {
        // The place id selects which place's waiter items are fetched; the resulting list is
        // delivered through WaiterItemsReply to the caller's callback.
        api().getWaiterItems(placeId).enqueue(new WaiterItemsReply(client, callback));
    }
}
