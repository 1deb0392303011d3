package com.caldatro.haylou.ui.device.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.card.activity.FirstOpenTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.data.CardRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import devices.HaylouWatch;
import devices.SecureElement;

/**
 * Transit cards (issue 17): opened, recharged, moved out and in, deleted, their orders and
 * records, through the wallet's screens with the NFC host stand-in and the watch's secure element.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HyApplication.class)
public class TransitCardTest {

    /** Changsha's card, the third of the host's list: no card fee while its promotion runs, top-up 10.00. */
    private static final String CHANGSHA = "A00000063201010541004348414E4753";

    /**
     * The user paying: the payment service tells the NFC host the order is paid and the app hears
     * the SDK's success. Only tests install it (the SDK's own classes can't be instrumented to
     * shadow), the app keeps the real SDK, which can't pay here.
     */
    @Implements(CardRepository.class)
    public static class Paying {
        @Implementation
        protected void onAliPay(Activity activity, String orderInfo, CardRepository.PayResultListener listener) throws Exception {
            BackendServer.forTests().paidNfcOrder(orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
            new Handler(Looper.getMainLooper()).post(listener::onCompleted);
        }
    }

    private HaylouWatch watch;

    @Before
    public void connect() throws Exception {
        BackendServer.forTests();
        CardRepository.cplc = "";
        watch = CardTests.connectWatch();
    }

    @After
    public void end() {
        CardTests.endScreens();
    }

    /** The wallet as the app opens it; it reads the watch's CPLC, then its transit card entry is tapped. */
    private static void tapTransitCards() {
        CardActivity wallet = CardTests.start(CardActivity.class, new Intent());
        CardTests.idle(() -> !CardRepository.cplc.isEmpty());
        wallet.findViewById(R.id.rlyt_traffic_card).performClick();
    }

    /** A first card of Changsha ordered from the wallet, up to the pay dialog's button. */
    private static TrafficCardOrderActivity orderFirstCard() {
        tapTransitCards();
        FirstOpenTrafficCardActivity first = CardTests.next(FirstOpenTrafficCardActivity.class);
        first.findViewById(R.id.btn_open).performClick();
        CardTests.tapInDialog(R.id.btn_submit);
        AddTrafficCardActivity add = CardTests.next(AddTrafficCardActivity.class);
        CardTests.tapInRow(add.mBinding.recyclerview, 2, R.id.btn_open);
        TrafficCardOrderActivity order = CardTests.next(TrafficCardOrderActivity.class);
        CardTests.idle(() -> order.mBinding.tvMoneyPay.length() > 0);
        order.findViewById(R.id.iv_select).performClick();
        order.findViewById(R.id.btn_open).performClick();
        CardTests.tapInDialog(R.id.btn_payment);
        return order;
    }

    @Test
    @Config(shadows = Paying.class)
    public void aPaidFirstCardIsIssuedOnTheWatchWithItsTopUp() {
        orderFirstCard();
        CardTests.next(OpenCardBannerActivity.class);
        OpenCardSuccessActivity success = CardTests.next(OpenCardSuccessActivity.class);

        // the first top-up of 10.00 paid: the card holds it and is the enabled one
        SecureElement.Applet card = watch.nfc.applet(CHANGSHA);
        assertNotNull(card);
        assertEquals(1000, card.balance);
        assertTrue(card.active);
        assertEquals("10.0" + success.getString(R.string.money_unit), success.mBinding.tvPaymentAmount.getText().toString());
        assertEquals("10.0" + success.getString(R.string.money_unit), success.mBinding.tvCardBalance.getText().toString());
    }

    @Test
    public void anUnpaidOrderIssuesNoCard() {
        TrafficCardOrderActivity order = orderFirstCard();
        CardTests.idle(() -> order.getString(R.string.fail_pay).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(order.getString(R.string.fail_pay), ShadowToast.getTextOfLatestToast());
        assertNull(watch.nfc.applet(CHANGSHA));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
