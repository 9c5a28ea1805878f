/*
 * Click callback that reports the clicked view together with one position index.
 */
package site.teltevex.mx.stu.callback;

import android.view.View;

public interface OnPositionClickListener {
    void onClick(View v, int position);
}
