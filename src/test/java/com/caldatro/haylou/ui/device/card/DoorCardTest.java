package com.caldatro.haylou.ui.device.card;

import static com.caldatro.haylou.ui.device.card.CardTests.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.device.card.activity.CopyCardCheckActivity;
import com.caldatro.haylou.ui.device.card.activity.CustomCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.HaylouKeyActivity;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import devices.HaylouWatch;

/**
 * Door cards (jobs.md §3.10, job 83): copied from a physical card or issued blank onto the watch's
 * secure element through the NFC host, named, deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class DoorCardTest {

    /** The first door card slot of the host's catalogue. */
    private static final String FIRST_SLOT = "A000000632010200";
    private HaylouWatch watch;

    @Before
    public void connect() throws Exception {
        BackendServer.forTests();
        watch = CardTests.connectWatch();
    }

    /** From the key screen through the door card screen's "next" to the banner that writes the card. */
    private void startFromKeyScreen(int row) {
        HaylouKeyActivity key = CardTests.start(HaylouKeyActivity.class, new Intent());
        key.findViewById(row).performClick();
        DoorCardActivity door = CardTests.next(DoorCardActivity.class);
        door.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void aPhysicalCardHeldToTheWatchIsCopiedOntoIt() throws Exception {
        byte[] physical = {0x5A, 0x1B, 0x2C, 0x3D, 0x08, 0x04, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09};
        watch.nfc.holdCard(physical);
        startFromKeyScreen(R.id.rlyr_copy);
        CopyCardCheckActivity check = CardTests.next(CopyCardCheckActivity.class);
        check.findViewById(R.id.btn_check).performClick();
        CardTests.next(DoorCardBannerActivity.class);
        CardTests.next(DoorCardSuccessActivity.class);
        assertArrayEquals(physical, watch.nfc.applet(FIRST_SLOT).file);
        assertTrue(watch.nfc.applet(FIRST_SLOT).active);
    }

    @Test
    public void aBlankCardIsIssuedOntoTheWatch() throws Exception {
        issueBlankCard();
        assertNotNull(watch.nfc.applet(FIRST_SLOT));
        assertTrue(watch.nfc.applet(FIRST_SLOT).active);
    }

    private DoorCardSuccessActivity issueBlankCard() {
        startFromKeyScreen(R.id.rlyr_add);
        CardTests.next(DoorCardBannerActivity.class);
        return CardTests.next(DoorCardSuccessActivity.class);
    }

    @Test
    public void aNewCardIsNamedOnTheHostAndTheWatch() throws Exception {
        issueBlankCard();
        CustomCardActivity name = CardTests.next(CustomCardActivity.class);
        name.findViewById(R.id.tv_home_card).performClick();
        name.findViewById(R.id.btn_complete).performClick();
        String home = name.getString(R.string.home_card);
        idle(() -> watch.nfc.doorCardNames != null);
        assertEquals(home, new String(watch.nfc.doorCardNames, 0, home.getBytes(StandardCharsets.UTF_8).length, StandardCharsets.UTF_8));
    }

    @Test
    public void aDeletedCardLeavesTheWatch() throws Exception {
        issueBlankCard();
        DoorCard.Card card = new DoorCard().new Card();
        card.aid = FIRST_SLOT;
        card.appCode = "010200";
        DoorCardDetailsActivity details = CardTests.start(DoorCardDetailsActivity.class,
                new Intent().putExtra("card", card).putExtra("enabledCard", card).putExtra("type", 1));
        details.findViewById(R.id.btn_delete).performClick();
        CardTests.tapInDialog(R.id.btn_submit);
        CardTests.next(HaylouKeyActivity.class);
        assertNull(watch.nfc.applet(FIRST_SLOT));
    }
}
