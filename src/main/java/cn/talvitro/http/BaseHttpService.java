/*
 * Declares the Retrofit endpoints, each taking a full or relative URL per call and returning the
 * raw response body as a Flowable.
 */
package cn.talvitro.http;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseHttpService {

    @GET
    Flowable<ResponseBody> get(@Url String url);


    /**
     * The token is sent unchanged as the Authorization header.
     */
    @GET
    Flowable<ResponseBody> get(@Header("Authorization") String token,@Url String url);

    @POST
    Flowable<ResponseBody> post(@Url String url, @Body RequestBody body);


    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String url);

    @Multipart
    @POST
    Flowable<ResponseBody> uploadFiles(@Url String url, @Part MultipartBody.Part file);
}
