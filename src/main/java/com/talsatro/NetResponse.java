package com.talsatro;

/**
 * 服务器的返回: status 为 1 时 body 是解析后的数据
 */
public class NetResponse {
    public int status;
    public String statusDesc;
    public Object body;
}
