/*
 * Binds the private chat screen's title view to its field and connects the back button to
 * onClick_back. unbind clears both and may run only once.
 */
package site.teltevex.mx.stu.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class ChatPrivateActivity_ViewBinding implements Unbinder {
    private ChatPrivateActivity target;

    private View ivBackView;

    public ChatPrivateActivity_ViewBinding(ChatPrivateActivity target) {
        // The decor view is the lookup root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChatPrivateActivity_ViewBinding(final ChatPrivateActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.tv_title is missing or is not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_back();
            }
        });
    }

    @Override
    public void unbind() {
        ChatPrivateActivity target = this.target;
        // A second unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        // The listener is removed so the button no longer holds the activity after unbinding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
