// Stands in for Android-PickerView's (not on Maven Central) hook for a custom picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** The custom layout was inflated: wire its buttons here. */
    void customLayout(View v);
}
