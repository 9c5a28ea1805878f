package site.teltevex.mx.stu.activity.mine;

import android.os.Bundle;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;

/**
 * Profile editor: hosts MineEditListFragment and the edit pages it opens in fl_content (the root
 * of mine_edit, see MineEditBinding).
 */
public class MineEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a re-creation the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content, new MineEditListFragment())
                    .commit();
        }
    }

    /**
     * Called by the edit pages after a save, so the caller refreshes when this screen finishes.
     */
    public void setChanged() {
        setResult(RESULT_OK);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_edit;
    }
}
