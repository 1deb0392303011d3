/*
 * Robolectric tests of the transit-card screens, using the backend server, a connected watch and
 * its secure element. Before each test the backend is reset, the choreographer is paused and
 * CardRepository.cplc is cleared; after each test the card screens are closed and the watches
 * dropped. Three tests open and pay for Changsha's card through TransitCardTest.openCard with the
 * TransitCardTest.Paying shadow, then check the screens or the watch against that card. The
 * remaining test verifies a phone by SMS and checks that the host's order carries it.
 */
package com.caldatro.haylou.ui.device.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DeleteCardListActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.activity.PhoneVerificationActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.CodeUtils;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;

import backend.BackendServer;
import devices.YoucyWatch;

/**
 * The transit wallet's list of cards the host offers to delete (MyCardActivity's menu), its city
 * list with the card on the watch, and the phone verification of an opening order, with the NFC
 * host stand-in and the watch's secure element; a card opened through a Youcy watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HyApplication.class)
public class CardListTest {

    @Before
    public void connect() throws Exception {
        BackendServer.forTests();
        // While paused, frame callbacks wait until time is advanced explicitly, so the test's idle
        // loops decide when the screens update.
        ShadowChoreographer.setPaused(true);
        // Cleared so the cplc compared in aPaidFirstCardIsIssuedThroughAYoucyWatch is the one
        // written during that test.
        CardRepository.cplc = "";
    }

    @After
    public void end() {
        CardTests.closeScreens();
        DeviceTests.dropWatches();
    }

    @Test
    @Config(shadows = TransitCardTest.Paying.class)
    public void theDeleteListShowsTheCardOnTheWatch() throws Exception {
        CardTests.connectWatch();
        // Backing out of the opened card leads to MyCardActivity, which next picks up.
        TransitCardTest.openCard().onBackPressed();
        MyCardActivity cards = CardTests.next(MyCardActivity.class);
        View menu = cards.findViewById(R.id.head_iv_right);
        menu.performClick();
        menu.performClick();
        // The popup is read from the latest one the application recorded after the menu taps.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.llyt_delete_card_record).performClick();
        DeleteCardListActivity list = CardTests.next(DeleteCardListActivity.class);
        // Rows are bound asynchronously, so the test waits for the first view holder before
        // reading it.
        CardTests.idle(() -> list.mBinding.recyclerview.findViewHolderForAdapterPosition(0) != null);

        // The card number shown must be the one the host recorded for the applied card.
        JsonArray onHost = CardTests.onHost("app/v1/apply/list").getAsJsonArray();
        assertEquals(1, list.mBinding.recyclerview.getAdapter().getItemCount());
        View row = list.mBinding.recyclerview.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Changsha transit card", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(onHost.get(0).getAsJsonObject().get("cardNo").getAsString(), ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // A card already on the watch is listed without an open button.
        assertEquals(View.GONE, row.findViewById(R.id.btn_open).getVisibility());
    }

    @Test
    @Config(shadows = TransitCardTest.Paying.class)
    public void theCityListShowsTheCardOnTheWatchAsOpened() throws Exception {
        CardTests.connectWatch();
        TransitCardTest.openCard().onBackPressed();
        CardTests.next(MyCardActivity.class).findViewById(R.id.btn_add).performClick();
        AddTrafficCardActivity add = CardTests.next(AddTrafficCardActivity.class);
        // Changsha, the third city
        CardTests.idle(() -> add.mBinding.recyclerview.findViewHolderForAdapterPosition(2) != null);

        // Position 2 is Changsha's row, whose card was opened above, so its button must read
        // "opened" and be disabled.
        Button button = add.mBinding.recyclerview.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_open);
        assertEquals(add.getString(R.string.opened), button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void aPhoneVerifiedBySmsIsTheOrdersPhone() throws Exception {
        CardTests.connectWatch();
        // Handle on the backend used below to read the SMS code it issued for the phone.
        BackendServer host = BackendServer.forTests();
        TrafficCardOrderActivity order = TransitCardTest.firstCardOrderScreen();
        order.findViewById(R.id.rlyt_phone).performClick();
        PhoneVerificationActivity verify = CardTests.next(PhoneVerificationActivity.class);
        String phone = "13912345678";
        ((EditText) verify.findViewById(R.id.edPhone)).setText(phone);
        ((EditText) verify.findViewById(R.id.edCode1)).setText(CodeUtils.getInstance().getCode());
        verify.findViewById(R.id.llyt_get_code).performClick();
        // The code request is asynchronous, so the test waits until the host has a code for that
        // number.
        CardTests.idle(() -> host.lastVerificationCode(phone) != null);
        ((EditText) verify.findViewById(R.id.edCode2)).setText(host.lastVerificationCode(phone));
        verify.findViewById(R.id.btn_next).performClick();
        CardTests.idle(verify::isFinishing);
        // Robolectric does not hand a finished activity's result back to its caller, so the test
        // passes the result to the order screen itself.
        shadowOf(order).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals(phone, order.mBinding.tvPhone.getText().toString());

        TransitCardTest.orderFirstCard(order);
        // One-element array so the lambda can store the orders it fetched for the assertion after
        // the wait.
        JsonArray[] orders = new JsonArray[1];
        CardTests.idle(() -> {
            try {
                // A failed fetch is treated as not ready yet, so idle keeps polling.
                return (orders[0] = CardTests.ordersOnHost()).size() > 0;
            } catch (IOException e) {
                return false;
            }
        });
        assertEquals(phone, orders[0].get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    @Config(shadows = TransitCardTest.Paying.class)
    public void aPaidFirstCardIsIssuedThroughAYoucyWatch() throws Exception {
        // Same flow as the Haylou tests, but through the Youcy byte protocol, with 5 passed both
        // to the watch and to connectWatch.
        YoucyWatch watch = CardTests.connectWatch(new YoucyWatch(CardTests.address(), "LS05", 5), 5);
        TransitCardTest.openCard();

        // The app must have read the cplc from the watch's secure element during issuing.
        assertEquals(watch.nfc.cplc(), CardRepository.cplc);
        // The Changsha applet created on the watch holds a balance of 1000.
        assertEquals(1000, watch.nfc.applet(TransitCardTest.CHANGSHA).balance);
    }
}
