/*
 * Gathers the configuration lists that one response carries, one list for each kind of record,
 * such as medals, login states, order states, skill levels, tags, draw amounts, share pictures and
 * game items. The class does no work of its own. Each list is stored and handed back as the same
 * reference, so a caller that changes a list it got from a getter changes the list held here. A
 * list that was never set stays null, so readers must check for null before iterating.
 */
package com.elderix.tutuyue.bean.baseKey;

import com.elderix.project.model.LablesTextData;
import com.elderix.project.model.McvIconData;
import com.elderix.project.model.SoundExpData;
import com.elderix.project.model.SoundpmData;
import com.elderix.tutuyue.bean.Baoxiang;

import java.util.List;

public class BaseKeyResponse {
	 /**
	  * These first four lists are public fields and also have accessors, so other code can assign
	  * them directly without the setters. The nine lists declared further down are private and can
	  * only be reached through their getters and setters.
	  */
	 public List<SoundExpData> sound_exp ;
	 public List<SoundpmData> sound_p_m ;
	 public List<McvIconData> m_c_v_icon ;  /**后台关于图标的数据 */
	 public List<LablesTextData> lables_text ;  /**后台关于标签介绍的数据 */
	 /**
	  * Returns the stored list itself, not a copy, and returns null if nothing was assigned.
	  */
	 public List<SoundExpData> getSound_exp() {
		return sound_exp;
	}
	/**
	 * Keeps whatever reference is passed in, null included, with no copy or check.
	 */
	public void setSound_exp(List<SoundExpData> sound_exp) {
		this.sound_exp = sound_exp;
	}
	public List<SoundpmData> getSound_p_m() {
		return sound_p_m;
	}
	public void setSound_p_m(List<SoundpmData> sound_p_m) {
		this.sound_p_m = sound_p_m;
	}
	public List<McvIconData> getM_c_v_icon() {
		return m_c_v_icon;
	}

	public void setM_c_v_icon(List<McvIconData> m_c_v_icon) {
		this.m_c_v_icon = m_c_v_icon;
	}

	public List<LablesTextData> getLables_text() {
		return lables_text;
	}

	public void setLables_text(List<LablesTextData> lables_text) {
		this.lables_text = lables_text;
	}

	/**
	 * Field names keep their underscores, and each getter and setter repeats the name after get or
	 * set, as skill_lev_state does with getSkill_lev_state. A rename therefore has to change all
	 * three together.
	 */
	private List<UserMedalBean> medal;
    private List<LoginStateBean> login_state;
    private List<OrderStateBean> order_state;
    private List<SkillLevStateBean> skill_lev_state;
    private List<TagAllBean> tag_all;
    private List<GiftExpBean> gift_exp;
    private List<SharePicBean> share_pic;
    private List<GameGift> game_gift;
    /**
     * Holds Baoxiang items, the only element type here imported from the parent bean package. The
     * other types come from this package or from the project model package.
     */
    private List<Baoxiang> game_baoxian;

    public List<UserMedalBean> getMedal() {
        return medal;
    }

    public void setMedal(List<UserMedalBean> medal) {
        this.medal = medal;
    }

    public List<LoginStateBean> getLogin_state() {
        return login_state;
    }

    public void setLogin_state(List<LoginStateBean> login_state) {
        this.login_state = login_state;
    }

    public List<OrderStateBean> getOrder_state() {
        return order_state;
    }

    public void setOrder_state(List<OrderStateBean> order_state) {
        this.order_state = order_state;
    }

    public List<SkillLevStateBean> getSkill_lev_state() {
        return skill_lev_state;
    }

    public void setSkill_lev_state(List<SkillLevStateBean> skill_lev_state) {
        this.skill_lev_state = skill_lev_state;
    }

    public List<TagAllBean> getTag_all() {
        return tag_all;
    }

    public void setTag_all(List<TagAllBean> tag_all) {
        this.tag_all = tag_all;
    }

    public List<GiftExpBean> getGift_exp() {
        return gift_exp;
    }

    public void setGift_exp(List<GiftExpBean> gift_exp) {
        this.gift_exp = gift_exp;
    }

    public List<SharePicBean> getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(List<SharePicBean> share_pic) {
        this.share_pic = share_pic;
    }

    public List<GameGift> getGame_gift() {
        return game_gift;
    }

    public void setGame_gift(List<GameGift> game_gift) {
        this.game_gift = game_gift;
    }

    /**
     * Like every getter here, returns the stored reference unchanged.
     */
    public List<Baoxiang> getGame_baoxian() {
        return game_baoxian;
    }

    public void setGame_baoxian(List<Baoxiang> game_baoxian) {
        this.game_baoxian = game_baoxian;
    }
}
