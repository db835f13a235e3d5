/*
 * Maps payment-type id strings to fixed payment-method constants, each carrying its id and a
 * display label, with UNKNOWN for any unmatched id.
 */
package cn.talrolor.cdb.entity.enmu;

/**
 * 默认支付方式
 */
public enum PayType {
	Balance("PM04", "余额支付"), WeChat("PM10", "微信支付"), AliPay("PM20", "支付宝支付"), UNKNOWN("", "未知平台");

	public String payId;
	public String label;

	private PayType(String payId, String label) {
		this.payId = payId;
		this.label = label;
	}

	/**
	 * A null id throws NullPointerException from the String switch.
	 */
	public static PayType getPayTypeById(String id) {
		switch (id) {
		case IPaymentTypeIds.WeChat:
			return WeChat;
		case IPaymentTypeIds.AliPay:
			return AliPay;
		case IPaymentTypeIds.Balance:
			return Balance;
		}
		return UNKNOWN;
	}

	public interface IPaymentTypeIds {
		String Balance = "PM04";
		String WeChat = "PM10";
		String AliPay = "PM20";
	}

}
