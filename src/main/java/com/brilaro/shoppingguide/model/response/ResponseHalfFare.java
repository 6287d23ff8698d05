package com.brilaro.shoppingguide.model.response;

import com.brilaro.shoppingguide.model.HalfFareDataBean;

import java.util.List;

/**
 * The upcoming half-price goods.
 */
public class ResponseHalfFare extends BaseResponse<List<HalfFareDataBean>> {
}
