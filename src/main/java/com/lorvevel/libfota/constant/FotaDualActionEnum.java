package com.lorvevel.libfota.constant;

/** What a pair of earbuds can be asked to do next in an update. */
public enum FotaDualActionEnum {
    TwsTransfer,
    TwsCommit
}
