/*
 * Holds the state of one user entry: identity and picture strings, the ints love_int and
 * meiliCount, a gift object with its count, a ShaiziResult, and a set of boolean and int flags. It
 * has no logic; every field is read and written through its own accessor pair, and unset fields
 * read null, false or 0.
 */
package com.elderix.tutuyue.bean;

import com.elderix.tutuyue.bean.socket.ShaiziResult;

public class Micinfo {

    private String userid;
    private String usernmae;
    private int love_int;
    private String userpic;
    private String user_employ_frame;
    /**
     * For boolean fields named isX the accessors drop the prefix, so isSelect has
     * isSelect/setSelect and JavaBeans introspection calls that property select, while isboss
     * keeps it as isIsboss/setIsboss. Field-based and method-based readers therefore see different
     * names for the same value.
     */
    private boolean isSelect;
    private boolean isboss;
    private String state;
    private String macsound;
    private String weizi;
    /**
     * giftStr holds a Gift.GiftValueBean object, not a string, and giftNum is a separate String;
     * setting one does not update the other.
     */
    private Gift.GiftValueBean giftStr;
    private String giftNum;
    private boolean isBagshow;
    private int meiliCount;
    private boolean isShowCircle;
    /**
     * gameState and kaiPaiState are plain ints starting at 0; no range is checked and the class
     * defines no constants for their values.
     */
    private int gameState;
    /**
     * isShowCircle, isShowGameResult, isShowYaoanim, isAddTime, isBagshow and isInvite are
     * independent flags; nothing here clears one when another is set.
     */
    private boolean isShowGameResult;
    /**
     * setShaiziResult and setGiftStr store the given reference, so later changes to that object
     * show through this instance.
     */
    private ShaiziResult shaiziResult;
    private boolean isShowYaoanim;
    private boolean isAddTime;
    private int kaiPaiState;
    private boolean isInvite;
    public int getMeiliCount() {
        return meiliCount;
    }

    public void setMeiliCount(int meiliCount) {
        this.meiliCount = meiliCount;
    }

    public boolean isIsboss() {
        return isboss;
    }

    public void setIsboss(boolean isboss) {
        this.isboss = isboss;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWeizi() {
        return weizi;
    }

    public void setWeizi(String weizi) {
        this.weizi = weizi;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsernmae() {
        return usernmae;
    }

    public void setUsernmae(String usernmae) {
        this.usernmae = usernmae;
    }

    public String getUser_employ_frame() {
        return user_employ_frame;
    }

    public void setUser_employ_frame(String user_employ_frame) {
        this.user_employ_frame = user_employ_frame;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMacsound() {
        return macsound;
    }

    public void setMacsound(String macsound) {
        this.macsound = macsound;
    }

    public Gift.GiftValueBean getGiftStr() {
        return giftStr;
    }

    public void setGiftStr(Gift.GiftValueBean giftStr) {
        this.giftStr = giftStr;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public boolean isBagshow() {
        return isBagshow;
    }

    public void setBagshow(boolean bagshow) {
        isBagshow = bagshow;
    }

    public boolean isShowCircle() {
        return isShowCircle;
    }

    public void setShowCircle(boolean showCircle) {
        isShowCircle = showCircle;
    }

    public int getGameState() {
        return gameState;
    }

    public void setGameState(int gameState) {
        this.gameState = gameState;
    }

    public boolean isShowGameResult() {
        return isShowGameResult;
    }

    public void setShowGameResult(boolean showGameResult) {
        isShowGameResult = showGameResult;
    }

    public ShaiziResult getShaiziResult() {
        return shaiziResult;
    }

    public void setShaiziResult(ShaiziResult shaiziResult) {
        this.shaiziResult = shaiziResult;
    }

    public boolean isShowYaoanim() {
        return isShowYaoanim;
    }

    public void setShowYaoanim(boolean showYaoanim) {
        isShowYaoanim = showYaoanim;
    }

    public boolean isAddTime() {
        return isAddTime;
    }

    public void setAddTime(boolean addTime) {
        isAddTime = addTime;
    }

    public int getKaiPaiState() {
        return kaiPaiState;
    }

    public void setKaiPaiState(int kaiPaiState) {
        this.kaiPaiState = kaiPaiState;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public int getLove_int() {
        return love_int;
    }

    public void setLove_int(int love_int) {
        this.love_int = love_int;
    }
}
