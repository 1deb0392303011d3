/*
 * Uploads three records for a new account and opens MainActivity on the sport tab with running
 * stored as the type. It then waits until the running total shows and clicks the ride and on-foot
 * buttons. Each click is checked at once, without another wait, so switching type shows that
 * type's total without waiting on the looper.
 */
package com.caldatro.haylou.ui.main.campaign;

import static com.caldatro.haylou.ui.Login.AccountSupport.idleUntil;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.login;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.sport;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.upload;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.yesterdayAt;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * The sport tab (MainActivity's second tab): the total distance of the chosen sport type, from the
 * records the backend holds; choosing another type shows that type's total.
 */
@RunWith(RobolectricTestRunner.class)
public class SportTabTest {

    @Test
    public void sportTabShowsTheTotalDistanceOfTheChosenType() throws Exception {
        login();
        Date day = yesterdayAt(9);
        // Two runs of 3.5 and 1.2 km give the 4.7 total and the one ride gives 12.0; there is no
        // on-foot record, so that type shows 0.0.
        upload(sport(1, 3.5f, 20, day), sport(1, 1.2f, 8, new Date(day.getTime() + 3600000L)),
                sport(2, 12f, 40, new Date(day.getTime() + 7200000L)));
        SpUtil.put("sport_type", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBinding.navigationBar.getmViewPager().setCurrentItem(1);
        TextView total = main.findViewById(R.id.tvTotalKm);
        idleUntil("running total shown", () -> "4.7".equals(total.getText().toString()));

        main.findViewById(R.id.rb_ride).performClick();
        // Choosing the ride also stores its type, 2, under "sport_type".
        assertEquals(2, SpUtil.getInt("sport_type", 0));
        assertEquals("12.0", total.getText().toString());
        main.findViewById(R.id.rb_on_foot).performClick();
        assertEquals("0.0", total.getText().toString());
    }
}
