/*
 * Gives each extra row type a fixed int, read through value rather than ordinal(), which would
 * give 0 to 2.
 */
package com.unionpay.uppay.auxutil;

/**
 * 行的内容类型（0和1是DetailTable的表头行和普通行）
 */
public enum CellType {
	ECellCardDetail(2), ECellContainChkBox(3), ECellContainBtn(4);

	public final int value;

	CellType(int value) {
		this.value = value;
	}
}
