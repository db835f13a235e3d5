package cn.talrolor.cdb.entity;

/**
 * 支付宝下单结果. No caller reads a field: the reply only has to parse.
 */
public class AliPayResBean {
}
