/*
 * Connects ChatListFragment's recyclerView field to the R.id.recyclerView view of the inflated
 * layout, and clears it again on unbind. target is nulled on the first unbind, so a second call
 * throws IllegalStateException.
 */
package site.teltevex.mx.stu.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
