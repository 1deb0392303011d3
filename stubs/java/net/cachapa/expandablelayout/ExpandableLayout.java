// Stand-in for ExpandableLayout (net.cachapa.expandablelayout): a frame that shows its children when
// expanded and takes no room when collapsed; it starts collapsed.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        setVisibility(GONE);
    }
}
