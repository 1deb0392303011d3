package com.caldatro.haylou.ui.device.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.card.activity.FirstOpenTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.HaylouKeyActivity;
import com.caldatro.haylou.ui.device.card.data.CardRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/**
 * The card wallet (watch home id 14, Mine tab): CardActivity asks the NFC host which cards the
 * watch holds and routes to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class CardWalletTest {

    @Before
    public void host() throws Exception {
        BackendServer.forTests();
    }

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

        activity.findViewById(R.id.rlyt_traffic_card).performClick();
        Intent next = nextActivity(activity);
        assertNotNull(next);
        assertEquals(FirstOpenTrafficCardActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.rlyt_door_card).performClick();
        next = nextActivity(activity);
        assertNotNull(next);
        assertEquals(HaylouKeyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutTheWatchsCplcNoCardScreenOpens() throws Exception {
        CardRepository.cplc = "";
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();

        activity.findViewById(R.id.rlyt_traffic_card).performClick();

        assertEquals(activity.getString(R.string.no_cplc_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
