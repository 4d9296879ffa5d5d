/*
 * Declares the app's Retrofit endpoints. GET calls put their arguments in the query string, and
 * @FormUrlEncoded POST calls send them as form fields; sign_up and upload_profile_image post a
 * prebuilt RequestBody instead. Each method returns an unexecuted Call<ResponseBody>, which
 * callers such as LikedUsersActivity enqueue with a RequestCallback and a request code.
 */
package igniter.interfaces;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server calls, relative to the base_url string. Every reply is a JSON body with status_code
 * and status_message, handed to RequestCallback.
 */
public interface ApiService {

    /**
     * The path has no leading slash, so Retrofit resolves it beneath the base URL's path, and that
     * base URL must end in '/'.
     */
    @GET("common_data")
    Call<ResponseBody> getCommonDatas(@Query("token") String token);

    @FormUrlEncoded
    @POST("update_device")
    Call<ResponseBody> updateDeviceId(@Field("token") String token, @Field("device_type") String deviceType, @Field("device_id") String deviceId);

    /**
     * All four fields go out as strings, and nothing here limits the values of call_status or
     * call_type.
     */
    @FormUrlEncoded
    @POST("streaming_call")
    Call<ResponseBody> streamingAndLiveCall(@Field("channel_id") String channelId, @Field("call_status") String callStatus, @Field("call_type") String callType, @Field("token") String token);

    @GET("choose_modes")
    Call<ResponseBody> chooseModes(@Query("token") String token);

    @FormUrlEncoded
    @POST("update_mode")
    Call<ResponseBody> updateMode(@FieldMap HashMap<String, String> params);

    @POST("sign_up")
    Call<ResponseBody> signUp(@Body RequestBody body);

    @GET("edit_profile")
    Call<ResponseBody> getEditProfileDetail(@Query("token") String token);

    @GET("get_profile")
    Call<ResponseBody> getProfile(@Query("token") String token);

    @FormUrlEncoded
    @POST("update_profile")
    Call<ResponseBody> updateProfile(@FieldMap HashMap<String, String> params);

    @POST("upload_profile_image")
    Call<ResponseBody> uploadProfileImg(@Body RequestBody body);

    /**
     * image_id is a boxed Integer, so passing null omits the field instead of sending an empty
     * value.
     */
    @FormUrlEncoded
    @POST("remove_profile_image")
    Call<ResponseBody> removeProfileImage(@Field("image_id") Integer imageId, @Field("token") String token);

    @GET("unmatch_details")
    Call<ResponseBody> unMatchDetails(@Query("token") String token, @Query("type") String type);

    @FormUrlEncoded
    @POST("unmatch_user")
    Call<ResponseBody> unMatchUser(@FieldMap HashMap<String, String> params);

    /**
     * page is a String here, while getLikedUsers takes an int; both become plain query text.
     */
    @GET("message_conversation")
    Call<ResponseBody> messageConversation(@Query("token") String token, @Query("match_id") int matchId, @Query("timezone") String timezone, @Query("page") String page);

    @FormUrlEncoded
    @POST("send_message")
    Call<ResponseBody> sendMessage(@Field("token") String token, @Field("match_id") int matchId, @Field("message") String message, @Field("timezone") String timezone);

    /**
     * Unlike most calls, this one sends no token.
     */
    @GET("plan_slider")
    Call<ResponseBody> igniterPlanSlider(@Query("plan_type") String planType);

    /**
     * Reports a completed purchase and forwards the store's order id, package name, sku and
     * purchase token to the server along with the plan.
     */
    @FormUrlEncoded
    @POST("after_payment")
    Call<ResponseBody> afterPayment(@Field("payment_type") String paymentType, @Field("order_id") String orderId, @Field("plan_id") int planId, @Field("plan_type") String planType,
                                    @Field("package_name") String packageName, @Field("sku") String sku, @Field("purchase_token") String purchaseToken, @Field("token") String token);

    @GET("login_slider")
    Call<ResponseBody> getLoginSlider();

    /**
     * Starts phone verification; verifyPhoneNumber and updatePhoneNumber repeat this phone_number
     * and country_code pair alongside the code.
     */
    @FormUrlEncoded
    @POST("send_verification_code")
    Call<ResponseBody> sendVerificationCode(@Field("phone_number") String phoneNumber, @Field("country_code") String countryCode);

    @FormUrlEncoded
    @POST("verify_phone_number")
    Call<ResponseBody> verifyPhoneNumber(@Field("phone_number") String phoneNumber, @Field("country_code") String countryCode, @Field("code") String code);

    @FormUrlEncoded
    @POST("update_phone_number")
    Call<ResponseBody> updatePhoneNumber(@Field("phone_number") String phoneNumber, @Field("country_code") String countryCode, @Field("code") String code, @Field("token") String token);

    @FormUrlEncoded
    @POST("social_login")
    Call<ResponseBody> socialLogin(@Field("auth_type") String authType, @Field("auth_id") String authId);

    @GET("home_cards")
    Call<ResponseBody> getHomeCards(@Query("token") String token);

    @FormUrlEncoded
    @POST("swipe_user")
    Call<ResponseBody> swipeUser(@Field("token") String token, @Field("user_id") int userId, @Field("like_status") String likeStatus);

    /**
     * Both ids are primitive ints, so they are always sent, 0 included.
     */
    @GET("other_profile")
    Call<ResponseBody> getOtherProfile(@Query("token") String token, @Query("user_id") int userId, @Query("mode_id") int modeId);

    @GET("chat_list")
    Call<ResponseBody> getChatList(@Query("token") String token);

    @GET("liked_users")
    Call<ResponseBody> getLikedUsers(@Query("token") String token, @Query("page") int page);

    @GET("search_settings")
    Call<ResponseBody> getSearchSettings(@Query("token") String token);

    /**
     * The Integer limits may be null, and Retrofit then leaves min_age, max_age or max_distance
     * out of the form; a null String switch is skipped the same way.
     */
    @FormUrlEncoded
    @POST("update_search_settings")
    Call<ResponseBody> updateSearchSettings(@Field("token") String token, @Field("other_fields") String otherFields, @Field("max_distance") Integer maxDistance,
                                            @Field("min_age") Integer minAge, @Field("max_age") Integer maxAge, @Field("show_me") String showMe, @Field("new_match") String newMatch,
                                            @Field("receiving_message") String receivingMessage, @Field("message_likes") String messageLikes, @Field("super_likes") String superLikes);

    @GET("user_locations")
    Call<ResponseBody> getUserLocations(@Query("token") String token);

    @FormUrlEncoded
    @POST("add_location")
    Call<ResponseBody> addLocation(@Field("token") String token, @Field("location") String location, @Field("street") String street, @Field("latitude") String latitude, @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("choose_location")
    Call<ResponseBody> chooseLocation(@Field("token") String token, @Field("location_id") int locationId);
}
