/*
 * Click callback that reports the clicked view together with two position indexes.
 */
package site.teltevex.mx.stu.callback;

import android.view.View;

public interface OnPosition2ClickListener {
    void onClick(View v, int position, int position2);
}
