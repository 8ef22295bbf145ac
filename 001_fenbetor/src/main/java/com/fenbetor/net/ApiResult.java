/*
 * Plain holder for a parsed reply; body is null when the reply has none.
 */
package com.fenbetor.net;

import org.json.JSONObject;

/**
 * 接口返回：{"resultCode":int,"resultMsg":"...","body":{...}}
 */
public class ApiResult {
    public int resultCode;
    public String resultMsg;
    public JSONObject body;
}
