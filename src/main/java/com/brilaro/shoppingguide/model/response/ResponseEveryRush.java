package com.brilaro.shoppingguide.model.response;

import com.brilaro.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The ongoing half-price goods.
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
