package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the vendor IM SDK's conversation screen: it shows the conversation's type and
 * target from the Uri given with setUri (kept in the arguments as "uri").
 */
public class ConversationFragment extends Fragment {

    public void setUri(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getArguments() == null ? null : getArguments().getParcelable("uri");
        TextView textView = new TextView(inflater.getContext());
        if (uri != null) {
            textView.setText("会话类型: " + uri.getLastPathSegment() + "\n会话对象: " + uri.getQueryParameter("targetId"));
        }
        return textView;
    }
}
