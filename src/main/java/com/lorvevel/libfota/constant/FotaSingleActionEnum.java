package com.lorvevel.libfota.constant;

/** What a single earbud can be asked to do next in an update. */
public enum FotaSingleActionEnum {
    Transfer,
    Commit
}
