/*
 * Collects menu entries through addMenu before the dialog is shown. onCreateView then builds one
 * TextView per entry, and onStart places the dialog window full width at the bottom of the screen.
 * menuTexts and menuListeners are parallel lists filled together, so index i of one matches index
 * i of the other. A tap on an entry row first runs the caller's listener and then dismisses the
 * dialog; the cancel row only dismisses it.
 */
package site.teltevex.mx.stu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import site.teltevex.mx.stu.R;

/**
 * A menu at the bottom of the screen: one row per addMenu call, then a cancel row. A tap on a row
 * runs its listener and closes the menu.
 */
public class BottomMenuDialog extends DialogFragment {

    /**
     * Used to create the row TextViews in onCreateView.
     */
    private final Context mContext;
    private final List<String> menuTexts = new ArrayList<>();
    private final List<View.OnClickListener> menuListeners = new ArrayList<>();

    public BottomMenuDialog(Context context) {
        mContext = context;
    }

    /**
     * Rows are built only in onCreateView, so entries must be added before the view is created.
     * Adding the same text twice gives two rows.
     */
    public void addMenu(String text, View.OnClickListener listener) {
        menuTexts.add(text);
        menuListeners.add(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_menu, container, false);

        LinearLayout ll_menu = view.findViewById(R.id.ll_menu);
        for (int i = 0; i < menuTexts.size(); i++) {
            // Read into an effectively final local so the click lambda below can capture it.
            View.OnClickListener listener = menuListeners.get(i);

            TextView item = new TextView(mContext);
            item.setGravity(Gravity.CENTER);
            // setPadding takes pixels (40 above and below), while setTextSize(16) is read as sp.
            item.setPadding(0, 40, 0, 40);
            item.setTextSize(16);
            item.setText(menuTexts.get(i));
            item.setOnClickListener(v -> {
                // The caller's listener runs before dismiss, so it still sees the dialog open.
                listener.onClick(v);
                dismiss();
            });
            ll_menu.addView(item);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Full width, at the bottom.
        Window window = getDialog().getWindow();
        // A WRAP_CONTENT height lets the window grow with the number of rows added.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
