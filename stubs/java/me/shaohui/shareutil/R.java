// Stand-in for the generated R class of the share-util library module (me.shaohui.shareutil): the one
// string id the code reads, pointing at the app's own string resource.
package me.shaohui.shareutil;

public final class R {
    public static final class string {
        public static final int vista_share_title = com.caldatro.haylou.R.string.vista_share_title;
    }
}
