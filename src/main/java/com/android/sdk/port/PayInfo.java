/*
 * Holds one order as it passes from the game through SDKPay to the channel implementation.
 */
package com.android.sdk.port;

/**
 * 支付订单信息。getOrderid() 是游戏方的订单号，getOrderId() 是 SDKPay 为每笔订单生成的 HY 订单号；
 * appkey、privatekey、publickey 是 FenteNix 下单与验签所用的配置。
 */
public class PayInfo {
	/**
	 * cpOrderId is the game's own order id, and its getter is getOrderid with a lowercase d,
	 * unlike getOrderId, which returns orderId.
	 */
	private String cpOrderId;
	private String orderId;
	private String waresname;
	private String price;
	private String appid;
	private String userid;
	private String ext;
	private String appkey;
	private String privatekey;
	private String publickey;
	private int type;

	public String getOrderid() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * This setter is package-private, like the three key setters, so only code in this package,
	 * such as SDKPay.pay, fills in the HY order id and the keys.
	 */
	void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getWaresname() {
		return waresname;
	}

	public void setWaresname(String waresname) {
		this.waresname = waresname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getAppkey() {
		return appkey;
	}

	void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getPrivatekey() {
		return privatekey;
	}

	void setPrivatekey(String privatekey) {
		this.privatekey = privatekey;
	}

	public String getPublickey() {
		return publickey;
	}

	void setPublickey(String publickey) {
		this.publickey = publickey;
	}

	public int getType() {
		return type;
	}
}
