/*
 * Holds one card as three strings that are set in the constructor and only read afterwards, since
 * there are no setters.
 */
package com.unionpay.uppay.model;

/**
 * 银行卡：名称、卡号、类型（DebitCard、CreditCard、PrepaidCard）
 */
public final class BankCardInfo {
	private final String name;
	private final String id;
	private final String type;

	public BankCardInfo(String name, String id, String type) {
		this.name = name;
		this.id = id;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}
}
