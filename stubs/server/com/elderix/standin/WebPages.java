// Stand-in for the app's backend: the H5 pages LotteryActivity opens (the rank page with its draw, the month card page).
package com.elderix.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plain pages whose buttons call what LotteryActivity's "appSdk" bridge offers: the gold
 * (getUserGold, answered by GetGold), the draw (StartDraw, answered by LuckyDraw; EndDraw when
 * shown), a user's page (GetAppUserInfo), the month card's pay (Android_ToPay) and its rewards
 * (Android_Lingqu_yinka, Android_Lingqu_jinka).
 */
class WebPages {

    /** The page of a path (lower case), or null when it is no page. */
    static String html(StandinServer server, String path, Map<String, String> p) {
        switch (path) {
            case "/api/rank/index.html":
                return page("排行榜", rank(server));
            case "/api/yueka/index.html":
                return page("月卡", monthCard(p.getOrDefault("userid", "")));
            default:
                return null;
        }
    }

    /** The accounts by their gold, highest first, each with its page; the gold and the lottery's tiers. */
    private static String rank(StandinServer server) {
        List<State.Account> all;
        synchronized (server.state) {
            all = new ArrayList<>(server.state.byId.values());
        }
        all.sort((a, b) -> Long.compare(b.gold, a.gold));
        StringBuilder b = new StringBuilder("<p>我的金币：<span id=\"gold\"></span></p>\n<p>");
        for (int[] tier : Config.LOTTERY) {
            b.append("<button onclick=\"appSdk.StartDraw(").append(tier[0]).append(")\">抽").append(tier[0])
                    .append("次 ").append(tier[1]).append("金币</button> ");
        }
        b.append("</p>\n<p id=\"prize\"></p>\n<ol>\n");
        for (State.Account a : all) {
            b.append("<li>").append(escape(a.profile.get("name_nike").getAsString())).append(' ').append(a.gold)
                    .append("金币 <button onclick=\"appSdk.GetAppUserInfo('").append(a.userid).append("')\">主页</button></li>\n");
        }
        b.append("</ol>\n<script>\nvar gifts = [");
        for (int i = 0; i < Config.GIFTS.length; i++) {
            b.append(i == 0 ? "'" : ", '").append(Config.GIFTS[i]).append('\'');
        }
        return b.append("];\nfunction GetGold(gold) { document.getElementById('gold').textContent = gold; }\n")
                .append("function LuckyDraw(time, stops) {\n")
                .append("    document.getElementById('prize').textContent = '抽' + time + '次：' + stops.split('-').map(function (g) { return gifts[g - 1]; }).join('、');\n")
                .append("    appSdk.EndDraw();\n}\nappSdk.getUserGold();\n</script>").toString();
    }

    /** The month card at its price, and its two daily rewards. */
    private static String monthCard(String userid) {
        StringBuilder b = new StringBuilder("<p>月卡 ").append(WalletApi.MONTH_CARD).append("元 <button onclick=\"appSdk.Android_ToPay('")
                .append(escape(userid)).append("', '").append(WalletApi.MONTH_CARD).append("', '").append(WalletApi.MONTH_CARD)
                .append("', '月卡')\">购买</button></p>\n<p>");
        String[] kinds = {"yinka", "jinka"};
        String[] names = {"银卡", "金卡"};
        for (int i = 0; i < kinds.length; i++) {
            int[] reward = WalletApi.CARD_REWARDS[i];
            b.append("<button onclick=\"appSdk.Android_Lingqu_").append(kinds[i]).append("('1')\">领取").append(names[i])
                    .append("：").append(Config.GIFTS[reward[0] - 1]).append('×').append(reward[1]).append("</button> ");
        }
        return b.append("</p>").toString();
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n" + body + "\n</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
