package plus.shooot.yallalive.ui.activity.base.appBarActivity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;

/**
 * A screen under the app's toolbar, with an up button. Subclasses give their content layout to
 * initActivity and set up its views in initDynamicViews.
 */
public abstract class AppBarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    protected void initActivity(int layoutRes, Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_bar);
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        View layout = getLayoutInflater().inflate(layoutRes, contentFrame, false);
        contentFrame.addView(layout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initDynamicViews(layout);
    }

    public abstract void initDynamicViews(View layout);

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
