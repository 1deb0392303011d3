package com.caldatro.haylou.ui.device.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.OrderDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.OrderListActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;

import backend.BackendServer;
import devices.HaylouWatch;

/**
 * Transit card orders from the order list of the card list's menu: an unpaid one is
 * cancelled from its details, or paid later there or from its row; a paid one the card service
 * could no longer carry out is refunded. Each test first opens Changsha's card (the card list
 * needs one), then orders Qingdao's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HyApplication.class, shadows = CardOrderTest.Payment.class)
public class CardOrderTest {

    /** Qingdao's card: card fee 20.00, first top-up 10.00. */
    private static final String QINGDAO = "A00000063201010532";

    /** The user pays (TransitCardTest.Paying), or, once declined is set, leaves it to the payment SDK, which can't pay here. */
    @Implements(CardRepository.class)
    public static class Payment {
        static boolean declined;

        @RealObject
        private CardRepository repository;

        @Implementation
        protected void onAliPay(Activity activity, String orderInfo, CardRepository.PayResultListener listener) throws Exception {
            if (declined) {
                reflector(Sdk.class, repository).onAliPay(activity, orderInfo, listener);
            } else {
                new TransitCardTest.Paying().onAliPay(activity, orderInfo, listener);
            }
        }

        @ForType(CardRepository.class)
        interface Sdk {
            @Direct
            void onAliPay(Activity activity, String orderInfo, CardRepository.PayResultListener listener);
        }
    }

    private HaylouWatch watch;

    @Before
    public void connect() throws Exception {
        BackendServer.forTests();
        ShadowChoreographer.setPaused(true);
        CardRepository.cplc = "";
        Payment.declined = false;
        watch = CardTests.connectWatch();
    }

    @After
    public void end() throws Exception {
        BackendServer.forTests().setNfcOrderLifetime(30 * 60 * 1000);
        CardTests.closeScreens();
        DeviceTests.dropWatches();
    }

    /** Changsha's card opened and paid: the card list the app then shows. */
    private static MyCardActivity cardList() {
        TransitCardTest.openCard().onBackPressed();
        return CardTests.next(MyCardActivity.class);
    }

    /** Qingdao's card ordered from the card list, up to the payment; its order screen. */
    private static TrafficCardOrderActivity orderQingdaosCard(MyCardActivity cards) {
        cards.findViewById(R.id.btn_add).performClick();
        AddTrafficCardActivity add = CardTests.next(AddTrafficCardActivity.class);
        CardTests.tapInRow(add.mBinding.recyclerview, 0, R.id.btn_open);
        TrafficCardOrderActivity order = CardTests.next(TrafficCardOrderActivity.class);
        CardTests.idle(() -> order.mBinding.tvMoneyPay.length() > 0);
        order.findViewById(R.id.iv_select).performClick();
        TransitCardTest.pay(order, R.id.btn_open);
        return order;
    }

    /** The card list's menu, then its orders. */
    private static OrderListActivity orderList(MyCardActivity cards) {
        View menu = cards.findViewById(R.id.head_iv_right);
        menu.performClick();
        menu.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.llyt_card_order).performClick();
        return CardTests.next(OrderListActivity.class);
    }

    /** The order list's second row tapped: Qingdao's order's details. */
    private static OrderDetailsActivity qingdaosOrder(MyCardActivity cards) {
        CardTests.tapInRow(orderList(cards).mBinding.recyclerview, 1, R.id.llyt_order);
        return CardTests.next(OrderDetailsActivity.class);
    }

    /** Qingdao's order as the NFC host keeps it. */
    private static JsonObject qingdaosOrderOnHost() throws IOException {
        return CardTests.ordersOnHost().get(1).getAsJsonObject();
    }

    /** Qingdao's card ordered but not paid: the payment SDK's failure shown. */
    private static MyCardActivity leaveQingdaosOrderUnpaid() {
        MyCardActivity cards = cardList();
        Payment.declined = true;
        orderQingdaosCard(cards);
        String failed = cards.getString(R.string.fail_pay);
        CardTests.idle(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        return cards;
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetails() throws Exception {
        OrderDetailsActivity details = qingdaosOrder(leaveQingdaosOrderUnpaid());
        assertEquals(details.getString(R.string.order_status0), details.mBinding.tvOrderStatus.getText().toString());

        details.findViewById(R.id.btn_cancel).performClick();
        CardTests.idle(details::isFinishing);

        assertTrue(details.isFinishing());
        // closed: it can't be paid any more
        assertEquals("5", qingdaosOrderOnHost().get("payStatus").getAsString());
    }

    @Test
    public void anUnpaidOrderPaidLaterFromItsDetailsIssuesItsCard() throws Exception {
        OrderDetailsActivity details = qingdaosOrder(leaveQingdaosOrderUnpaid());

        Payment.declined = false;
        TransitCardTest.pay(details, R.id.btn_submit);
        CardTests.next(OpenCardBannerActivity.class);
        CardTests.next(OpenCardSuccessActivity.class);

        // 30.00 paid, less the card fee of 20.00
        assertNotNull(watch.nfc.applet(QINGDAO));
        assertEquals(1000, watch.nfc.applet(QINGDAO).balance);
        assertEquals("1", qingdaosOrderOnHost().get("orderStatus").getAsString());
    }

    @Test
    public void anUnpaidOrderPaidFromTheOrderListIssuesItsCard() throws Exception {
        RecyclerView rows = orderList(leaveQingdaosOrderUnpaid()).mBinding.recyclerview;

        Payment.declined = false;
        Dialog before = ShadowDialog.getLatestDialog();
        CardTests.tapInRow(rows, 1, R.id.btn_next);
        CardTests.idle(() -> ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_payment).performClick();
        CardTests.next(OpenCardBannerActivity.class);
        CardTests.next(OpenCardSuccessActivity.class);

        assertNotNull(watch.nfc.applet(QINGDAO));
        assertEquals(1000, watch.nfc.applet(QINGDAO).balance);
    }

    @Test
    public void aPaidOrderNoLongerCarriedOutIsRefundedFromItsDetails() throws Exception {
        MyCardActivity cards = cardList();
        // the order's time runs out before its card can be issued
        BackendServer.forTests().setNfcOrderLifetime(0);
        orderQingdaosCard(cards);
        CardTests.idle(() -> {
            try {
                return CardTests.ordersOnHost().size() == 2 && "1".equals(qingdaosOrderOnHost().get("payStatus").getAsString());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        OrderDetailsActivity details = qingdaosOrder(cards);
        assertEquals(details.getString(R.string.order_status1), details.mBinding.tvOrderStatus.getText().toString());
        assertEquals(details.getString(R.string.refund), details.mBinding.btnCancel.getText().toString());

        details.findViewById(R.id.btn_cancel).performClick();
        CardTests.idle(details::isFinishing);

        assertTrue(details.isFinishing());
        // refunding, and no card on the watch
        assertEquals("2", qingdaosOrderOnHost().get("payStatus").getAsString());
        assertNull(watch.nfc.applet(QINGDAO));
    }

    /** A declined payment, its dialog closed, is paid when the order screen's open button is tapped again. */
    @Test
    public void aDeclinedPaymentIsPaidWhenOpenIsTappedAgain() throws Exception {
        MyCardActivity cards = cardList();
        Payment.declined = true;
        TrafficCardOrderActivity order = orderQingdaosCard(cards);
        String failed = order.getString(R.string.fail_pay);
        CardTests.idle(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        Dialog declined = ShadowDialog.getLatestDialog();
        declined.cancel();

        Payment.declined = false;
        TransitCardTest.pay(order, R.id.btn_open);
        assertNotSame(declined, ShadowDialog.getLatestDialog());
        CardTests.next(OpenCardBannerActivity.class);
        CardTests.next(OpenCardSuccessActivity.class);
        assertNotNull(watch.nfc.applet(QINGDAO));
    }
}
