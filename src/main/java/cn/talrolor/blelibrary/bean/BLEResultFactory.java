package cn.talrolor.blelibrary.bean;

/**
 * BLEResult的对数据返回结果的接口
 */

public interface BLEResultFactory {

    int PARSE_DATA_ERROR = -2;      //数据解析错误
    int PARSE_DATA_LOSS = -1;       //数据丢包
    int PARSE_DATA_START = 0;       //开始接收数据
    int PARSE_DATA_FINISH = 1;      //接收数据完成

    /**
     * 解析返回的数据
     *
     * @param result : 返回的结果
     * @return : 该数据处于的状态。 -1：丢包、0：包含了总的有效数据还未完成、1：成功完成
     */
    int onParseData(byte[] result);

    /**
     * 获取指定帧的数据
     */
    byte[] onGetFrameData(int index);

    /**
     * 获取某帧的有效数据
     */
    byte[] onGetFrameData();

    /**
     * 获取最终的结果数据
     */
    byte[] onGetResult();


    /**
     * Returns the resend request from the last parse that reported PARSE_DATA_LOSS;
     * implementations without resend return null.
     */
    byte[] onGetLossFrame();

    /**
     * 资源释放
     */
    void release();

}
