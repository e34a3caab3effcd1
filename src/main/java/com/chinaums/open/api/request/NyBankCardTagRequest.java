/*
 * Describes a bank card tag query request: it sends one required data value to the
 * smartverification bankcardtag path under version v1, asks for a token, and has its reply read as
 * NyBankCardTagResponse.
 */
package com.chinaums.open.api.request;

import com.chinaums.open.api.OpenApiRequest;
import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.response.NyBankCardTagResponse;

public class NyBankCardTagRequest implements OpenApiRequest<NyBankCardTagResponse> {

    @Override
    public Class<NyBankCardTagResponse> responseClass() {
        return NyBankCardTagResponse.class;
    }

    @Override
    public String apiVersion() {
        return "v1";
    }

    @Override
    public String apiMethodName() {
        return "楠云银行卡标签提取查询";
    }

    @Override
    public String serviceCode() {
        return "/datacenter/smartverification/bankcardtag/query";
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
