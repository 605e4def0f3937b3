package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.z;

/**
 * Stand-in for the support library's activity (AppCompatActivity) and its action bar: hands on to
 * the framework's Activity, ActionBar and FragmentManager.
 */
public class o extends Activity {

    public a getSupportActionBar() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }

    public z getSupportFragmentManager() {
        return new z(getFragmentManager());
    }

    /** The support action bar. */
    public static class a {
        final ActionBar bar;

        a(ActionBar bar) {
            this.bar = bar;
        }

        // show home as up
        public void d(boolean show) {
            bar.setDisplayHomeAsUpEnabled(show);
        }

        // title
        public void c(CharSequence title) {
            bar.setTitle(title);
        }

        // home button enabled
        public void j(boolean enabled) {
            bar.setHomeButtonEnabled(enabled);
        }

        // background
        public void a(Drawable background) {
            bar.setBackgroundDrawable(background);
        }
    }
}
