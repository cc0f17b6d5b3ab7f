/* Stand-in for the DiscreteScrollView library (yarolegovich), not available here: per-item visual transform. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /**
     * @param position signed distance of the item's centre from the view's centre, in item sizes
     *                 (0 = centred, -1 = one item before, 1 = one item after)
     */
    void transformItem(View item, float position);
}
