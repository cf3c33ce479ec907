/*
 * Retrofit interface for the inventory server's HTTP endpoints. Retrofit generates each method as
 * a Call, which the caller runs with execute or enqueue. login returns a token in LoginResponse,
 * and every other method sends a token string verbatim in the Authorization header, so any scheme
 * prefix must already be part of that string. Each path starts with a slash, which makes Retrofit
 * resolve it from the host of the base URL and drop any path segment the base URL has.
 */
package com.example.uhf.api.service;

import com.example.uhf.api.request.AddRFIDRequest;
import com.example.uhf.api.request.DeficitProductRequest;
import com.example.uhf.api.request.LoginRequest;
import com.example.uhf.api.request.SaveRequest;
import com.example.uhf.api.request.SearchedProductsRequest;
import com.example.uhf.api.request.SurplusProductRequest;
import com.example.uhf.api.request.UpdateProductRfidRequest;
import com.example.uhf.api.response.CheckAuthResponse;
import com.example.uhf.api.response.LoginResponse;
import com.example.uhf.api.response.OfficeResponse;
import com.example.uhf.api.response.PlacesResponse;
import com.example.uhf.api.response.ProductResponse;
import com.example.uhf.api.response.RoomResponse;
import com.example.uhf.api.response.SaveResponse;
import com.example.uhf.api.response.UpdateProductRfidResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    @POST("/api/login")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    /**
     * checkAuth is a POST that sends only the header and no body, and answers with a boolean flag.
     */
    @POST("/api/checkAuth")
    Call<CheckAuthResponse> checkAuth(@Header("Authorization") String authorization);

    @GET("/api/getOffices")
    Call<OfficeResponse> getOffices(@Header("Authorization") String authorization);
    @GET("/api/getRooms")
    Call<RoomResponse> getRooms(@Header("Authorization") String authorization);
    @GET("/api/getPlaces")
    Call<PlacesResponse> getPlaces(@Header("Authorization") String authorization);
    /**
     * Search is a POST because its criteria, including the code list and bar_code, travel in the
     * request body rather than the query string.
     */
    @POST("/api/getSearchedProducts")
    Call<ProductResponse> getSearchedProducts(@Header("Authorization") String authorization, @Body SearchedProductsRequest searchedProductsRequest);
    /**
     * This listing puts paging and filter in the query string instead. Retrofit leaves out a query
     * parameter whose value is null, so a null from or filter is simply omitted, while the int
     * parameters are always sent. filter is written using its toString.
     */
    @GET("/api/getProducts")
    Call<ProductResponse> getProducts(@Header("Authorization") String authorization,
                                      @Query("from") String from,
                                      @Query("id") int id,
                                      @Query("limit") int limit,
                                      @Query("offset") int offset,
                                      @Query("filter") CharSequence filter);
    /**
     * saveScan, addRFID and uploadProductPhoto all return SaveResponse, so one result type covers
     * three different operations.
     */
    @POST("/api/saveScan")
    Call<SaveResponse> saveScan(@Header("Authorization") String token, @Body SaveRequest request);

    @POST("/api/addRFID")
    Call<SaveResponse> addRFID(@Header("Authorization") String token, @Body AddRFIDRequest addRFIDRequest);

    @POST("/api/getSurplusProducts")
    Call<ProductResponse> getSurplusProducts(@Header("Authorization") String authorization,
                                             @Body SurplusProductRequest surplusProductRequest);

    @POST("/api/getDeficitProducts")
    Call<ProductResponse> getDeficitProducts(@Header("Authorization") String token, @Body DeficitProductRequest deficitProductRequest);

    @Multipart
    @POST("/api/uploadProductPhoto")
    Call<SaveResponse> uploadProductPhoto(
            @Header("Authorization") String token,
            @Part("product_id") RequestBody productId,
            @Part("rf_id_code") RequestBody rfIdCode,
            @Part MultipartBody.Part file
    );

    /**
     * The only endpoint whose result is UpdateProductRfidResponse, which has a boolean flag rather
     * than the int flag that login and places use.
     */
    @POST("/api/updateProductRfid")
    Call<UpdateProductRfidResponse> updateProductRfid(@Header("Authorization") String token,
                                                     @Body UpdateProductRfidRequest updateProductRfidRequest);
}
