/*
 * Groups three lists of MemberRightsResponse entries, one per tier labelled in the field comments,
 * behind plain getters and setters. Each list is null until its setter runs, and each getter
 * returns the stored reference itself. Callers should check for null before iterating, and they
 * share any changes they make to a list.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class UserVipAllResponse {
    //白金
    private List<MemberRightsResponse> platinum_vip;
    //钻石
    private List<MemberRightsResponse> diamond_vip;
    //王者
    private List<MemberRightsResponse> king_vip;

    public List<MemberRightsResponse> getPlatinum_vip() {
        return platinum_vip;
    }

    public void setPlatinum_vip(List<MemberRightsResponse> platinum_vip) {
        this.platinum_vip = platinum_vip;
    }

    public List<MemberRightsResponse> getDiamond_vip() {
        return diamond_vip;
    }

    public void setDiamond_vip(List<MemberRightsResponse> diamond_vip) {
        this.diamond_vip = diamond_vip;
    }

    public List<MemberRightsResponse> getKing_vip() {
        return king_vip;
    }

    public void setKing_vip(List<MemberRightsResponse> king_vip) {
        this.king_vip = king_vip;
    }
}
