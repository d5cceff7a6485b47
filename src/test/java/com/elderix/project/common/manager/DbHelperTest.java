/*
 * Checks the greenDAO tables behind DbHelper under Robolectric. Each test writes entities through
 * the shared DaoSession, clears the session's cached entities and reads the rows back, so the
 * values compared come from the database. The last test runs DbOpenHelper's upgrade on the same
 * open database and checks which rows survive it.
 */
package com.elderix.project.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralaren.gen.DaoSession;
import com.bralaren.gen.MsgBeanDao;
import com.bralaren.gen.UserDataDao;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RecentConnectNews;
import com.elderix.tutuyue.bean.SearchHistory;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.db.DbOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbHelperTest {

    private DaoSession session;

    @Before
    public void setUp() {
        // Initialises DbHelper on the Robolectric application first, then takes its session, which
        // every DAO in the tests comes from.
        DbHelper.initDb(RuntimeEnvironment.getApplication());
        session = DbHelper.getInstance().getDaoSession();
    }

    @Test
    public void userDataRowIsReadBackEqual() {
        UserData user = new UserData();
        user.setUserid("10086");
        user.setName_nike("nick");
        user.setUser_pic("pic.png");
        session.getUserDataDao().insert(user);
        // Clearing the identity scope makes the query below build a new object from the stored row
        // instead of returning the cached one.
        session.clear();

        // unique() gives null when no row matches and throws when more than one does, so this also
        // checks that only one row has this user id.
        UserData read = session.getUserDataDao().queryBuilder()
                .where(UserDataDao.Properties.Userid.eq("10086")).unique();
        assertNotNull(read);
        assertEquals(user.get_id(), read.get_id());
        assertEquals("nick", read.getName_nike());
        assertEquals("pic.png", read.getUser_pic());
    }

    @Test
    public void recentConnectNewsRowIsReadBackEqual() {
        // A null key lets the database assign the id, which insert returns and load uses below.
        RecentConnectNews news = new RecentConnectNews(null, "20", "10", "friend", "head.png", 3,
                "12:00", 1600000000000L, "hello", 1, "text", "2", "tip", "h.png", "1", "frame.png",
                "desc", "7");
        long id = session.getRecentConnectNewsDao().insert(news);
        session.clear();

        RecentConnectNews read = session.getRecentConnectNewsDao().load(id);
        assertNotNull(read);
        assertEquals("20", read.getUserSendId());
        assertEquals("10", read.getCurrentUserId());
        assertEquals("friend", read.getUserName());
        assertEquals(3, read.getUnReadCount());
        assertEquals(1600000000000L, read.getLatestSendMillsecs());
        assertEquals("hello", read.getLatestSendContent());
        assertEquals("frame.png", read.getHeadFrameUrl());
        assertEquals("7", read.getRedPacID());
    }

    @Test
    public void upgradeKeepsListedTablesAndEmptiesTheOthers() {
        MsgBean msg = new MsgBean();
        msg.setUserSendId("20");
        msg.setContent("kept");
        msg.setIsSelf(true);
        session.getMsgBeanDao().insert(msg);
        session.getSearchHistoryDao().insert(new SearchHistory("dropped", null));

        Database db = session.getDatabase();
        // Runs the upgrade step from version 49 to 50 directly on the session's open database,
        // without reopening it.
        new DbOpenHelper(RuntimeEnvironment.getApplication(), "senhongscan.db").onUpgrade(db, 49, 50);
        // Clears cached entities so both reads below hit the tables as the upgrade left them.
        session.clear();

        MsgBean read = session.getMsgBeanDao().queryBuilder()
                .where(MsgBeanDao.Properties.UserSendId.eq("20")).unique();
        assertNotNull(read);
        assertEquals("kept", read.getContent());
        assertTrue(read.getIsSelf());
        // SearchHistory held one row before the upgrade, so a count of zero shows that table was
        // emptied.
        assertEquals(0, session.getSearchHistoryDao().count());
    }
}
