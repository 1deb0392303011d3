package com.caldatro.haylou.ui.device.card.event;

/**
 * The watch sent its CPLC (now in CardRepository.cplc): the card screens can use the NFC host.
 */
public class NfcInitEvent {
}
