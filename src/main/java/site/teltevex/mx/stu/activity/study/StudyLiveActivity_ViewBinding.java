/*
 * Looks up each view of StudyLiveActivity's layout by id, stores it in the activity's field and
 * connects its listener to the matching activity method; unbind reverses this. The seven day
 * buttons forward every checked-state change to onCheckedChanged, and the prev, next and back
 * views forward debounced clicks to their handlers. Each view that carries a listener is also kept
 * here so that unbind can detach it. unbind also sets the activity's view fields to null, and
 * queryLiveList_success checks recyclerView for that before using it.
 */
package site.teltevex.mx.stu.activity.study;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class StudyLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private StudyLiveActivity target;

  /**
   * Views kept only so that unbind can remove their listeners.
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

  @UiThread
  public StudyLiveActivity_ViewBinding(StudyLiveActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyLiveActivity_ViewBinding(final StudyLiveActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the description string when the id is missing
    // from the layout, and the typed forms also check the view's class.
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_live_1, "field 'rb_live_1' and method 'onCheckedChanged'");
    target.rb_live_1 = Utils.castView(view, R.id.rb_live_1, "field 'rb_live_1'", RadioButton.class);
    rbLive1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_2, "field 'rb_live_2' and method 'onCheckedChanged'");
    target.rb_live_2 = Utils.castView(view, R.id.rb_live_2, "field 'rb_live_2'", RadioButton.class);
    rbLive2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_3, "field 'rb_live_3' and method 'onCheckedChanged'");
    target.rb_live_3 = Utils.castView(view, R.id.rb_live_3, "field 'rb_live_3'", RadioButton.class);
    rbLive3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_4, "field 'rb_live_4' and method 'onCheckedChanged'");
    target.rb_live_4 = Utils.castView(view, R.id.rb_live_4, "field 'rb_live_4'", RadioButton.class);
    rbLive4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_5, "field 'rb_live_5' and method 'onCheckedChanged'");
    target.rb_live_5 = Utils.castView(view, R.id.rb_live_5, "field 'rb_live_5'", RadioButton.class);
    rbLive5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_6, "field 'rb_live_6' and method 'onCheckedChanged'");
    target.rb_live_6 = Utils.castView(view, R.id.rb_live_6, "field 'rb_live_6'", RadioButton.class);
    rbLive6View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live_7, "field 'rb_live_7' and method 'onCheckedChanged'");
    target.rb_live_7 = Utils.castView(view, R.id.rb_live_7, "field 'rb_live_7'", RadioButton.class);
    rbLive7View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'iv_prev' and method 'onClick_prevWeek'");
    target.iv_prev = Utils.castView(view, R.id.iv_prev, "field 'iv_prev'", ImageView.class);
    ivPrevView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before a reset it posts to the
    // main thread, so near-simultaneous repeat taps run the handler once.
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
    // Only a listener is bound for iv_back; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
  }

  /**
   * Can succeed only once: a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code in the activity that runs later,
    // such as a late network callback, must check them before use.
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
    ivPrevView.setOnClickListener(null);
    ivPrevView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
