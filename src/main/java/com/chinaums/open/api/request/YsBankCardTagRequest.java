/*
 * Describes a user tag query request: it sends one required data value to the smartverification
 * ysbankcardtag path under version v1, asks for a token, and has its reply read as
 * YsBankCardTagResponse.
 */
package com.chinaums.open.api.request;

import com.chinaums.open.api.OpenApiRequest;
import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.response.YsBankCardTagResponse;

public class YsBankCardTagRequest implements OpenApiRequest<YsBankCardTagResponse> {

    @Override
    public Class<YsBankCardTagResponse> responseClass() {
        return YsBankCardTagResponse.class;
    }

    @Override
    public String apiVersion() {
        return "v1";
    }

    @Override
    public String apiMethodName() {
        return "盐商科技用户标签查询";
    }

    @Override
    public String serviceCode() {
        return "/datacenter/smartverification/ysbankcardtag/query";
    }

    @Override
    public boolean needToken() {
        return true;
    }

    /**
     * The value goes under the key data and is marked required; it is typed Object, so the caller
     * decides what value it holds.
     */
    @ApiField(key = "data", required = true, desc = "json格式字符")
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
