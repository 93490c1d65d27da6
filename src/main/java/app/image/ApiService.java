/*
 * Retrofit description of the app's HTTP endpoints, resolved against the base URL set in
 * ApiClient. Calls that change data use POST, either as form fields or, when a file is sent, as a
 * multipart body. Reads use GET, with every value placed in the URL path. Replies become profile,
 * phrase or user models, lists of them, or a bare integer for the like, share and view calls.
 */
package app.image;

import app.model.OwnPhraseModel;
import app.model.PhraseResponse;
import app.model.ProfileResponse;
import app.model.User;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService {
    /**
     * The image part carries the file. Each other named part travels as its own multipart part
     * beside it.
     */
    @Multipart
    @POST("image/upload/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> uploadImage(@Part MultipartBody.Part image, @Part("id") String id, @Part("key") String key, @Part("title") String title, @Part("language") String language);

    /**
     * Retrofit leaves out a form field whose argument is null, so a null name sends only user, key
     * and token_f.
     */
    @FormUrlEncoded
    @POST("user/token/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> loginWithToken(@Field("user") Integer user, @Field("key") String key, @Field("token_f") String token, @Field("name") String name);

    @FormUrlEncoded
    @POST("user/register/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> registerUser(@Field("name") String name, @Field("username") String username, @Field("password") String password, @Field("type") String type, @Field("image") String image);

    @FormUrlEncoded
    @POST("video/delete/like/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> deleteVideoLike(@Field("id") Integer id);

    /**
     * Retrofit omits a null part, so a null image sends only the text parts.
     */
    @Multipart
    @POST("user/edit/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> editUser(@Part MultipartBody.Part image, @Part("user") Integer user, @Part("key") String key, @Part("name") String name, @Part("email") String email, @Part("facebook") String facebook, @Part("twitter") String twitter, @Part("instagram") String instagram);

    @FormUrlEncoded
    @POST("status/add/share/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addStatusShare(@Field("id") Integer id, @Field("user") Integer user, @Field("key") String key);

    @FormUrlEncoded
    @POST("status/delete/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> deleteStatus(@Field("id") Integer id, @Field("user") Integer user, @Field("key") String key);

    /**
     * Path values are matched by name, not by position, so the parameter order here need not
     * follow page, order, language, user in the URL.
     */
    @GET("status/by/user/{page}/{order}/{language}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<OwnPhraseModel>> getUserStatuses(@Path("order") String order, @Path("language") String language, @Path("user") Integer user, @Path("page") Integer page);

    @GET("version/check/v2/{code}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> checkVersion(@Path("code") Integer code, @Path("user") Integer user);

    /**
     * The key travels as a URL path segment here, while the POST calls send it as a field.
     */
    @GET("user/follow/{user}/{follower}/{key}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> followUser(@Path("user") Integer user, @Path("follower") Integer follower, @Path("key") String key);

    @GET("status/by/me/{page}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<OwnPhraseModel>> getMyStatuses(@Path("page") Integer page, @Path("user") Integer user);

    @GET("user/followers/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<User>> getFollowers(@Path("user") Integer user);

    @GET("user/followings/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<User>> getFollowings(@Path("user") Integer user);

    @FormUrlEncoded
    @POST("report/add/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> reportStatus(@Field("status") Integer status, @Field("message") String message);

    @GET("status/all/{page}/{order}/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<OwnPhraseModel>> getAllStatuses(@Path("page") Integer page, @Path("order") String order, @Path("language") String language);

    @GET("user/get/{user}/{me}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ProfileResponse> getUser(@Path("user") Integer user, @Path("me") Integer me);

    @GET("first/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<PhraseResponse> getFirst(@Path("language") String language);

    @FormUrlEncoded
    @POST("video/add/like/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addVideoLike(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("status/add/like/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> likeImage(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("status/delete/like/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> unlikeImage(@Field("id") Integer id);

    /**
     * The id travels encoded (Base64 of the id plus 55463938), as the image screen sends it.
     */
    @FormUrlEncoded
    @POST("status/add/view/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> viewImage(@Field("id") String id, @Field("user") Integer user, @Field("key") String key);

    /**
     * Here page is a String, while the status lists take an Integer. Either way it fills one path
     * segment.
     */
    @GET("video/all/{page}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<OwnPhraseModel>> getVideos(@Path("page") String page);
}
