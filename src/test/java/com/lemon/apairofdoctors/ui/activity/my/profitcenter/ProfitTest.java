/*
 * Opens a doctor's profit screens from the consultation tab's work-table drawer and checks their
 * requests and totals. week builds the seven-entry series embedded in the canned answers.
 * workTable does the shared launch, tab switch and drawer opening, then taps the wanted entry, so
 * each test registers its answers and then calls it.
 */
package com.lemon.apairofdoctors.ui.activity.my.profitcenter;

import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.requestTo;
import static org.junit.Assert.assertTrue;

import host.AppTest;

import org.junit.Test;

/** A doctor's profit center, opened from the work-table drawer: income, consultation counts, not credited. */
public class ProfitTest extends AppTest {

    /**
     * Returns a JSON array of seven objects: the key field holds the day index times value, and
     * day and date hold the same string ending in that index. For example, week("money", "10")
     * gives "10", "20" up to "70". value is parsed on each pass, so it must be an integer string.
     */
    private static String week(String key, String value) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= 7; i++) {
            sb.append(i > 1 ? "," : "").append("{\"").append(key).append("\":\"").append(i * Integer.parseInt(value))
                    .append("\",\"day\":\"2026-12-0").append(i).append("\",\"date\":\"2026-12-0").append(i).append("\"}");
        }
        return sb.append("]").toString();
    }

    /** The consultation tab, then the work-table drawer swiped open from the right, then the entry tapped. */
    private void workTable(String entry) {
        launchToMain();
        app.tap("rb_consultation");
        // The drawer is reached as the parent of the work-table include, so that include must stay
        // a direct child of the DrawerLayout. Opening without animation lets a short idle suffice
        // before the tap.
        android.view.View table = app.current().findViewById(com.lemon.apairofdoctors.R.id.inc_workTable);
        ((androidx.drawerlayout.widget.DrawerLayout) table.getParent()).openDrawer(android.view.Gravity.RIGHT, false);
        app.idle(100);
        app.tap(entry);
    }

    @Test
    public void incomeChartForTheWeekThenByMonth() {
        loggedIn("7", 2);
        app.backend.answer("GET", "/wallet/getMyEarnings/_/_", "{\"code\":200,\"data\":{\"todayIncome\":\"12.00\",\"sum\":\"280\","
                + "\"walletInfo\":{\"totalIncome\":\"999.00\"},\"sevenDayIncome\":" + week("money", "10") + "}}");
        workTable("dlt_allProfit");
        app.current(ProfitCenterAct.class);
        // The first path segment is 1 for the week view; after the month type is picked, the same
        // request must be made with 2.
        requestTo(app, "GET", "/wallet/getMyEarnings/1/");
        // 280 is the answer's sum field, and it agrees with the seven daily values: 10+20+…+70 =
        // 280.
        assertTrue(app.shows("共收入：￥ 280"));
        assertTrue(app.shows("999.00"));

        app.tap("tv_date");
        app.tap("tv_typeMouth");
        app.tap("tv_confirm");
        requestTo(app, "GET", "/wallet/getMyEarnings/2/");
    }

    @Test
    public void consultationCountChart() {
        loggedIn("7", 2);
        app.backend.answer("GET", "/api/user/consultation/_/_", "{\"code\":200,\"data\":{\"total\":40,\"today\":3,\"sum\":\"28\","
                + "\"consultCount\":" + week("count", "1") + "}}");
        workTable("dlt_allChatCount");
        requestTo(app, "GET", "/api/user/consultation/1/");
        // 28 equals 1+2+…+7, the daily counts week builds with value 1; 40 is the answer's total.
        assertTrue(app.shows("共咨询数： 28"));
        assertTrue(app.shows("40"));
    }

    @Test
    public void notCreditedIncomeAndItsOrders() {
        loggedIn("7", 2);
        app.backend.answer("GET", "/wallet/not-entry", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"o1\",\"userName\":\"小明\",\"state\":3,"
                        + "\"orderTime\":\"2026-12-01 10:00\",\"accountingDate\":\"2026-12-08\"}]}}")
                .answer("GET", "/wallet/not_recorded_amount", "{\"code\":200,\"data\":{\"notReceived\":\"66.60\"}}");
        workTable("dlt_notToAccount");
        app.request("GET", "/wallet/not-entry");
        app.request("GET", "/wallet/not_recorded_amount");
        // The amount comes from the second request, and the expected credit date from the order
        // record's accountingDate.
        assertTrue(app.shows("66.60"));
        assertTrue(app.shows("预计到账：2026-12-08"));
    }
}
