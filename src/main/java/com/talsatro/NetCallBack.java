package com.talsatro;

public interface NetCallBack {

    /** 没有网络, 请求没有开始 */
    void onNetNoStart(String taskId);

    void onNetStart(String taskId);

    /**
     * @param type 1: 成功, 2: 超时或连接失败, 3: 服务器拒绝, 4: 返回数据无法解析
     */
    void onNetEnd(String taskId, int type, NetResponse response);
}
