package com.caldatro.haylou.ui.device.card;

import static com.caldatro.haylou.ui.device.card.CardTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.card.activity.FirstOpenTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.data.CardRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import devices.HaylouWatch;

/**
 * Transit cards (jobs.md §3.10, job 82) through the wallet's screens, the NFC host (backend
 * stand-in) and the watch's secure element (watch stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class TransitCardTest {

    private static final String CHANGSHA = "A00000063201010541004348414E4753";
    private HaylouWatch watch;

    @Before
    public void connect() throws Exception {
        BackendServer.forTests();
        watch = CardTests.connectWatch();
    }

    @Test
    public void theWalletReadsTheWatchsCplcAndOffersTheCitiesCards() throws Exception {
        CardActivity wallet = Robolectric.buildActivity(CardActivity.class).setup().get();
        idle(() -> watch.nfc.cplc().equals(CardRepository.cplc));
        assertEquals(watch.nfc.cplc(), CardRepository.cplc);

        wallet.findViewById(R.id.rlyt_traffic_card).performClick();
        FirstOpenTrafficCardActivity first = CardTests.next(FirstOpenTrafficCardActivity.class);
        first.findViewById(R.id.btn_open).performClick();
        CardTests.tapInDialog(R.id.btn_submit);
        AddTrafficCardActivity cities = CardTests.next(AddTrafficCardActivity.class);
        RecyclerView list = cities.findViewById(R.id.recyclerview);
        idle(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void openingACardStopsAtThePaymentWhichIsCancelled() throws Exception {
        AddTrafficCardActivity cities = CardTests.start(AddTrafficCardActivity.class, new Intent());
        RecyclerView list = cities.findViewById(R.id.recyclerview);
        CardTests.tapInRow(list, 2, R.id.btn_open);
        TrafficCardOrderActivity order = CardTests.next(TrafficCardOrderActivity.class);
        idle(() -> order.mBinding.tvMoneyPay.getText().length() > 0);
        order.findViewById(R.id.iv_select).performClick();
        order.findViewById(R.id.btn_open).performClick();
        CardTests.tapInDialog(R.id.btn_payment);
        idle(() -> order.getString(R.string.fail_pay).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(order.getString(R.string.fail_pay), ShadowToast.getTextOfLatestToast());
        assertNull(watch.nfc.applet(CHANGSHA));
    }
}
