/*
 * Stand-in for the licence service's API (shared.license.api.service): the calls the app makes to
 * sign a user up. Served by LicenseApiClient's stand-in, which refuses them all.
 */
package shared.license.api.service;

import app.license.ConfirmationCheck;
import app.license.ConfirmationCodeRequest;
import com.qbits.license.data.LicenseRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LicenseService {
    @POST("users/register")
    Call<Void> registerUser(@Body LicenseRequest request);

    @POST("users/code/check")
    Call<Void> checkCode(@Body ConfirmationCheck check);

    @POST("users/code")
    Call<Void> requestCode(@Body ConfirmationCodeRequest request);
}
