/* Stand-in for the DiscreteScrollView library (yarolegovich), not available here: the scroll direction. */
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL,
    VERTICAL
}
