package cn.talrolor.cdb.entity;

/**
 * 微信授权结果. No caller reads a field: the reply only has to parse.
 */
public class WXAccessTokenBean {
}
