/*
 * Builds and holds one greenDAO session over a single database. The constructor takes a prepared
 * DaoConfig for each DAO class, clones it, gives the clone an identity scope of the requested
 * type, builds the matching DAO on that clone, and registers the DAO under its entity class. The
 * map passed in must have an entry for each of the 39 DAO classes used here. After construction,
 * callers reach the DAOs through the getters, or by entity class through the base class. clear()
 * empties the entity caches held by every config and leaves the database rows untouched.
 */
package com.bralaren.gen;

import com.elderix.project.model.LablesTextData;
import com.elderix.project.model.McvIconData;
import com.elderix.project.model.SoundExpData;
import com.elderix.project.model.SoundpmData;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.ActiMoneyData;
import com.elderix.tutuyue.bean.AdBean;
import com.elderix.tutuyue.bean.Baoxiang;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Cities;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.LoginBean;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.OrderNews;
import com.elderix.tutuyue.bean.RecentConnectNews;
import com.elderix.tutuyue.bean.RoomAd;
import com.elderix.tutuyue.bean.RoomType;
import com.elderix.tutuyue.bean.SearchHistory;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.Siteinfo;
import com.elderix.tutuyue.bean.SysGfitBoxBean;
import com.elderix.tutuyue.bean.SysSignData;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.TempLiveMessage;
import com.elderix.tutuyue.bean.TopBean;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.baseKey.GameGift;
import com.elderix.tutuyue.bean.baseKey.GiftExpBean;
import com.elderix.tutuyue.bean.baseKey.LoginStateBean;
import com.elderix.tutuyue.bean.baseKey.OrderStateBean;
import com.elderix.tutuyue.bean.baseKey.RoomPicBean;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;
import com.elderix.tutuyue.bean.baseKey.SharePicBean;
import com.elderix.tutuyue.bean.baseKey.SkillLevStateBean;
import com.elderix.tutuyue.bean.baseKey.TagAllBean;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, which supplies the lookup from entity class to DAO that
 * registerDao fills, and the generic session-level operations built on that lookup. Every DAO here
 * is created with this session and with one shared identity scope type, so their caching behaves
 * the same way across all entity types.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Holds one config per DAO, each a clone owned by this session. Besides table and column
     * metadata, a config carries the identity scope that caches loaded entities, which is why
     * clear() works on these fields rather than on the DAOs. The fields are final and set once in
     * the constructor.
     */
    private final DaoConfig lablesTextDataDaoConfig;
    private final DaoConfig actiDataBeanDaoConfig;
    private final DaoConfig actiMoneyDataDaoConfig;
    private final DaoConfig adBeanDaoConfig;
    private final DaoConfig baoxiangDaoConfig;
    private final DaoConfig gameGiftDaoConfig;
    private final DaoConfig giftExpBeanDaoConfig;
    private final DaoConfig loginStateBeanDaoConfig;
    private final DaoConfig orderStateBeanDaoConfig;
    private final DaoConfig roomPicBeanDaoConfig;
    private final DaoConfig roomTypeBeanDaoConfig;
    private final DaoConfig sharePicBeanDaoConfig;
    private final DaoConfig skillLevStateBeanDaoConfig;
    private final DaoConfig tagAllBeanDaoConfig;
    private final DaoConfig userMedalBeanDaoConfig;
    private final DaoConfig begResponseDaoConfig;
    private final DaoConfig citiesDaoConfig;
    private final DaoConfig giftDaoConfig;
    private final DaoConfig loginBeanDaoConfig;
    private final DaoConfig msgBeanDaoConfig;
    private final DaoConfig orderNewsDaoConfig;
    private final DaoConfig recentConnectNewsDaoConfig;
    private final DaoConfig roomAdDaoConfig;
    private final DaoConfig roomTypeDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig shopUserFrameResponseDaoConfig;
    private final DaoConfig shopUserResponseDaoConfig;
    private final DaoConfig siteinfoDaoConfig;
    private final DaoConfig sysGfitBoxBeanDaoConfig;
    private final DaoConfig sysSignDataDaoConfig;
    private final DaoConfig systemNewsDaoConfig;
    private final DaoConfig talkFaceBeanDaoConfig;
    private final DaoConfig tempLiveMessageDaoConfig;
    private final DaoConfig topBeanDaoConfig;
    private final DaoConfig typeBeanDaoConfig;
    private final DaoConfig userDataDaoConfig;
    private final DaoConfig mcvIconDataDaoConfig;
    private final DaoConfig soundpmDataDaoConfig;
    private final DaoConfig soundExpDataDaoConfig;

    /**
     * Holds one DAO per entity type, each built on the config field with the same stem. They are
     * created once per session, and the getters always hand out these same instances, so callers
     * sharing a session also share the caches behind them.
     */
    private final LablesTextDataDao lablesTextDataDao;
    private final ActiDataBeanDao actiDataBeanDao;
    private final ActiMoneyDataDao actiMoneyDataDao;
    private final AdBeanDao adBeanDao;
    private final BaoxiangDao baoxiangDao;
    private final GameGiftDao gameGiftDao;
    private final GiftExpBeanDao giftExpBeanDao;
    private final LoginStateBeanDao loginStateBeanDao;
    private final OrderStateBeanDao orderStateBeanDao;
    private final RoomPicBeanDao roomPicBeanDao;
    private final RoomTypeBeanDao roomTypeBeanDao;
    private final SharePicBeanDao sharePicBeanDao;
    private final SkillLevStateBeanDao skillLevStateBeanDao;
    private final TagAllBeanDao tagAllBeanDao;
    private final UserMedalBeanDao userMedalBeanDao;
    private final BegResponseDao begResponseDao;
    private final CitiesDao citiesDao;
    private final GiftDao giftDao;
    private final LoginBeanDao loginBeanDao;
    private final MsgBeanDao msgBeanDao;
    private final OrderNewsDao orderNewsDao;
    private final RecentConnectNewsDao recentConnectNewsDao;
    private final RoomAdDao roomAdDao;
    private final RoomTypeDao roomTypeDao;
    private final SearchHistoryDao searchHistoryDao;
    private final ShopUserFrameResponseDao shopUserFrameResponseDao;
    private final ShopUserResponseDao shopUserResponseDao;
    private final SiteinfoDao siteinfoDao;
    private final SysGfitBoxBeanDao sysGfitBoxBeanDao;
    private final SysSignDataDao sysSignDataDao;
    private final SystemNewsDao systemNewsDao;
    private final TalkFaceBeanDao talkFaceBeanDao;
    private final TempLiveMessageDao tempLiveMessageDao;
    private final TopBeanDao topBeanDao;
    private final TypeBeanDao typeBeanDao;
    private final UserDataDao userDataDao;
    private final McvIconDataDao mcvIconDataDao;
    private final SoundpmDataDao soundpmDataDao;
    private final SoundExpDataDao soundExpDataDao;

    /**
     * Requires db to be the database that the configs in daoConfigMap were built for, and requires
     * the map to hold a config keyed by every DAO class listed below. The body works in three
     * passes: clone and scope every config, then build every DAO, then register every DAO. Each
     * DAO reads its config when constructed, and registration needs a built DAO, so the passes
     * must keep this order. For example, with type Session, loading the same row twice through one
     * of these DAOs yields the same Java object until clear() runs.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands db to the base class, which keeps it for the session-level methods it provides,
        // such as running work inside a transaction.
        super(db);

        // Looks up the shared config for this DAO class and clones it, so the identity scope set
        // on the next line belongs to this session alone and the map's config stays reusable for
        // another session. If the map has no entry for the class, get returns null and the clone
        // call throws NullPointerException, which aborts the whole constructor.
        lablesTextDataDaoConfig = daoConfigMap.get(LablesTextDataDao.class).clone();
        // Creates the cache for this config according to type. With IdentityScopeType.None no
        // cache is kept, and each load builds a fresh object. With Session, entities are cached by
        // primary key for the life of this session or until clear().
        lablesTextDataDaoConfig.initIdentityScope(type);

        // The remaining configs repeat the same two steps. Their relative order does not matter,
        // because each step touches only its own map entry and its own clone.
        actiDataBeanDaoConfig = daoConfigMap.get(ActiDataBeanDao.class).clone();
        actiDataBeanDaoConfig.initIdentityScope(type);

        actiMoneyDataDaoConfig = daoConfigMap.get(ActiMoneyDataDao.class).clone();
        actiMoneyDataDaoConfig.initIdentityScope(type);

        adBeanDaoConfig = daoConfigMap.get(AdBeanDao.class).clone();
        adBeanDaoConfig.initIdentityScope(type);

        baoxiangDaoConfig = daoConfigMap.get(BaoxiangDao.class).clone();
        baoxiangDaoConfig.initIdentityScope(type);

        gameGiftDaoConfig = daoConfigMap.get(GameGiftDao.class).clone();
        gameGiftDaoConfig.initIdentityScope(type);

        giftExpBeanDaoConfig = daoConfigMap.get(GiftExpBeanDao.class).clone();
        giftExpBeanDaoConfig.initIdentityScope(type);

        loginStateBeanDaoConfig = daoConfigMap.get(LoginStateBeanDao.class).clone();
        loginStateBeanDaoConfig.initIdentityScope(type);

        orderStateBeanDaoConfig = daoConfigMap.get(OrderStateBeanDao.class).clone();
        orderStateBeanDaoConfig.initIdentityScope(type);

        roomPicBeanDaoConfig = daoConfigMap.get(RoomPicBeanDao.class).clone();
        roomPicBeanDaoConfig.initIdentityScope(type);

        roomTypeBeanDaoConfig = daoConfigMap.get(RoomTypeBeanDao.class).clone();
        roomTypeBeanDaoConfig.initIdentityScope(type);

        sharePicBeanDaoConfig = daoConfigMap.get(SharePicBeanDao.class).clone();
        sharePicBeanDaoConfig.initIdentityScope(type);

        skillLevStateBeanDaoConfig = daoConfigMap.get(SkillLevStateBeanDao.class).clone();
        skillLevStateBeanDaoConfig.initIdentityScope(type);

        tagAllBeanDaoConfig = daoConfigMap.get(TagAllBeanDao.class).clone();
        tagAllBeanDaoConfig.initIdentityScope(type);

        userMedalBeanDaoConfig = daoConfigMap.get(UserMedalBeanDao.class).clone();
        userMedalBeanDaoConfig.initIdentityScope(type);

        begResponseDaoConfig = daoConfigMap.get(BegResponseDao.class).clone();
        begResponseDaoConfig.initIdentityScope(type);

        citiesDaoConfig = daoConfigMap.get(CitiesDao.class).clone();
        citiesDaoConfig.initIdentityScope(type);

        giftDaoConfig = daoConfigMap.get(GiftDao.class).clone();
        giftDaoConfig.initIdentityScope(type);

        loginBeanDaoConfig = daoConfigMap.get(LoginBeanDao.class).clone();
        loginBeanDaoConfig.initIdentityScope(type);

        msgBeanDaoConfig = daoConfigMap.get(MsgBeanDao.class).clone();
        msgBeanDaoConfig.initIdentityScope(type);

        orderNewsDaoConfig = daoConfigMap.get(OrderNewsDao.class).clone();
        orderNewsDaoConfig.initIdentityScope(type);

        recentConnectNewsDaoConfig = daoConfigMap.get(RecentConnectNewsDao.class).clone();
        recentConnectNewsDaoConfig.initIdentityScope(type);

        roomAdDaoConfig = daoConfigMap.get(RoomAdDao.class).clone();
        roomAdDaoConfig.initIdentityScope(type);

        roomTypeDaoConfig = daoConfigMap.get(RoomTypeDao.class).clone();
        roomTypeDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        shopUserFrameResponseDaoConfig = daoConfigMap.get(ShopUserFrameResponseDao.class).clone();
        shopUserFrameResponseDaoConfig.initIdentityScope(type);

        shopUserResponseDaoConfig = daoConfigMap.get(ShopUserResponseDao.class).clone();
        shopUserResponseDaoConfig.initIdentityScope(type);

        siteinfoDaoConfig = daoConfigMap.get(SiteinfoDao.class).clone();
        siteinfoDaoConfig.initIdentityScope(type);

        sysGfitBoxBeanDaoConfig = daoConfigMap.get(SysGfitBoxBeanDao.class).clone();
        sysGfitBoxBeanDaoConfig.initIdentityScope(type);

        sysSignDataDaoConfig = daoConfigMap.get(SysSignDataDao.class).clone();
        sysSignDataDaoConfig.initIdentityScope(type);

        systemNewsDaoConfig = daoConfigMap.get(SystemNewsDao.class).clone();
        systemNewsDaoConfig.initIdentityScope(type);

        talkFaceBeanDaoConfig = daoConfigMap.get(TalkFaceBeanDao.class).clone();
        talkFaceBeanDaoConfig.initIdentityScope(type);

        tempLiveMessageDaoConfig = daoConfigMap.get(TempLiveMessageDao.class).clone();
        tempLiveMessageDaoConfig.initIdentityScope(type);

        topBeanDaoConfig = daoConfigMap.get(TopBeanDao.class).clone();
        topBeanDaoConfig.initIdentityScope(type);

        typeBeanDaoConfig = daoConfigMap.get(TypeBeanDao.class).clone();
        typeBeanDaoConfig.initIdentityScope(type);

        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        // These last three configs, like the first one, serve entity classes from the
        // project.model package rather than tutuyue.bean. The session treats them the same way,
        // and the map must still supply an entry for each.
        mcvIconDataDaoConfig = daoConfigMap.get(McvIconDataDao.class).clone();
        mcvIconDataDaoConfig.initIdentityScope(type);

        soundpmDataDaoConfig = daoConfigMap.get(SoundpmDataDao.class).clone();
        soundpmDataDaoConfig.initIdentityScope(type);

        soundExpDataDaoConfig = daoConfigMap.get(SoundExpDataDao.class).clone();
        soundExpDataDaoConfig.initIdentityScope(type);

        // Each DAO is built only after every config has been cloned and scoped, and takes its
        // config plus this session. A DAO picks up the identity scope from its config at
        // construction, so initializing the scope afterwards would leave the DAO without its
        // cache.
        lablesTextDataDao = new LablesTextDataDao(lablesTextDataDaoConfig, this);
        actiDataBeanDao = new ActiDataBeanDao(actiDataBeanDaoConfig, this);
        actiMoneyDataDao = new ActiMoneyDataDao(actiMoneyDataDaoConfig, this);
        adBeanDao = new AdBeanDao(adBeanDaoConfig, this);
        baoxiangDao = new BaoxiangDao(baoxiangDaoConfig, this);
        gameGiftDao = new GameGiftDao(gameGiftDaoConfig, this);
        giftExpBeanDao = new GiftExpBeanDao(giftExpBeanDaoConfig, this);
        loginStateBeanDao = new LoginStateBeanDao(loginStateBeanDaoConfig, this);
        orderStateBeanDao = new OrderStateBeanDao(orderStateBeanDaoConfig, this);
        roomPicBeanDao = new RoomPicBeanDao(roomPicBeanDaoConfig, this);
        roomTypeBeanDao = new RoomTypeBeanDao(roomTypeBeanDaoConfig, this);
        sharePicBeanDao = new SharePicBeanDao(sharePicBeanDaoConfig, this);
        skillLevStateBeanDao = new SkillLevStateBeanDao(skillLevStateBeanDaoConfig, this);
        tagAllBeanDao = new TagAllBeanDao(tagAllBeanDaoConfig, this);
        userMedalBeanDao = new UserMedalBeanDao(userMedalBeanDaoConfig, this);
        begResponseDao = new BegResponseDao(begResponseDaoConfig, this);
        citiesDao = new CitiesDao(citiesDaoConfig, this);
        giftDao = new GiftDao(giftDaoConfig, this);
        loginBeanDao = new LoginBeanDao(loginBeanDaoConfig, this);
        msgBeanDao = new MsgBeanDao(msgBeanDaoConfig, this);
        orderNewsDao = new OrderNewsDao(orderNewsDaoConfig, this);
        recentConnectNewsDao = new RecentConnectNewsDao(recentConnectNewsDaoConfig, this);
        roomAdDao = new RoomAdDao(roomAdDaoConfig, this);
        roomTypeDao = new RoomTypeDao(roomTypeDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        shopUserFrameResponseDao = new ShopUserFrameResponseDao(shopUserFrameResponseDaoConfig, this);
        shopUserResponseDao = new ShopUserResponseDao(shopUserResponseDaoConfig, this);
        siteinfoDao = new SiteinfoDao(siteinfoDaoConfig, this);
        sysGfitBoxBeanDao = new SysGfitBoxBeanDao(sysGfitBoxBeanDaoConfig, this);
        sysSignDataDao = new SysSignDataDao(sysSignDataDaoConfig, this);
        systemNewsDao = new SystemNewsDao(systemNewsDaoConfig, this);
        talkFaceBeanDao = new TalkFaceBeanDao(talkFaceBeanDaoConfig, this);
        tempLiveMessageDao = new TempLiveMessageDao(tempLiveMessageDaoConfig, this);
        topBeanDao = new TopBeanDao(topBeanDaoConfig, this);
        typeBeanDao = new TypeBeanDao(typeBeanDaoConfig, this);
        userDataDao = new UserDataDao(userDataDaoConfig, this);
        mcvIconDataDao = new McvIconDataDao(mcvIconDataDaoConfig,this);
        soundpmDataDao = new SoundpmDataDao(soundpmDataDaoConfig,this);
        soundExpDataDao = new SoundExpDataDao(soundExpDataDaoConfig,this);

        // Registers each DAO under its entity class in the base class's map. This lets the
        // session's generic methods, such as insert(entity) or load(Class, key), find the right
        // DAO from an object's class. An entity class with no registration here cannot be handled
        // by those generic methods. The classes registered match the imported entity types one for
        // one.
        registerDao(LablesTextData.class, lablesTextDataDao);
        registerDao(ActiDataBean.class, actiDataBeanDao);
        registerDao(ActiMoneyData.class, actiMoneyDataDao);
        registerDao(AdBean.class, adBeanDao);
        registerDao(Baoxiang.class, baoxiangDao);
        registerDao(GameGift.class, gameGiftDao);
        registerDao(GiftExpBean.class, giftExpBeanDao);
        registerDao(LoginStateBean.class, loginStateBeanDao);
        registerDao(OrderStateBean.class, orderStateBeanDao);
        registerDao(RoomPicBean.class, roomPicBeanDao);
        registerDao(RoomTypeBean.class, roomTypeBeanDao);
        registerDao(SharePicBean.class, sharePicBeanDao);
        registerDao(SkillLevStateBean.class, skillLevStateBeanDao);
        registerDao(TagAllBean.class, tagAllBeanDao);
        registerDao(UserMedalBean.class, userMedalBeanDao);
        registerDao(BegResponse.class, begResponseDao);
        registerDao(Cities.class, citiesDao);
        registerDao(Gift.class, giftDao);
        registerDao(LoginBean.class, loginBeanDao);
        registerDao(MsgBean.class, msgBeanDao);
        registerDao(OrderNews.class, orderNewsDao);
        registerDao(RecentConnectNews.class, recentConnectNewsDao);
        registerDao(RoomAd.class, roomAdDao);
        registerDao(RoomType.class, roomTypeDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(ShopUserFrameResponse.class, shopUserFrameResponseDao);
        registerDao(ShopUserResponse.class, shopUserResponseDao);
        registerDao(Siteinfo.class, siteinfoDao);
        registerDao(SysGfitBoxBean.class, sysGfitBoxBeanDao);
        registerDao(SysSignData.class, sysSignDataDao);
        registerDao(SystemNews.class, systemNewsDao);
        registerDao(TalkFaceBean.class, talkFaceBeanDao);
        registerDao(TempLiveMessage.class, tempLiveMessageDao);
        registerDao(TopBean.class, topBeanDao);
        registerDao(TypeBean.class, typeBeanDao);
        registerDao(UserData.class, userDataDao);
        registerDao(McvIconData.class,mcvIconDataDao);
        registerDao(SoundpmData.class,soundpmDataDao);
        registerDao(SoundExpData.class,soundExpDataDao);
    }
    
    /**
     * Empties the identity scope of each of the 39 configs, so later loads read rows from the
     * database again instead of returning cached objects. Objects already handed out are not
     * changed, and no rows are deleted. This session and its DAOs stay usable afterwards.
     */
    public void clear() {
        // Covers the same configs, in the same order, as the constructor. A config added there
        // must also be cleared here, or its cache will keep returning earlier objects after
        // clear().
        lablesTextDataDaoConfig.clearIdentityScope();
        actiDataBeanDaoConfig.clearIdentityScope();
        actiMoneyDataDaoConfig.clearIdentityScope();
        adBeanDaoConfig.clearIdentityScope();
        baoxiangDaoConfig.clearIdentityScope();
        gameGiftDaoConfig.clearIdentityScope();
        giftExpBeanDaoConfig.clearIdentityScope();
        loginStateBeanDaoConfig.clearIdentityScope();
        orderStateBeanDaoConfig.clearIdentityScope();
        roomPicBeanDaoConfig.clearIdentityScope();
        roomTypeBeanDaoConfig.clearIdentityScope();
        sharePicBeanDaoConfig.clearIdentityScope();
        skillLevStateBeanDaoConfig.clearIdentityScope();
        tagAllBeanDaoConfig.clearIdentityScope();
        userMedalBeanDaoConfig.clearIdentityScope();
        begResponseDaoConfig.clearIdentityScope();
        citiesDaoConfig.clearIdentityScope();
        giftDaoConfig.clearIdentityScope();
        loginBeanDaoConfig.clearIdentityScope();
        msgBeanDaoConfig.clearIdentityScope();
        orderNewsDaoConfig.clearIdentityScope();
        recentConnectNewsDaoConfig.clearIdentityScope();
        roomAdDaoConfig.clearIdentityScope();
        roomTypeDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        shopUserFrameResponseDaoConfig.clearIdentityScope();
        shopUserResponseDaoConfig.clearIdentityScope();
        siteinfoDaoConfig.clearIdentityScope();
        sysGfitBoxBeanDaoConfig.clearIdentityScope();
        sysSignDataDaoConfig.clearIdentityScope();
        systemNewsDaoConfig.clearIdentityScope();
        talkFaceBeanDaoConfig.clearIdentityScope();
        tempLiveMessageDaoConfig.clearIdentityScope();
        topBeanDaoConfig.clearIdentityScope();
        typeBeanDaoConfig.clearIdentityScope();
        userDataDaoConfig.clearIdentityScope();
        mcvIconDataDaoConfig.clearIdentityScope();
        soundpmDataDaoConfig.clearIdentityScope();
        soundExpDataDaoConfig.clearIdentityScope();

    }

    /**
     * Each getter returns the single DAO built in the constructor for that entity type. The result
     * is never null and never a new instance, so repeated calls share the same cache and the same
     * database.
     */
    public LablesTextDataDao getLablesTextDataDao() {
        return lablesTextDataDao;
    }

    public ActiDataBeanDao getActiDataBeanDao() {
        return actiDataBeanDao;
    }

    public ActiMoneyDataDao getActiMoneyDataDao() {
        return actiMoneyDataDao;
    }

    public AdBeanDao getAdBeanDao() {
        return adBeanDao;
    }

    public BaoxiangDao getBaoxiangDao() {
        return baoxiangDao;
    }

    public GameGiftDao getGameGiftDao() {
        return gameGiftDao;
    }

    public GiftExpBeanDao getGiftExpBeanDao() {
        return giftExpBeanDao;
    }

    public LoginStateBeanDao getLoginStateBeanDao() {
        return loginStateBeanDao;
    }

    public OrderStateBeanDao getOrderStateBeanDao() {
        return orderStateBeanDao;
    }

    public RoomPicBeanDao getRoomPicBeanDao() {
        return roomPicBeanDao;
    }

    public RoomTypeBeanDao getRoomTypeBeanDao() {
        return roomTypeBeanDao;
    }

    public SharePicBeanDao getSharePicBeanDao() {
        return sharePicBeanDao;
    }

    public SkillLevStateBeanDao getSkillLevStateBeanDao() {
        return skillLevStateBeanDao;
    }

    public TagAllBeanDao getTagAllBeanDao() {
        return tagAllBeanDao;
    }

    public UserMedalBeanDao getUserMedalBeanDao() {
        return userMedalBeanDao;
    }

    public BegResponseDao getBegResponseDao() {
        return begResponseDao;
    }

    public CitiesDao getCitiesDao() {
        return citiesDao;
    }

    public GiftDao getGiftDao() {
        return giftDao;
    }

    public LoginBeanDao getLoginBeanDao() {
        return loginBeanDao;
    }

    public MsgBeanDao getMsgBeanDao() {
        return msgBeanDao;
    }

    public OrderNewsDao getOrderNewsDao() {
        return orderNewsDao;
    }

    public RecentConnectNewsDao getRecentConnectNewsDao() {
        return recentConnectNewsDao;
    }

    public RoomAdDao getRoomAdDao() {
        return roomAdDao;
    }

    public RoomTypeDao getRoomTypeDao() {
        return roomTypeDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public ShopUserFrameResponseDao getShopUserFrameResponseDao() {
        return shopUserFrameResponseDao;
    }

    public ShopUserResponseDao getShopUserResponseDao() {
        return shopUserResponseDao;
    }

    public SiteinfoDao getSiteinfoDao() {
        return siteinfoDao;
    }

    public SysGfitBoxBeanDao getSysGfitBoxBeanDao() {
        return sysGfitBoxBeanDao;
    }

    public SysSignDataDao getSysSignDataDao() {
        return sysSignDataDao;
    }

    public SystemNewsDao getSystemNewsDao() {
        return systemNewsDao;
    }

    public TalkFaceBeanDao getTalkFaceBeanDao() {
        return talkFaceBeanDao;
    }

    public TempLiveMessageDao getTempLiveMessageDao() {
        return tempLiveMessageDao;
    }

    public TopBeanDao getTopBeanDao() {
        return topBeanDao;
    }

    public TypeBeanDao getTypeBeanDao() {
        return typeBeanDao;
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

    /**
     * This getter and the two after it return the DAOs for the project.model entities and behave
     * like the other getters.
     */
    public McvIconDataDao getMcvIconDataDao() {
        return mcvIconDataDao;
    }

    public SoundpmDataDao getSoundpmDataDao() {
        return soundpmDataDao;
    }

    public SoundExpDataDao getSoundExpDataDao() {
        return soundExpDataDao;
    }

}
