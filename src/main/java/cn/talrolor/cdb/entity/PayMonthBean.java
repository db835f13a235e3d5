package cn.talrolor.cdb.entity;

/**
 * 月租下单结果. No caller reads a field: the reply only has to parse.
 */
public class PayMonthBean {
}
