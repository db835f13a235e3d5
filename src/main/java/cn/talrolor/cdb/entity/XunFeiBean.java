/*
 * Parsing shape for a recognition result: a public list of WS, each holding a list of CW, each
 * holding one string.
 */
package cn.talrolor.cdb.entity;

import java.util.ArrayList;

/**
 * 讯飞识别成功返回解析类
 *
 */
public class XunFeiBean {

    public ArrayList<WS> ws;
    public class WS{
        public ArrayList<CW> cw;
    }
    public class CW {
        public String w;
    }
}
