/*
 * Drives the card wallet's screens under Robolectric against the backend server, with
 * HyApplication's watch service bound before each test. Each test sets CardRepository.cplc itself,
 * because the wallet keys the NFC host's data by it: a fresh value gives an empty wallet, and an
 * empty one stops the wallet before it starts any screen. Screens are built directly with
 * Robolectric.buildActivity, and the intents they start are read back from the shadow's queue
 * rather than followed. The records test posts the event the watch's command handler would post,
 * then checks that the expenses screen lists it.
 */
package com.caldatro.haylou.ui.device.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.card.activity.ExpensesRecordActivity;
import com.caldatro.haylou.ui.device.card.activity.TransactionRecordActivity;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.bean.TransactionDetails;
import com.caldatro.haylou.ui.device.card.activity.FirstOpenTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.HaylouKeyActivity;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.TransactionDetailsEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;

/**
 * The card wallet (watch home id 14, Mine tab): CardActivity asks the NFC host which cards the
 * watch holds and routes to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class CardWalletTest {

    /**
     * Runs before each test so the screens built below find the host and HyApplication already
     * holds a watch service binder.
     */
    @Before
    public void host() throws Exception {
        BackendServer.forTests();
        CardTests.bindWatchService();
    }

    /**
     * Polls up to 100 times, each time running 100 ms of main-looper time and then sleeping 50 ms
     * of real time so HTTP threads can answer. It returns null after about 5 s of real sleep, and
     * callers assert non-null. getNextStartedActivity removes the intent it returns, so a second
     * call only sees a later start.
     */
    private static Intent nextActivity(CardActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aWatchWithoutCardsIsOfferedAFirstTransitCardAndADoorCard() throws Exception {
        // the NFC host keys the wallet by the watch's CPLC: a new one is an empty wallet
        CardRepository.cplc = "CPLC" + System.nanoTime();
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();

        // With an empty wallet the transit entry routes to the first-card screen rather than a
        // card list.
        activity.findViewById(R.id.rlyt_traffic_card).performClick();
        Intent next = nextActivity(activity);
        assertNotNull(next);
        assertEquals(FirstOpenTrafficCardActivity.class.getName(), next.getComponent().getClassName());

        // The first intent was already taken from the queue, so this poll only finds the door card
        // start.
        activity.findViewById(R.id.rlyt_door_card).performClick();
        next = nextActivity(activity);
        assertNotNull(next);
        assertEquals(HaylouKeyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutTheWatchsCplcNoCardScreenOpens() throws Exception {
        // An empty CPLC means the wallet has not read the watch.
        CardRepository.cplc = "";
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();

        activity.findViewById(R.id.rlyt_traffic_card).performClick();

        // The toast is read right after the click, with no looper run in between.
        assertEquals(activity.getString(R.string.no_cplc_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theTransactionsTheWatchReadsOffACardAreListedAsExpenses() throws Exception {
        CardRepository.cplc = "CPLC" + System.nanoTime();
        // TrafficCard.Card is an inner class, so it needs an enclosing TrafficCard instance.
        TrafficCard.Card card = new TrafficCard().new Card();
        // The nanoTime suffix makes the card number unique to this run.
        card.cardNo = "3104" + System.nanoTime();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionRecordActivity.class).putExtra("card", card);
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class, intent).setup().get();

        // what the watch's SetNfcCmdEvent posts once it has read the card's records
        EventBus.getDefault().post(new TransactionDetailsEvent(Collections.singletonList(
                new TransactionDetails("0007", 0, 250, TransactionDetails.BUS_CARD_RECORD, "bus 12", 1700000000000L))));
        // No screen state is observable here, so a fixed 20 rounds (2 s of looper time, 1 s of
        // real sleep) lets the screen take in the posted records.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        records.findViewById(R.id.rlyt_expenses_record).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(ExpensesRecordActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not start the intent, so the expenses screen is built from it here and
        // receives the records it carries.
        ExpensesRecordActivity expenses = Robolectric.buildActivity(ExpensesRecordActivity.class, next).setup().get();
        // Waits up to 100 rounds for the list to fill; it stops early as soon as any row appears.
        for (int i = 0; i < 100 && expenses.mBinding.recyclerview.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // One record was posted, so exactly one row is expected.
        assertEquals(1, expenses.mBinding.recyclerview.getAdapter().getItemCount());
    }
}
