// Stands in for Android-PickerView's (com.contrarywind / Bigkoo, not on Maven Central) time listener.
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    /** The date on the wheels when returnData() ran; v is the view that asked (none here). */
    void onTimeSelect(Date date, View v);
}
