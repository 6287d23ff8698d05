package com.brilaro.shoppingguide.model.response;

import com.brilaro.shoppingguide.model.UrlBean;

/**
 * The link of a half-price goods.
 */
public class ResponseEveryRushIntentData extends BaseResponse<UrlBean> {
}
