/*
 * Holds one draw entry: a Long id plus a draw number and a draw amount, both kept as text.
 */
package com.elderix.tutuyue.bean.baseKey;

/**
 * 用于抽奖定义 的金额
 */

public class GiftExpBean {
	private Long _id;
	private String Draw_number;
	private String Draw_Exp;

	/**
	 * Draw_Exp = draw_Exp needs no this. because Java names are case-sensitive. The parameter
	 * starts lowercase and the field starts uppercase, so the left side is the field.
	 */
	public GiftExpBean(Long _id, String draw_number, String draw_Exp) {
		super();
		this._id = _id;
		this.Draw_number = draw_number;
		Draw_Exp = draw_Exp;
	}
	public GiftExpBean() {
		super();
	}
	/**
	 * Returns a boxed Long, which is null on an instance built with the no-argument constructor.
	 */
	public Long get_id() {
		return _id;
	}
	public void set_id(Long _id) {
		this._id = _id;
	}
	public String getDraw_Exp() {
		return Draw_Exp;
	}
	public void setDraw_Exp(String draw_Exp) {
		Draw_Exp = draw_Exp;
	}
	public String getDraw_number() {
		return Draw_number;
	}
	public void setDraw_number(String draw_number) {
		Draw_number = draw_number;
	}
}
