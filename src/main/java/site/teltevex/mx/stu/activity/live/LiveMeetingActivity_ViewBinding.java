/*
 * Binds LiveMeetingActivity's view fields and event methods to views found by id, and removes
 * those links again in unbind. The constructor looks up each view under the given root and stores
 * it into the matching activity field. It then attaches a listener that forwards to the activity's
 * handler: check changes of the seven day buttons go to onCheckedChanged, and clicks on prev, next
 * and back go to their own methods. It keeps its own reference to each view with a listener, so
 * unbind can detach the listeners after it has cleared the activity's fields.
 */
package site.teltevex.mx.stu.activity.live;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class LiveMeetingActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings are already
   * cleared.
   */
  private LiveMeetingActivity target;

  /**
   * Views carrying listeners, kept apart from the activity's fields so unbind can still reach them
   * after nulling those fields. The back view has no field in the activity, so ivBackView is its
   * only reference here.
   */
  private View rbLive1View;

  private View rbLive2View;

  private View rbLive3View;

  private View rbLive4View;

  private View rbLive5View;

  private View rbLive6View;

  private View rbLive7View;

  private View ivPrevView;

  private View ivNextView;

  private View ivBackView;

  public LiveMeetingActivity_ViewBinding(LiveMeetingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole window, and
    // the window content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveMeetingActivity_ViewBinding(final LiveMeetingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // of the given type.
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    View view;
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.rb_live_1, "field 'rb_live_1' and method 'onCheckedChanged'");
    target.rb_live_1 = Utils.castView(view, R.id.rb_live_1, "field 'rb_live_1'", RadioButton.class);
    rbLive1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_2, "field 'rb_live_2' and method 'onCheckedChanged'");
    target.rb_live_2 = Utils.castView(view, R.id.rb_live_2, "field 'rb_live_2'", RadioButton.class);
    rbLive2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_3, "field 'rb_live_3' and method 'onCheckedChanged'");
    target.rb_live_3 = Utils.castView(view, R.id.rb_live_3, "field 'rb_live_3'", RadioButton.class);
    rbLive3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_4, "field 'rb_live_4' and method 'onCheckedChanged'");
    target.rb_live_4 = Utils.castView(view, R.id.rb_live_4, "field 'rb_live_4'", RadioButton.class);
    rbLive4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_5, "field 'rb_live_5' and method 'onCheckedChanged'");
    target.rb_live_5 = Utils.castView(view, R.id.rb_live_5, "field 'rb_live_5'", RadioButton.class);
    rbLive5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_6, "field 'rb_live_6' and method 'onCheckedChanged'");
    target.rb_live_6 = Utils.castView(view, R.id.rb_live_6, "field 'rb_live_6'", RadioButton.class);
    rbLive6View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_7, "field 'rb_live_7' and method 'onCheckedChanged'");
    target.rb_live_7 = Utils.castView(view, R.id.rb_live_7, "field 'rb_live_7'", RadioButton.class);
    rbLive7View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'iv_prev' and method 'onClick_prevWeek'");
    target.iv_prev = Utils.castView(view, R.id.iv_prev, "field 'iv_prev'", ImageView.class);
    ivPrevView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap moves the week only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_prevWeek();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClick_nextWeek'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_nextWeek();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // iv_back is looked up only for its click listener; no activity field receives it.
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
    LiveMeetingActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once recyclerView is null, the check in queryLiveList_success makes a late response return
    // without touching the list.
    target.tv_month = null;
    target.radioGroup = null;
    target.rb_live_1 = null;
    target.rb_live_2 = null;
    target.rb_live_3 = null;
    target.rb_live_4 = null;
    target.rb_live_5 = null;
    target.rb_live_6 = null;
    target.rb_live_7 = null;
    target.iv_prev = null;
    target.iv_next = null;
    target.recyclerView = null;

    ((CompoundButton) rbLive1View).setOnCheckedChangeListener(null);
    rbLive1View = null;
    ((CompoundButton) rbLive2View).setOnCheckedChangeListener(null);
    rbLive2View = null;
    ((CompoundButton) rbLive3View).setOnCheckedChangeListener(null);
    rbLive3View = null;
    ((CompoundButton) rbLive4View).setOnCheckedChangeListener(null);
    rbLive4View = null;
    ((CompoundButton) rbLive5View).setOnCheckedChangeListener(null);
    rbLive5View = null;
    ((CompoundButton) rbLive6View).setOnCheckedChangeListener(null);
    rbLive6View = null;
    ((CompoundButton) rbLive7View).setOnCheckedChangeListener(null);
    rbLive7View = null;
    // As with the day buttons above, each listener is detached before its reference is dropped, so
    // the views stop pointing back at the activity.
    ivPrevView.setOnClickListener(null);
    ivPrevView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
