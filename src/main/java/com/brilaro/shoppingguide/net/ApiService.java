/*
 * Retrofit turns each method into a GET of api under the base url, with the map as the query. The
 * return type tells Gson what to build, and the Observable emits that one reply or an error.
 */
package com.brilaro.shoppingguide.net;

import com.brilaro.shoppingguide.model.CommonDoubleElevenBean;
import com.brilaro.shoppingguide.model.EveryRushBannerBean;
import com.brilaro.shoppingguide.model.GoodsListBean;
import com.brilaro.shoppingguide.model.IndexConfigBean;
import com.brilaro.shoppingguide.model.PersonalBean;
import com.brilaro.shoppingguide.model.RushBuyBannerBean;
import com.brilaro.shoppingguide.model.RushBuyRoundBean;
import com.brilaro.shoppingguide.model.SearchHotBean;
import com.brilaro.shoppingguide.model.TodayNewBannerBean;
import com.brilaro.shoppingguide.model.UrlBean;
import com.brilaro.shoppingguide.model.XbtjListBean;
import com.brilaro.shoppingguide.model.db.Ad_Popularize_Data;
import com.brilaro.shoppingguide.model.db.Today_Classify;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.model.response.ResponseEveryRush;
import com.brilaro.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.brilaro.shoppingguide.model.response.ResponseHalfFare;
import com.brilaro.shoppingguide.model.response.ResponseXbtjSetLike;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The server's api. Every call goes to the same path; the "r" parameter names the route.
 */
public interface ApiService {

    /**
     * encoded = true makes Retrofit send keys and values as given, so every value must already
     * have passed through ApiParams.encode.
     */
    @GET("api")
    Observable<BaseResponse<IndexConfigBean>> getIndexConfig(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<Today_Classify>>> getClassify(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * The type parameter of GoodsListBean picks the class that the reply's banner list is parsed
     * as, here TodayNewBannerBean.
     */
    @GET("api")
    Observable<BaseResponse<GoodsListBean<TodayNewBannerBean>>> getNewGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<GoodsListBean<Ad_Popularize_Data>>> getCategoryGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<GoodsListBean<CommonDoubleElevenBean>>> getNineGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * DdqPresenter calls this with only r set to ddq/rounds.
     */
    @GET("api")
    Observable<BaseResponse<List<RushBuyRoundBean>>> getRounds(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * DdqListPresenterImpl calls this with r set to ddq/goods, plus round, page and size.
     */
    @GET("api")
    Observable<BaseResponse<GoodsListBean<RushBuyBannerBean>>> getRoundGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * ResponseEveryRush and the other Response classes fix the data type in a subclass, which Gson
     * reads the same way as the generic BaseResponse forms.
     */
    @GET("api")
    Observable<ResponseEveryRush> getEveryRush(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseHalfFare> getHalfFareList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<EveryRushBannerBean>>> getEveryRushBanner(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<UrlBean>> getEditorPage(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * XbtjListPresenter calls this with r set to xbtj/list and a date, which is empty for the
     * starting day.
     */
    @GET("api")
    Observable<BaseResponse<XbtjListBean>> getXbtjList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseXbtjSetLike> setXbtjLike(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<PersonalBean>> getPersonalInfo(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<SearchHotBean>> getSearchHot(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Called with r set to search/relate and kw; data is the list of related words, shown as plain
     * list rows.
     */
    @GET("api")
    Observable<BaseResponse<List<String>>> getSearchRelate(@QueryMap(encoded = true) Map<String, String> params);
}
