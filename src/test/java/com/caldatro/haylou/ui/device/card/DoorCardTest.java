/*
 * Runs the door card flows end to end: a watch connected in @Before, the app's screens started one
 * after another through CardTests, the NFC host queried over HTTP, and the watch's secure element
 * inspected directly. addDoorCard and issueBlankCard chain the screens in the order the app starts
 * them, and CardTests.next fails if a different screen comes next. Results are checked in two
 * places: the host's door card list (found by recordedDoorCard) and the watch's applets and name
 * slots. Each test leaves its screens destroyed and its watch released in @After, so the next
 * test's events reach none of them.
 */
package com.caldatro.haylou.ui.device.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.card.activity.CopyCardCheckActivity;
import com.caldatro.haylou.ui.device.card.activity.CustomCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.HaylouKeyActivity;
import com.caldatro.haylou.ui.device.card.activity.MyDoorCardActivity;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.utils.NumUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopeer.cardstack.CardStackView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import backend.BackendServer;
import devices.HaylouWatch;

/**
 * Door (access) cards on the watch (card wallet, "door card"): a physical card copied, a blank
 * card issued, a card renamed and deleted, each through the NFC host's /app/v1/mifare/* sessions
 * and the watch's secure element.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class DoorCardTest {

    /**
     * Each test gets its own watch with a random address, and so its own CPLC and its own wallet
     * on the host.
     */
    private HaylouWatch watch;

    @Before
    public void watch() throws Exception {
        BackendServer.forTests();
        watch = CardTests.connectWatch();
    }

    /**
     * Screens go first, so none of them is still alive when the watch is released.
     */
    @After
    public void close() {
        CardTests.closeScreens();
        DeviceTests.dropWatches();
    }

    /** The wallet, once it has read the watch's CPLC, opens the door cards. */
    private static void openDoorCards() {
        // Cleared so the wait below ends only once this wallet has read the current watch's CPLC,
        // not a value a former test left behind.
        CardRepository.cplc = "";
        CardActivity wallet = CardTests.start(CardActivity.class, new Intent());
        CardTests.idle(() -> !CardRepository.cplc.isEmpty());
        // idle returns silently after its 60 s limit, so the assertion is what fails the test.
        assertFalse("the watch's CPLC was not read", CardRepository.cplc.isEmpty());
        wallet.findViewById(R.id.rlyt_door_card).performClick();
    }

    /** A watch without door cards: the user picks copy or blank, agrees to the notice, taps "next". */
    private static void addDoorCard(int choice) {
        openDoorCards();
        // The choice id picks the flow: rlyr_add issues a blank card and rlyr_copy copies a held
        // one.
        CardTests.next(HaylouKeyActivity.class).findViewById(choice).performClick();
        DoorCardActivity door = CardTests.next(DoorCardActivity.class);
        // The notice dialog has to be agreed to before "next" takes effect.
        CardTests.tapInDialog(R.id.btn_submit);
        door.findViewById(R.id.btn_next).performClick();
    }

    /** The door card the host keeps for the watch once the app has recorded it (enabled). */
    private static JsonObject recordedDoorCard() throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        JsonArray[] cards = new JsonArray[1];
        CardTests.idle(() -> {
            try {
                cards[0] = CardTests.doorCardsOnHost();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            // Waits for exactly one card that is already enabled; a card recorded but not yet
            // enabled keeps the poll going.
            return cards[0].size() == 1 && cards[0].get(0).getAsJsonObject().get("isEnable").getAsBoolean();
        });
        // These are checked again after the wait, because idle does not fail when it times out.
        assertEquals(1, cards[0].size());
        assertTrue(cards[0].get(0).getAsJsonObject().get("isEnable").getAsBoolean());
        return cards[0].get(0).getAsJsonObject();
    }

    /** A blank card issued through the app: written and enabled on the watch, recorded, then the naming screen. */
    private CustomCardActivity issueBlankCard() {
        addDoorCard(R.id.rlyr_add);
        // The banner screen comes before the success screen, which then starts the naming screen
        // on its own.
        CardTests.next(DoorCardBannerActivity.class);
        CardTests.next(DoorCardSuccessActivity.class);
        return CardTests.next(CustomCardActivity.class);
    }

    @Test
    public void aBlankCardIsWrittenToTheWatchEnabledAndRecordedOnTheHost() throws Exception {
        issueBlankCard();

        // The host's aid is the key the watch's secure element holds the applet under.
        String aid = recordedDoorCard().get("aid").getAsString();
        assertNotNull(watch.nfc.applet(aid));
        assertTrue(watch.nfc.applet(aid).active);
    }

    @Test
    public void leavingTheSuccessScreenAtOnceOpensNoNamingScreen() throws Exception {
        addDoorCard(R.id.rlyr_add);
        CardTests.next(DoorCardBannerActivity.class);
        DoorCardSuccessActivity success = CardTests.next(DoorCardSuccessActivity.class);
        success.onBackPressed();
        // Waits until the back press has run the screen's teardown.
        CardTests.idle(success::isDestroyed);
        // a timer of the screen's length started after it: once it has fired, the screen's would have too
        boolean[] past = {false};
        RxHelper.timer(2000, l -> past[0] = true);
        CardTests.idle(() -> past[0]);

        assertTrue(past[0]);
        // Nothing was started: the screen's timer died with it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCardHeldToTheWatchIsCopiedOntoItAndRecordedWithItsUid() throws Exception {
        // The first four bytes are the UID that the host is expected to record.
        byte[] held = NumUtil.hexToBytes("0A1B2C3D" + "08040062636465666768696A6B6C6D");
        // The card is held before the flow starts, so the watch's reader finds it at once.
        watch.nfc.holdCard(held);
        addDoorCard(R.id.rlyr_copy);
        CardTests.next(CopyCardCheckActivity.class).findViewById(R.id.btn_check).performClick();
        CardTests.next(DoorCardBannerActivity.class);
        CardTests.next(DoorCardSuccessActivity.class);

        JsonObject card = recordedDoorCard();
        assertEquals("0A1B2C3D", card.get("uid").getAsString());
        // The applet's file must hold every byte of the held card, not only its UID.
        assertArrayEquals(held, watch.nfc.applet(card.get("aid").getAsString()).file);
    }

    @Test
    public void withNoCardAtTheWatchsReaderTheCopyStopsWithAReadError() throws Exception {
        addDoorCard(R.id.rlyr_copy);
        CopyCardCheckActivity check = CardTests.next(CopyCardCheckActivity.class);
        check.findViewById(R.id.btn_check).performClick();
        // The button stays disabled while the watch reads.
        assertFalse(check.findViewById(R.id.btn_check).isEnabled());

        // the watch finds no card; the screen gives up after its read time and lets the user try again
        String error = check.getString(R.string.nfc_read_data_error);
        TextView tip = check.findViewById(R.id.tv_check_tip);
        // Only the tip text shows that the read failed, so the test waits for it.
        CardTests.idle(() -> error.equals(tip.getText().toString()));
        assertEquals(error, tip.getText().toString());
        assertTrue(check.findViewById(R.id.btn_check).isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A failed read records nothing on the host.
        assertEquals(0, CardTests.doorCardsOnHost().size());
    }

    @Test
    public void theDoorCardNoticeLinksToTheDoorCardTerms() throws Exception {
        openDoorCards();
        CardTests.next(HaylouKeyActivity.class).findViewById(R.id.rlyr_add).performClick();
        DoorCardActivity door = CardTests.next(DoorCardActivity.class);
        // tv_agree opens the terms page; btn_submit would agree to them instead.
        CardTests.tapInDialog(R.id.tv_agree);

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(door.getString(R.string.privacy_policy), page.getStringExtra("title"));
        // Only the path and query are checked, not the base URL.
        assertTrue(page.getStringExtra("url").endsWith("/help/doc/detail?appName=AccessCard&type=private"));
    }

    @Test
    public void aNewCardNamedOnTheNamingScreenHasItsNameOnTheHostAndTheWatch() throws Exception {
        CustomCardActivity naming = issueBlankCard();
        // tv_home_card fills in a preset name, which is the string read below.
        naming.findViewById(R.id.tv_home_card).performClick();
        naming.findViewById(R.id.btn_complete).performClick();
        CardTests.next(MyDoorCardActivity.class);

        String name = naming.getString(R.string.home_card);
        assertEquals(name, recordedDoorCard().get("remark").getAsString());
        // the watch keeps a 20-byte name per door card slot; 010200 is the first
        assertNotNull(watch.nfc.doorCardNames);
        // trim drops the NUL padding after a name shorter than its 20-byte slot, because
        // String.trim removes characters up to U+0020.
        assertEquals(name, new String(watch.nfc.doorCardNames, 0, 20, StandardCharsets.UTF_8).trim());
    }

    @Test
    public void aNameLongerThanItsSlotIsCutToTwentyBytesOnTheWatch() throws Exception {
        CustomCardActivity naming = issueBlankCard();
        // eight characters, 24 bytes in UTF-8
        String name = "我家楼下的门禁卡";
        ((TextView) naming.findViewById(R.id.ed_card_name)).setText(name);
        naming.findViewById(R.id.btn_complete).performClick();
        CardTests.next(MyDoorCardActivity.class);

        // The host keeps the whole name; only the watch's slot is limited to 20 bytes.
        assertEquals(name, recordedDoorCard().get("remark").getAsString());
        assertNotNull(watch.nfc.doorCardNames);
        // The cut is byte-wise: of the name's 24 UTF-8 bytes, the first 20 keep six whole
        // characters and two bytes of the seventh.
        assertArrayEquals(Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), 20), Arrays.copyOf(watch.nfc.doorCardNames, 20));
    }

    @Test
    public void aDeletedCardLeavesTheWatchAndTheHost() throws Exception {
        issueBlankCard();
        String aid = recordedDoorCard().get("aid").getAsString();
        // Closing the issuing flow's screens means the second wallet starts fresh, and no leftover
        // screen starts one of its own.
        CardTests.closeScreens();

        openDoorCards();
        MyDoorCardActivity cards = CardTests.next(MyDoorCardActivity.class);
        CardStackView stack = cards.findViewById(R.id.cardStackView);
        // The stack view lays out one child per card, and exactly one card was issued.
        CardTests.idle(() -> stack.getChildCount() == 1);
        stack.getChildAt(0).performClick();
        DoorCardDetailsActivity details = CardTests.next(DoorCardDetailsActivity.class);
        details.findViewById(R.id.btn_delete).performClick();
        CardTests.tapInDialog(R.id.btn_submit);
        // with no door card left the app offers to add one
        CardTests.next(HaylouKeyActivity.class);

        // The applet is gone from the watch, and the host lists no card for it.
        assertNull(watch.nfc.applet(aid));
        assertEquals(0, CardTests.doorCardsOnHost().size());
    }
}
