package app.image;

import app.model.OwnPhraseModel;
import app.model.PhraseResponse;
import app.model.ProfileResponse;
import app.model.User;

import java.util.List;

import la.b_2;

import na.c_2;
import na.l_2;
import na.o_2;
import na.q_2;
import na.s_2;

import u9.a0_2;

/**
 * Endpoint definitions. Paths are relative to the base URL set in ApiClient, and every path ends
 * with the same two trailing segments.
 */
public interface ApiService {
    /**
     * The image is passed without a name, unlike the four text fields sent with it.
     */
    @l_2
    @o_2("image/upload/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> uploadImage(@q_2 a0_2.c_2 image, @q_2("id") String id, @q_2("key") String key, @q_2("title") String title, @q_2("language") String language);

    @na.e_2
    @o_2("user/token/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> loginWithToken(@c_2("user") Integer user, @c_2("key") String key, @c_2("token_f") String token, @c_2("name") String name);

    @na.e_2
    @o_2("user/register/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> registerUser(@c_2("name") String name, @c_2("username") String username, @c_2("password") String password, @c_2("type") String type, @c_2("image") String image);

    /**
     * Video like calls take only the id and return an Integer, with no user or key.
     */
    @na.e_2
    @o_2("video/delete/like/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<Integer> deleteVideoLike(@c_2("id") Integer id);

    @l_2
    @o_2("user/edit/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> editUser(@q_2 a0_2.c_2 image, @q_2("user") Integer user, @q_2("key") String key, @q_2("name") String name, @q_2("email") String email, @q_2("facebook") String facebook, @q_2("twitter") String twitter, @q_2("instagram") String instagram);

    @na.e_2
    @o_2("status/add/share/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<Integer> addStatusShare(@c_2("id") Integer id, @c_2("user") Integer user, @c_2("key") String key);

    @na.e_2
    @o_2("status/delete/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> deleteStatus(@c_2("id") Integer id, @c_2("user") Integer user, @c_2("key") String key);

    @na.f_2("status/by/user/{page}/{order}/{language}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<List<OwnPhraseModel>> getUserStatuses(@s_2("order") String order, @s_2("language") String language, @s_2("user") Integer user, @s_2("page") Integer page);

    @na.f_2("version/check/v2/{code}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> checkVersion(@s_2("code") Integer code, @s_2("user") Integer user);

    /**
     * Here the key travels in the path, while other calls send it as a field.
     */
    @na.f_2("user/follow/{user}/{follower}/{key}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> followUser(@s_2("user") Integer user, @s_2("follower") Integer follower, @s_2("key") String key);

    @na.f_2("status/by/me/{page}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<List<OwnPhraseModel>> getMyStatuses(@s_2("page") Integer page, @s_2("user") Integer user);

    @na.f_2("user/followers/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<List<User>> getFollowers(@s_2("user") Integer user);

    @na.f_2("user/followings/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<List<User>> getFollowings(@s_2("user") Integer user);

    /**
     * Sends only the status id and message, with no user or key.
     */
    @na.e_2
    @o_2("report/add/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> reportStatus(@c_2("status") Integer status, @c_2("message") String message);

    /**
     * Page comes first here, unlike getUserStatuses where it comes last.
     */
    @na.f_2("status/all/{page}/{order}/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<List<OwnPhraseModel>> getAllStatuses(@s_2("page") Integer page, @s_2("order") String order, @s_2("language") String language);

    @na.f_2("user/get/{user}/{me}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<ProfileResponse> getUser(@s_2("user") Integer user, @s_2("me") Integer me);

    @na.f_2("first/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<PhraseResponse> getFirst(@s_2("language") String language);

    @na.e_2
    @o_2("video/add/like/YOUR_API_KEY/YOUR_API_SECRET/")
    b_2<Integer> addVideoLike(@c_2("id") Integer id);
}
