package com.caldatro.haylou.ui.device.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.WatchHomeActivity;
import com.caldatro.haylou.ui.device.watch.WatchItem;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.FirstOpenTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.OrderDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.OrderListActivity;
import com.caldatro.haylou.ui.device.card.activity.RechargeActivity;
import com.caldatro.haylou.ui.device.card.activity.RechargeRecordActivity;
import com.caldatro.haylou.ui.device.card.activity.RechargeSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.activity.TransactionRecordActivity;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.view.dialog.ProgressBarDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.stream.IntStream;

import backend.BackendServer;
import devices.HaylouWatch;
import devices.SecureElement;
import protocol.PbApi;

/**
 * Transit cards: opened, recharged, moved off the watch and back, deleted, their orders
 * and records, through the wallet's screens with the NFC host stand-in and the watch's secure element.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HyApplication.class)
public class TransitCardTest {

    /** Changsha's card, the third of the host's list: no card fee while its promotion runs, top-up 10.00. */
    static final String CHANGSHA = "A00000063201010541004348414E4753";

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
        // frames come as the clock runs, so the screens' endless animations leave the looper idle
        ShadowChoreographer.setPaused(true);
        CardRepository.cplc = "";
        watch = CardTests.connectWatch();
    }

    @After
    public void end() {
        CardTests.closeScreens();
        DeviceTests.dropWatches();
    }

    /** The wallet as the app opens it; it reads the watch's CPLC, then its transit card entry is tapped. */
    private static void tapTransitCards() {
        tapTransitCards(CardTests.start(CardActivity.class, new Intent()));
    }

    private static void tapTransitCards(CardActivity wallet) {
        CardTests.idle(() -> !CardRepository.cplc.isEmpty());
        wallet.findViewById(R.id.rlyt_traffic_card).performClick();
    }

    /**
     * The wallet as the watch home's row opens it: the home of the connected watch opened from
     * the device list (the Bluetooth permissions stand granted, as the launch screen asked for
     * them), its NFC wallet row (id 14), listed once the home has the watch's configuration, tapped.
     */
    private CardActivity walletFromTheWatchHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BoundedDevice device = DBManager.getInstance().getBoundedDeviceDao().load(watch.getAddress());
        WatchHomeActivity home = CardTests.start(WatchHomeActivity.class, new Intent()
                .putExtra("BoundedDevice", device).putExtra("BluetoothDevice", watch.getDevice()));
        CommonAdapter<?, ?> rows = (CommonAdapter<?, ?>) home.mBinding.list1.getAdapter();
        CardTests.idle(() -> IntStream.range(0, rows.getItemCount()).anyMatch(i -> ((WatchItem) rows.getItem(i)).getId() == 14));
        DeviceTests.tapRow(home, 14);
        return CardTests.next(CardActivity.class);
    }

    /** The order screen of a first card of Changsha, as the wallet opens it, with its fees shown. */
    static TrafficCardOrderActivity firstCardOrderScreen() {
        tapTransitCards();
        return firstCardOrder();
    }

    /** The order screen of a first card of Changsha, from the wallet's transit card entry, with its fees shown. */
    private static TrafficCardOrderActivity firstCardOrder() {
        FirstOpenTrafficCardActivity first = CardTests.next(FirstOpenTrafficCardActivity.class);
        first.findViewById(R.id.btn_open).performClick();
        CardTests.tapInDialog(R.id.btn_submit);
        AddTrafficCardActivity add = CardTests.next(AddTrafficCardActivity.class);
        CardTests.tapInRow(add.mBinding.recyclerview, 2, R.id.btn_open);
        TrafficCardOrderActivity order = CardTests.next(TrafficCardOrderActivity.class);
        CardTests.idle(() -> order.mBinding.tvMoneyPay.length() > 0);
        return order;
    }

    /** A first card of Changsha ordered from the wallet, up to the pay dialog's button. */
    static TrafficCardOrderActivity orderFirstCard() {
        return orderFirstCard(firstCardOrderScreen());
    }

    /** The agreement ticked on an order screen, then its pay dialog's button. */
    static TrafficCardOrderActivity orderFirstCard(TrafficCardOrderActivity order) {
        order.findViewById(R.id.iv_select).performClick();
        pay(order, R.id.btn_open);
        return order;
    }

    /** Taps a screen's button that opens the payment dialog, then the dialog's pay button. */
    static void pay(Activity screen, int button) {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(button).performClick();
        CardTests.idle(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.btn_payment) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_payment).performClick();
    }

    /** A first card of Changsha opened and paid: its success screen. */
    static OpenCardSuccessActivity openCard() {
        return openCard(firstCardOrderScreen());
    }

    /** A first card of Changsha ordered on its order screen and paid: its success screen. */
    private static OpenCardSuccessActivity openCard(TrafficCardOrderActivity order) {
        orderFirstCard(order);
        CardTests.next(OpenCardBannerActivity.class);
        return CardTests.next(OpenCardSuccessActivity.class);
    }

    /** The new card's details, as its success screen's "complete" opens them once its number is read. */
    private static CardDetailsActivity openCardDetails() {
        openCard().findViewById(R.id.btn_complete).performClick();
        CardDetailsActivity details = CardTests.next(CardDetailsActivity.class);
        CardTests.idle(() -> details.mBinding.tvCardNo.length() > 0);
        return details;
    }

    @Test
    @Config(shadows = Paying.class)
    public void aPaidFirstCardIsIssuedOnTheWatchWithItsTopUp() {
        tapTransitCards(walletFromTheWatchHome());
        OpenCardSuccessActivity success = openCard(firstCardOrder());

        // the first top-up of 10.00 paid: the card holds it and is the enabled one
        SecureElement.Applet card = watch.nfc.applet(CHANGSHA);
        assertNotNull(card);
        assertEquals(1000, card.balance);
        assertTrue(card.active);
        assertEquals("10.0" + success.getString(R.string.money_unit), success.mBinding.tvPaymentAmount.getText().toString());
        assertEquals("10.0" + success.getString(R.string.money_unit), success.mBinding.tvCardBalance.getText().toString());
    }

    @Test
    @Config(shadows = Paying.class)
    public void aPaidRechargeIsLoadedOntoTheCardAndListedInItsRecords() {
        CardDetailsActivity details = openCardDetails();
        details.findViewById(R.id.btn_add).performClick();
        RechargeActivity recharge = CardTests.next(RechargeActivity.class);
        CardTests.idle(() -> recharge.mBinding.tvMoney.length() > 0);
        pay(recharge, R.id.btn_recharge);
        RechargeSuccessActivity done = CardTests.next(RechargeSuccessActivity.class);

        // 10.00 more on the card's 10.00
        assertEquals(2000, watch.nfc.applet(CHANGSHA).balance);
        assertEquals("20" + done.getString(R.string.money_unit), done.mBinding.tvCardBalance.getText().toString());

        done.findViewById(R.id.btn_complete).performClick();
        // the user taps on once the success screen is gone: its end drops the watch commands queued before
        CardTests.idle(done::isDestroyed);
        details.findViewById(R.id.rlyt_transaction_record).performClick();
        TransactionRecordActivity transactions = CardTests.next(TransactionRecordActivity.class);
        // the screen hands the host the records the watch read off the card: the first load and the recharge
        String recharges = "app/v1/recharge/list/?recordType=2&pageNum=1&pageSize=100&cardNo=" + details.mBinding.tvCardNo.getText();
        CardTests.idle(() -> {
            try {
                return CardTests.onHost(recharges).getAsJsonObject().get("total").getAsInt() >= 2;
            } catch (IOException e) {
                return false;
            }
        });
        transactions.findViewById(R.id.rlyt_recharge_record).performClick();
        RechargeRecordActivity records = CardTests.next(RechargeRecordActivity.class);
        CardTests.idle(() -> records.mBinding.recyclerview.getAdapter().getItemCount() > 0);
        assertEquals(2, records.mBinding.recyclerview.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            int row = i;
            CardTests.idle(() -> records.mBinding.recyclerview.findViewHolderForAdapterPosition(row) != null);
            TextView amount = records.mBinding.recyclerview.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_money);
            assertEquals("+10.0" + done.getString(R.string.money_unit), amount.getText().toString());
        }
    }

    @Test
    @Config(shadows = Paying.class)
    public void aCardEnabledFromItsDetailsIsSwitchedOffAndOnWithoutWaitingForTheCommandTimeout() {
        CardDetailsActivity details = openCardDetails();
        Dialog before = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.rlyt_enable_card).performClick();
        CardTests.idle(() -> ShadowDialog.getLatestDialog() != before);
        long start = System.nanoTime();
        CardTests.tapInDialog(R.id.btn_submit);
        // the enabled card is switched off (operation 3), then this one on (2), each ended by the watch's answer
        CardTests.idle(() -> details.mBinding.rlytEnableCard.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, details.mBinding.tvEnabled.getVisibility());
        long seconds = (System.nanoTime() - start) / 1_000_000_000L;
        assertTrue("enabled after " + seconds + " s, past the 16 s the app waits for an unanswered command", seconds < 16);
        assertTrue(watch.nfc.applet(CHANGSHA).active);
    }

    @Test
    @Config(shadows = Paying.class)
    public void aDeletedCardLeavesTheWatchAndTheWallet() {
        CardDetailsActivity details = openCardDetails();
        details.findViewById(R.id.rlyt_delete_card).performClick();
        // the payment SDK's sign-in can't be had here: the app deletes without its code
        CardTests.tapInDialog(R.id.btn_submit);
        CardTests.next(CardActivity.class);

        assertNull(watch.nfc.applet(CHANGSHA));
        assertTrue(details.isFinishing());
    }

    @Test
    @Config(shadows = Paying.class)
    public void theNewCardsOrderIsListedAsClaimed() {
        openCard().onBackPressed();
        MyCardActivity cards = CardTests.next(MyCardActivity.class);
        View menu = cards.findViewById(R.id.head_iv_right);
        menu.performClick();
        menu.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.llyt_card_order).performClick();
        OrderListActivity orders = CardTests.next(OrderListActivity.class);
        CardTests.tapInRow(orders.mBinding.recyclerview, 0, R.id.llyt_order);
        OrderDetailsActivity order = CardTests.next(OrderDetailsActivity.class);

        assertEquals(order.getString(R.string.order_no) + CardRepository.orderNo, order.mBinding.tvOrderNo.getText().toString());
        assertEquals(order.getString(R.string.order_status7), order.mBinding.tvOrderStatus.getText().toString());
    }

    /** The command that closes the watch's card session of a removal (operation 6, sub-code 0xFF). */
    private static boolean isRemovalClose(PbApi.hl_cmds command) {
        return command != null && command.getSetNfcOperate().getMNfcOperateCode() == 6
                && command.getSetNfcOperate().getMNfcSubOperateCode() == 0xFF;
    }

    @Test
    @Config(shadows = Paying.class)
    public void aCardMovedOffTheWatchIsMovedBackWithItsBalance() {
        CardDetailsActivity details = openCardDetails();
        details.findViewById(R.id.rlytRemoveCard).performClick();
        RemoveCardActivity remove = CardTests.next(RemoveCardActivity.class);
        remove.findViewById(R.id.iv_select).performClick();
        remove.findViewById(R.id.btn_remove).performClick();
        CardTests.next(RemoveCardLoadingActivity.class);
        RemoveCardSuccessActivity removed = CardTests.next(RemoveCardSuccessActivity.class);
        assertNull(watch.nfc.applet(CHANGSHA));
        // the user reads the screen while the watch answers the removal's closing command (the
        // answers of commands whose screens have gone come late, and the wallet's next command
        // lets them pass)
        CardTests.idle(() -> isRemovalClose(watch.lastCommand(PbApi.hl_cmds.cmd_t.CMD_SET_NFC_OPERATE_CODE)));
        DeviceTests.idle(1000);
        removed.findViewById(R.id.btn_complete).performClick();
        CardTests.idle(removed::isFinishing);

        // the wallet, with no card on the watch, offers the moved card first
        tapTransitCards();
        CardTests.next(FirstOpenTrafficCardActivity.class).findViewById(R.id.btn_open).performClick();
        CardTests.tapInDialog(R.id.btn_submit);
        AddTrafficCardActivity add = CardTests.next(AddTrafficCardActivity.class);
        CardTests.tapInRow(add.mBinding.recyclerview, 0, R.id.btn_open);
        CardTests.next(MoveInCardLoadingActivity.class);
        CardTests.next(MoveInCardSuccessActivity.class);

        assertEquals(1000, watch.nfc.applet(CHANGSHA).balance);
    }

    @Test
    public void theCardListOfAWatchWithoutCardsStopsLoadingAndOffersToAddOne() {
        CardTests.start(CardActivity.class, new Intent());
        CardTests.idle(() -> !CardRepository.cplc.isEmpty());
        // opened as a card flow's end opens it, with no list: the host holds no card of this watch
        MyCardActivity cards = CardTests.start(MyCardActivity.class, new Intent());
        CardTests.idle(() -> cards.mBinding.llytEnabled.getVisibility() == View.GONE
                && cards.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ProgressBarDialog));

        assertEquals(View.GONE, cards.mBinding.llytEnabled.getVisibility());
        assertEquals(View.VISIBLE, cards.mBinding.btnAdd.getVisibility());
        assertTrue(cards.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ProgressBarDialog));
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
