package com.valnevik.musicalinstruments.net.recommend;

import com.valnevik.musicalinstruments.net.recommend.response.FindRecommendInfoBean;
import com.valnevik.musicalinstruments.net.recommend.response.FindRecommendInfoByIdBean;
import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 推荐相关
 */

public interface RecommendNetService {
    /**
     * 查询推荐信息列表
     */
    @POST("app/recommend/findRecommendInfo")
    Observable<BaseResponse<FindRecommendInfoBean>> findRecommendInfoByPage();

    /**
     * 推荐详情
     */
    @POST("app/recommend/findRecommendInfoById")
    Observable<BaseResponse<FindRecommendInfoByIdBean>> findRecommendInfoById(@Query("id") String id);
}
